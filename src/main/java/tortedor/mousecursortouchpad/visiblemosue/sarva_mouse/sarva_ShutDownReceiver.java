/*
 * Asks the touchpad accessibility service to stop when the device powers off. The receiver first
 * checks that the service is enabled and that the action is a power-off broadcast. It then
 * delivers the STOP action straight to the service through a service start intent rather than a
 * broadcast.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_mouse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

public class sarva_ShutDownReceiver extends BroadcastReceiver {

    sarva_PrefranceData prefranceData;

    @Override
    public void onReceive(Context context, Intent intent) {
        prefranceData = new sarva_PrefranceData(context);
        Log.e("sarva_ShutDownReceiver","onReceive---11--: "+ intent.getAction());
        if (sarva_AppUtil.isAccessibilityServiceEnabled(context, sarva_MouseTouchPadService.class)) {
            Log.d("sarva_ShutDownReceiver","onReceive--22--: "+ intent.getAction());
            // Both the standard shutdown action and the quick-boot power-off action lead to the
            // same stop request.
            if (intent.getAction().equalsIgnoreCase(Intent.ACTION_SHUTDOWN)
                    || intent.getAction().equalsIgnoreCase("android.intent.action.QUICKBOOT_POWEROFF")) {

                Intent i = new Intent(context, sarva_MouseTouchPadService.class);
                i.setAction(sarva_Constants.STOP);
                // From Android 8.0 on, a service started from the background must use
                // startForegroundService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(i);
                } else {
                    context.startService(i);
                }
            }
        }
    }
    }
