/*
 * Shows cursor images from an array of drawable resource ids and outlines one as the current
 * selection. Each bound row gets an image plus a border overlay chosen by comparing its position
 * with select_position. A tap reports the position to the optional listener, then records it and
 * rebinds all rows so the highlight moves. Setting the selection from outside does not redraw.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import tortedor.mousecursortouchpad.visiblemosue.R;

public class sarva_CursorSelectAdapter extends RecyclerView.Adapter<sarva_CursorSelectAdapter.MyViewHolder> {

    Context context;
    int[] CursorList;
    /**
     * Index of the highlighted entry; a value matching no position, such as -1, leaves every row
     * unselected.
     */
    int select_position;

    sarva_CursorItemClick cursorItemClick;

    public sarva_CursorSelectAdapter(Context context, int[] CursorList, int select_position) {
        this.context = context;
        this.CursorList = CursorList;
        this.select_position = select_position;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.sarva_layout_select_home_button, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        holder.imageView.setImageResource(CursorList[position]);

        // Both branches keep the overlay visible and only swap its border, so with select_position
        // 2, row 2 gets the selected border and every other row the unselected one.
        if (select_position == position) {
            holder.select_layout.setVisibility(View.VISIBLE);
            holder.select_layout.setBackgroundResource(R.drawable.border_line_backgroud);
        } else {
            holder.select_layout.setVisibility(View.VISIBLE);
            holder.select_layout.setBackgroundResource(R.drawable.border_unselect);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cursorItemClick != null) {
                    cursorItemClick.CursorSelectedClick(position);
                }
                // The full rebind is needed because the previously selected row must also switch
                // back to the unselected border.
                select_position = position;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return CursorList.length;

    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;
        ImageView select_layout;


        public MyViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            select_layout = itemView.findViewById(R.id.select_layout);

        }
    }

    public int getSelect_position() {
        return select_position;
    }

    /**
     * Only stores the index; rows keep their current borders until the adapter is notified or
     * rebinds them.
     */
    public void setSelect_position(int select_position) {
        this.select_position = select_position;
    }

    public void setClickListener(sarva_CursorItemClick sarva_cursorItemClick) {
        this.cursorItemClick = sarva_cursorItemClick;
    }
}
