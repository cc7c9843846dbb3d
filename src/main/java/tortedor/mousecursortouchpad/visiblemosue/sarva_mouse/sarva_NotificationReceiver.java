/*
 * Turns a "TouchpadClick" broadcast into a start or stop command for the touchpad accessibility
 * service. The receiver reads the stored touchpad-enabled flag and sends the opposite action as a
 * new broadcast. It acts only when the accessibility service is enabled and running.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_mouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

public class sarva_NotificationReceiver extends BroadcastReceiver {
    sarva_PrefranceData prefranceData;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefranceData = new sarva_PrefranceData(context);
        String action = intent.getAction();
        Log.d("sarva_NotificationReceiver", "onReceive: " + intent.getAction());
        // Any other action is logged and ignored.
        if (action.equalsIgnoreCase("TouchpadClick")) {
            if (sarva_AppUtil.isAccessibilityServiceEnabled(context, sarva_MouseTouchPadService.class)) {
                // The command is chosen by the current flag: enabled sends ACTION_STOP, disabled
                // sends ACTION_START.
                if (prefranceData.getEnableTouchPad()) {
                    Broadcast_Intent(context, sarva_Constants.ACTION_STOP);
                } else {
                    Broadcast_Intent(context, sarva_Constants.ACTION_START);
                }
            }
        }
    }

    /**
     * If the service is not running, the broadcast is never sent and the click has no effect.
     */
    public void Broadcast_Intent(Context context, String Action) {
        if (sarva_AppUtil.isMyServiceRunning(sarva_MouseTouchPadService.class, context)) {
            Intent localIntent = new Intent(Action);
            context.sendBroadcast(localIntent);
        }
    }
}
