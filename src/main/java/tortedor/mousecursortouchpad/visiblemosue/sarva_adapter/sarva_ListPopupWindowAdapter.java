/*
 * Binds a list of strings to rows inflated from sarva_item_popup_list and puts each string into
 * the row's txt_item text. Each row gets a click handler that reports the row's position to the
 * OnItemClickListener given at construction. Recycled rows are reused instead of inflated again,
 * and their handler is replaced on every bind so that a reused row reports its new position.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tortedor.mousecursortouchpad.visiblemosue.R;

/**
 * One row a string for the main screen's popup list; a tap on a row hands its position to the
 * listener.
 */
public class sarva_ListPopupWindowAdapter extends BaseAdapter {
    Context context;
    List<String> items;
    /**
     * Receives only the tapped position; the caller maps it back to its own list.
     */
    OnItemClickListener clickListener;

    public sarva_ListPopupWindowAdapter(Context context, List<String> items, OnItemClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sarva_item_popup_list, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.txt_item)).setText(items.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onItemClick(position);
            }
        });
        return convertView;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
