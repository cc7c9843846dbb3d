/*
 * Static helpers for an accessibility-driven touchpad app: checking whether an accessibility
 * service is enabled or a service is running, opening accessibility settings aimed at the touchpad
 * service, a click debounce, and screen-metric conversions and labels. The methods are
 * independent, and the only shared state is the debounce flag that isClickable and its delayed
 * callback read and reset.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_utility;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Toast;

import java.util.List;

import tortedor.mousecursortouchpad.visiblemosue.sarva_mouse.sarva_MouseTouchPadService;

public class sarva_AppUtil {
    /**
     * Shared by every caller of isClickable; true lets a click through, and it stays false for 800
     * ms after each accepted click.
     */
    private static boolean clicked = true;

    /**
     * Returns false when the manager is unavailable; otherwise it scans the enabled services and
     * needs both this app's package and the given class name to match, so a same-named class from
     * another app does not count.
     */
    public static boolean isAccessibilityServiceEnabled(Context context, Class<? extends AccessibilityService> accessibilityService) {
        AccessibilityManager accessibilityManager = ((AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE));
        if (accessibilityManager == null) {
            return false;
        }
        @SuppressLint("WrongConstant") List<AccessibilityServiceInfo> enabledServicesInfoList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityEvent.TYPES_ALL_MASK);
        ResolveInfo resolveInfo;
        ServiceInfo actualServiceInfo;
        for (AccessibilityServiceInfo enabledService : enabledServicesInfoList) {
            resolveInfo = enabledService.getResolveInfo();
            actualServiceInfo = resolveInfo.serviceInfo;
            if (actualServiceInfo.packageName.equals(context.getPackageName()) && actualServiceInfo.name.equals(accessibilityService.getName())) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMyServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches on class name alone, with no package check; on newer Android versions the
        // platform reports only the caller's own services here.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static void accessibilityRedirect(Context context) {
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        // Tries the first intent action, then the standard accessibility settings screen; only
        // when neither resolves does it show a toast and stop.
        if (intent.resolveActivity(context.getPackageManager()) == null)
            if ((intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)).resolveActivity(context.getPackageManager()) == null) {
                Toast.makeText(context, "Missing Accessibility Service", Toast.LENGTH_SHORT).show();
                return;
            }
        final String EXTRA_FRAGMENT_ARG_KEY = ":settings:fragment_args_key";
        // Names the touchpad service in package/class form; it is sent both as a direct extra and
        // inside the fragment-args bundle.
        String COMPONENT_NAME = context.getPackageName() + "/" + sarva_MouseTouchPadService.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_FRAGMENT_ARG_KEY, COMPONENT_NAME);
        intent.putExtra(EXTRA_FRAGMENT_ARG_KEY, COMPONENT_NAME);
        intent.putExtra(":settings:show_fragment_args", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The first call returns true and blocks later calls until the posted runnable reopens the
     * gate 800 ms on; calls at 0 ms and 500 ms give true then false, and a call at 900 ms gives
     * true again. The Handler binds to the calling thread's Looper, so that thread must have one.
     */
    public static boolean isClickable() {
        if (clicked) {
            clicked = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clicked = true;
                }
            }, 800);
            return true;
        } else {
            return false;
        }
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Log.e("dpToPx", "dpToPx: " + displayMetrics.heightPixels);
        Log.e("dpToPx", "dpToPx: " + displayMetrics.widthPixels);
        Log.e("dpToPx", "dpToPx: " + displayMetrics);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
        // Rounds half up for positive values: 10 dp at density 2.0 gives 20.0, and 20.5 truncates
        // to 20; a positive result that would round to 0, such as 0.2 px, is raised to 1.
        int res = (int) (px + 0.5);
        if (res == 0 && px > 0) {
            res = 1;
        }
        return res;
    }

    public static String getDeviceDensity(Context context) {
        int density = context.getResources().getDisplayMetrics().densityDpi;
        // Matches exact values only, so densities between buckets, such as 420 dpi, fall through
        // to Unknown.
        if (density == DisplayMetrics.DENSITY_LOW)
            return "LDPI";
        else if (density == DisplayMetrics.DENSITY_MEDIUM) {
            return "MDPI";
        } else if (density == DisplayMetrics.DENSITY_TV) {
            return "TV";
        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            return "HDPI";
        } else if (density == DisplayMetrics.DENSITY_XHIGH) {
            return "XHDPI";
        } else if (density == DisplayMetrics.DENSITY_XXHIGH) {
            return "XXHDPI";
        } else if (density == DisplayMetrics.DENSITY_XXXHIGH) {
            return "XXXHDPI";
        } else
            return "Unknown";
    }

    public static String getSizeName(Context context) {
        // The mask keeps only the size bits of screenLayout; an undefined size, or any other
        // value, yields undefined.
        int screenLayout = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;

        switch (screenLayout) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "undefined";
        }
    }
}
