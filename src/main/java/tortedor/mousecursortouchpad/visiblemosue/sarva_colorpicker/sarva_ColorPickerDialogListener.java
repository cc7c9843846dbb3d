package tortedor.mousecursortouchpad.visiblemosue.sarva_colorpicker;

/**
 * Both callbacks carry the dialogId of the dialog that raised them.
 */
public interface sarva_ColorPickerDialogListener {
    void onColorSelected(int dialogId, int color);
    void onDialogDismissed(int dialogId);
}
