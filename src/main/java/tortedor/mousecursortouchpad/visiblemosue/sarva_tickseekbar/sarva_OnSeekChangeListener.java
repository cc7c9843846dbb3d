package tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar;

public interface sarva_OnSeekChangeListener {
    void onSeeking(sarva_SeekParams seekParams);

    void onStartTrackingTouch(sarva_ seekBar);

    void onStopTrackingTouch(sarva_ seekBar);
}
