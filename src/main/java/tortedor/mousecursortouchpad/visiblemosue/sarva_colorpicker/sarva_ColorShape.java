package tortedor.mousecursortouchpad.visiblemosue.sarva_colorpicker;

/**
 * Plain int constants; nothing here rejects values other than 0 or 1.
 */
public @interface sarva_ColorShape {
    int SQUARE = 0;
    int CIRCLE = 1;
}
