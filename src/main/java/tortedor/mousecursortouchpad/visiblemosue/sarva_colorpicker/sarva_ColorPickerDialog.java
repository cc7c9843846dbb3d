package tortedor.mousecursortouchpad.visiblemosue.sarva_colorpicker;

import androidx.fragment.app.FragmentActivity;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/**
 * Builds the colour picker of com.jaredrummler:colorpicker and hands its results, with the dialog
 * id, to the activity that shows it, which implements sarva_ColorPickerDialogListener.
 */
public class sarva_ColorPickerDialog {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();

        public Builder setDialogType(int dialogType) {
            builder.setDialogType(dialogType);
            return this;
        }

        public Builder setAllowPresets(boolean allowPresets) {
            builder.setAllowPresets(allowPresets);
            return this;
        }

        public Builder setDialogId(int dialogId) {
            builder.setDialogId(dialogId);
            return this;
        }

        public Builder setColor(int color) {
            builder.setColor(color);
            return this;
        }

        public Builder setShowAlphaSlider(boolean showAlphaSlider) {
            builder.setShowAlphaSlider(showAlphaSlider);
            return this;
        }

        public void show(FragmentActivity activity) {
            final sarva_ColorPickerDialogListener listener = (sarva_ColorPickerDialogListener) activity;
            ColorPickerDialog dialog = builder.create();
            dialog.setColorPickerDialogListener(new ColorPickerDialogListener() {
                @Override
                public void onColorSelected(int dialogId, int color) {
                    listener.onColorSelected(dialogId, color);
                }

                @Override
                public void onDialogDismissed(int dialogId) {
                    listener.onDialogDismissed(dialogId);
                }
            });
            dialog.show(activity.getSupportFragmentManager(), "color-picker-dialog");
        }
    }
}
