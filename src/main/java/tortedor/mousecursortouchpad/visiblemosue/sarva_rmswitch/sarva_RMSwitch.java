/*
 * Extends the platform Switch and installs its own checked-change listener once, in the
 * constructor. That listener forwards each change of state to every observer added through
 * addSwitchObserver, in the order they were added.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_rmswitch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-state switch that a tap toggles; every observer is told of each change of state, whether by
 * a tap or by setChecked.
 */
public class sarva_RMSwitch extends Switch {
    private final List<RMSwitchObserver> observers = new ArrayList<>();

    public sarva_RMSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                for (RMSwitchObserver observer : observers) {
                    observer.onCheckStateChange(sarva_RMSwitch.this, isChecked);
                }
            }
        });
    }

    /**
     * Observers stay for the switch's lifetime; adding the same one twice makes it called twice.
     */
    public void addSwitchObserver(RMSwitchObserver observer) {
        observers.add(observer);
    }

    public interface RMSwitchObserver {
        void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked);
    }
}
