/*
 * Callbacks from sarva_TickSeekBar: onSeeking for each change of progress, and the other two when
 * a touch starts and ends.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar;

public interface sarva_OnSeekChangeListener {
    void onSeeking(sarva_SeekParams seekParams);

    void onStartTrackingTouch(sarva_TickSeekBar seekBar);

    void onStopTrackingTouch(sarva_TickSeekBar seekBar);
}
