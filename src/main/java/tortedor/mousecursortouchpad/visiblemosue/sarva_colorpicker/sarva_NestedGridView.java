package tortedor.mousecursortouchpad.visiblemosue.sarva_colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that takes its full content height, so the scrolling parent scrolls instead of the
 * grid.
 */
public class sarva_NestedGridView extends GridView {
    public sarva_NestedGridView(Context context) {
        super(context);
    }

    public sarva_NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public sarva_NestedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The shift keeps the size inside MeasureSpec's 30-bit size field, so the mode bits stay
     * intact.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measure with a very large height so every row is laid out inside a scrolling parent
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
