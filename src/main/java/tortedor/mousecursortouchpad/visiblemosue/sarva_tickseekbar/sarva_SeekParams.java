package tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar;

/**
 * What a seek bar reports on each change: the value rounded to a whole number, and to one decimal
 * place.
 */
public class sarva_SeekParams {
    public int progress;
    public float progressFloat;

    sarva_SeekParams(float value) {
        progress = Math.round(value);
        progressFloat = Math.round(value * 10) / 10f;
    }
}
