/*
 * onFinishInflate walks the inflated tree once, attaches one shared listener to every RadioButton
 * it finds, and takes the last checked one as the current id. When a button becomes checked, that
 * listener calls check. check unchecks the previous button under a guard flag and then tells the
 * group's listener.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * One radio group over the RadioButtons at any depth below it, so they can sit in nested layouts:
 * checking one unchecks the rest and reports its id; clearCheck unchecks all and reports -1.
 */
public class sarva_RadioGroupPlus extends LinearLayout {
    private int checkedId = -1;
    /**
     * Set while check unchecks the old button, so the shared listener ignores the change that
     * check itself causes.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (!protectFromCheckedChange && isChecked) {
                check(buttonView.getId());
            }
        }
    };

    public sarva_RadioGroupPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watchRadioButtons(this);
    }

    /**
     * Runs only from onFinishInflate, so buttons added to the tree later are not watched.
     */
    private void watchRadioButtons(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(childListener);
                if (((RadioButton) child).isChecked()) {
                    checkedId = child.getId();
                }
            } else if (child instanceof ViewGroup) {
                watchRadioButtons((ViewGroup) child);
            }
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    public void clearCheck() {
        check(-1);
    }

    /**
     * Looks the old button up by id below the group; if it is gone or is not a RadioButton, only
     * checkedId changes. Checking the id that is already checked still reports it.
     */
    private void check(int id) {
        if (checkedId != -1 && checkedId != id) {
            View previous = findViewById(checkedId);
            if (previous instanceof RadioButton) {
                protectFromCheckedChange = true;
                ((RadioButton) previous).setChecked(false);
                protectFromCheckedChange = false;
            }
        }
        checkedId = id;
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(sarva_RadioGroupPlus group, int checkedId);
    }
}
