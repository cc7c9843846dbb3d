/*
 * Runs the home screen that switches the touchpad on and off and opens the settings screens.
 * Tapping enable_touchpad stops sarva_MouseTouchPadService by broadcast, or goes through
 * CheckPermission, which starts the service if needed and broadcasts ACTION_START. When the
 * accessibility service is not yet enabled, the user is sent to accessibility settings, and
 * is_click_enable makes onResume finish the job on return. ButtonChangeReceiver keeps the icon in
 * step with start and stop broadcasts. onCreate also shows a progress dialog while a Facebook
 * interstitial loads and places a native ad; both ads are released in onDestroy.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.Arrays;
import java.util.List;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_adapter.sarva_ListPopupWindowAdapter;
import tortedor.mousecursortouchpad.visiblemosue.sarva_mouse.sarva_MouseTouchPadService;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

public class sarva_MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Static, so the view reference is shared by every instance of this class; it is assigned only
     * in FindID.
     */
    static ImageView text_start_stop;
    LinearLayout minimize_setting;
    LinearLayout touchpade_setting;
    ButtonChangeReceiver receiver;
    /**
     * Icon rule kept throughout: drawable off while the touchpad preference is true or a start was
     * announced, and drawable on while it is false or a stop was announced. Static like
     * text_start_stop.
     */
    static ImageView enable_touchpad;
    LinearLayout cursor_setting;
    boolean doubleBackToExitPressedOnce = false;
    ListPopupWindow listPopupWindow;
    sarva_PrefranceData prefranceData;
    int settingType;

    /**
     * Set only after the user is sent to accessibility settings, so that onResume checks the
     * service once on return; CheckPermission clears it again.
     */
    Boolean is_click_enable = false;
    public static int RESULT_OVERLAY = 5050;

    /**
     * The popup's click handler branches on the index into this list, so reordering it changes
     * which action each label runs.
     */
    List<String> sampleData = Arrays.asList("Share App", "Rate App", "Privacy Policy");

    @Override
    public void onBackPressed() {
        // Ends the activity directly, with no confirmation step.
        finish();
    }

    @Override
    public void onResume() {
        // Acts only after accessibilityRedirect. If the user enabled the service, it is started
        // through CheckPermission; otherwise the preference is cleared and the on icon is shown,
        // as after a stop.
        if (is_click_enable) {
            Log.e("onDestroy", "onResume-----inside-----: " + is_click_enable);
            if (sarva_AppUtil.isAccessibilityServiceEnabled(this, sarva_MouseTouchPadService.class)) {
                CheckPermission();
            } else {
                prefranceData.editEnableTouchPad(false);
                enable_touchpad.setImageDrawable(ContextCompat.getDrawable(this,
                        R.drawable.on));

            }
        }
        super.onResume();
    }

    public void CheckPermission() {
        // Cleared first so a later onResume does not repeat this check.
        is_click_enable = false;
        Log.e("CheckPermission", "CheckPermission: " + prefranceData.getEnableTouchPad());
        // When the preference is false, the service is started if checkServiceRunning does not
        // find it, using startForegroundService on Android O and later, and ACTION_START is
        // broadcast in both cases. When the preference is true, only the icon changes. Neither
        // branch writes the preference.
        if (!prefranceData.getEnableTouchPad()) {
            enable_touchpad.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.off));
            if (checkServiceRunning(sarva_MouseTouchPadService.class)) {
                Broadcast_Intent(this, sarva_Constants.ACTION_START);
            } else {
                Intent intent = new Intent(getApplicationContext(), sarva_MouseTouchPadService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(intent);
                } else {
                    startService(intent);
                }
                Broadcast_Intent(this, sarva_Constants.ACTION_START);
            }
        } else {
            enable_touchpad.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.off));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_main);
        // FindID must run before anything touches enable_touchpad or the setting rows.
        FindID();

        nativeAdContainer = findViewById(R.id.native_ad_container);
        loadFBNativeAd(this, nativeAdContainer);

        // A non-cancellable progress dialog is shown while the interstitial loads. It closes after
        // 6 s at most, or sooner when showFbFullAd's listener gets a loaded ad (at once) or an
        // error (after 2 s).
        dialog = new ProgressDialog(sarva_MainActivity.this, R.style.FbAdDialogStyle);
        dialog.setMessage("Loading Ads..");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }
        }, 6000);

        showFbFullAd();

        // The preferences object must exist before the icon check below and before any click or
        // resume reads it.
        prefranceData = new sarva_PrefranceData(this);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point(0, 0);
        // getRealSize gives the full display size including system bars, and the results go into
        // static fields of sarva_Constants.
        display.getRealSize(size);
        sarva_Constants.screen_height = size.y;
        sarva_Constants.screen_width = size.x;
        Log.e("checkOrientation", "activity_height: " + sarva_Constants.screen_height);
        Log.e("checkOrientation", "actvity_width: " + sarva_Constants.screen_width);
        if (prefranceData.getEnableTouchPad()) {
            enable_touchpad.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.off));
        } else {
            enable_touchpad.setImageDrawable(ContextCompat.getDrawable(this,
                    R.drawable.on));
        }
        enable_touchpad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("TTYY", "onClick: " + prefranceData.getEnableTouchPad());
                // A true preference means the touchpad is on: it is turned off, the on icon is
                // shown and ACTION_STOP is broadcast if the service runs. Otherwise the touchpad
                // starts now if the accessibility service is enabled, or the user is sent to
                // settings with is_click_enable set for onResume.
                if (prefranceData.getEnableTouchPad()) {
                    prefranceData.editEnableTouchPad(false);
                    enable_touchpad.setImageDrawable(ContextCompat.getDrawable(sarva_MainActivity.this,
                            R.drawable.on));
                    if (checkServiceRunning(sarva_MouseTouchPadService.class)) {
                        Log.e("METHODNAME", "CheckPermission:ACTION_STOP ");
                        Broadcast_Intent(sarva_MainActivity.this, sarva_Constants.ACTION_STOP);
                    }
                } else {
                    if (sarva_AppUtil.isAccessibilityServiceEnabled(sarva_MainActivity.this, sarva_MouseTouchPadService.class)) {
                        CheckPermission();
                    } else {
                        accessibilityRedirect(sarva_MainActivity.this);
                        is_click_enable = true;
                    }
                }
            }
        });


        receiver = new ButtonChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("ButtonChangestart");
        filter.addAction("ButtonChangestop");
        // Registered here and unregistered in onDestroy, so the icon follows the two ButtonChange
        // broadcasts for the activity's whole lifetime.
        registerReceiver(receiver, filter);
    }

    public boolean checkServiceRunning(Class<?> serviceClass) {
        // Scans the services ActivityManager reports as running, with Integer.MAX_VALUE as the
        // limit so none are cut off, and matches on the fully qualified class name.
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    public void FindID() {
        text_start_stop = findViewById(R.id.text_start_stop);
        minimize_setting = findViewById(R.id.minimize_setting);
        minimize_setting.setOnClickListener(this);
        enable_touchpad = findViewById(R.id.enable_touchpad);
        cursor_setting = findViewById(R.id.cursor_setting);
        cursor_setting.setOnClickListener(this);
        touchpade_setting = findViewById(R.id.touchpade_setting);
        touchpade_setting.setOnClickListener(this);
    }

    private void accessibilityRedirect(Context context) {
        // The message screen is posted 500 ms ahead so it opens over the settings screen started
        // below. It is posted even when neither settings intent resolves.
        new Handler().postDelayed(new OverlayPermissionMessageRunnable(), 500);
        // Prefer the Samsung accessibility screen, fall back to the system settings
        Intent intent = new Intent("com.samsung.accessibility.installed_service");
        // Tries a vendor-specific accessibility action first and falls back to the standard
        // accessibility settings if no activity handles it. When neither resolves, it returns
        // without opening anything.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
            if (intent.resolveActivity(context.getPackageManager()) == null) {
                return;
            }
        }
        // Component name in package/class form: the package name, a slash, then the service's full
        // class name. It is passed both as a direct extra and inside the show_fragment_args bundle
        // under the same key.
        String service = context.getPackageName() + "/" + sarva_MouseTouchPadService.class.getName();
        Bundle bundle = new Bundle();
        bundle.putString(":settings:fragment_args_key", service);
        intent.putExtra(":settings:fragment_args_key", service);
        intent.putExtra(":settings:show_fragment_args", bundle);
        // NEW_TASK lets startActivity work even when the given context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public class OverlayPermissionMessageRunnable implements Runnable {
        @Override
        public void run() {
            // Opens sarva_OverlayPermissionActivity with the hint text in the Title extra.
            Intent intent = new Intent(sarva_MainActivity.this, sarva_OverlayPermissionActivity.class);
            intent.putExtra("Title", "Find and allow accessibility service.");
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Each settings row opens its own screen, and settingType records which one was chosen
        // last.
        switch (v.getId()) {
            case R.id.cursor_setting:
                settingType = 1;
                startActivity(new Intent(this, sarva_CursorSettingsActivity.class));
                break;
            case R.id.minimize_setting:
                settingType = 2;
                startActivity(new Intent(this, sarva_MinimizeSettingActivity.class));
                break;
            case R.id.touchpade_setting:
                settingType = 3;
                startActivity(new Intent(this, sarva_TouchSettingsActivity.class));
                break;
        }
    }

    public void listwindowShow(View view) {
        listPopupWindow = new ListPopupWindow(this);
        listPopupWindow.setHorizontalOffset(0);
        listPopupWindow.setVerticalOffset(0);
        listPopupWindow.setAnchorView(view);
        // The width is a third of the physical screen width plus 100 px: on a 1080 px wide screen,
        // 1080/3+100 = 460 px.
        listPopupWindow.setWidth(Resources.getSystem().getDisplayMetrics().widthPixels / 3 + 100);
        listPopupWindow.setModal(true);
        listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        listPopupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.background_round));
        sarva_ListPopupWindowAdapter listPopupWindowAdapter;
        listPopupWindowAdapter = new sarva_ListPopupWindowAdapter(this, sampleData, new sarva_ListPopupWindowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listPopupWindow.dismiss();
                // position indexes sampleData: 0 is "Share App", 1 is "Rate App", 2 is "Privacy Policy".
                if (position == 0) {
                    Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                    sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Download " + getResources().getString(R.string.app_name) + " app from   - https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(sendIntent, "Share Application"));
                } else if (position == 1) {
                    // The rating choice shows a full-screen dialog with a transparent background
                    // and rate and later buttons. Rate opens the store page through a market URI
                    // and shows a toast if no app handles it.
                    final Dialog dialog = new Dialog(sarva_MainActivity.this, R.style.MyDialogTheme);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    Window window = dialog.getWindow();
                    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    window.setGravity(Gravity.CENTER);
                    dialog.setContentView(R.layout.sarva_layout_rate);
                    dialog.findViewById(R.id.txt_rate).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                Toast.makeText(sarva_MainActivity.this, "Network Not Available", Toast.LENGTH_LONG).show();
                            }
                        }
                    });
                    dialog.findViewById(R.id.txt_later).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else if (position == 2) {
                    startActivity(new Intent(sarva_MainActivity.this, sarva_PrivacyPolicyActivity.class));
                }
            }
        });
        listPopupWindow.setAdapter(listPopupWindowAdapter);
        listPopupWindow.show();
        listPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    public void Broadcast_Intent(Context context, String action) {
        // Sends nothing when sarva_AppUtil.isMyServiceRunning reports the service not running, so
        // callers' start or stop broadcasts are dropped in that case.
        if (sarva_AppUtil.isMyServiceRunning(sarva_MouseTouchPadService.class, this)) {
            Intent intent = new Intent(action);
            context.sendBroadcast(intent);
        }
    }

    class ButtonChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("OOOPPP", "onReceive: " + intent.getAction());
            // The start action is matched exactly and the stop action ignoring case; any other
            // action leaves the icon unchanged.
            if (intent.getAction().equals("ButtonChangestart")) {
                enable_touchpad.setImageDrawable(ContextCompat.getDrawable(sarva_MainActivity.this,
                        R.drawable.off));
            } else if (intent.getAction().equalsIgnoreCase("ButtonChangestop")) {
                enable_touchpad.setImageDrawable(ContextCompat.getDrawable(sarva_MainActivity.this,
                        R.drawable.on));
            }
        }
    }

    private InterstitialAd interstitialAd;
    private NativeAd nativeAd;

    private ProgressDialog dialog;

    private void showFbFullAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // On a failed load the progress dialog closes after 2 s instead of waiting for the
                // 6 s fallback in onCreate.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Shows the interstitial only if it is still set and reports loaded, closing the
                // progress dialog first so it does not cover the ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    dialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(listener)
                .build());
    }


    private LinearLayout nativeAdContainer;

    private void loadFBNativeAd(final Context context, final LinearLayout adContainer) {
        nativeAd = new NativeAd(this, getResources().getString(R.string.splash_fb_native));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
                Log.e("ok", " Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ok", " Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                View nativeAdLayout = NativeAdView.render(context, nativeAd);
                float scale = getResources().getDisplayMetrics().density;
                // Same 250 dp sizing as the end screen: density 3.0 gives 250*3.0+0.5 = 750.5,
                // truncated to 750 px high at full container width.
                int pixels = (int) (250 * scale + 0.5f);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pixels);
                adContainer.addView(nativeAdLayout, layoutParams);
                Log.d("ok", "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
                Log.e("ok", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
                Log.e("ok", "Native ad impression logged!");
            }
        };
        // Loading runs asynchronously, and the container receives the rendered ad only when
        // onAdLoaded runs.
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(nativeAdListener).build());
    }

    /**
     * Releases both ads, unregisters the receiver and cancels the dialog so its window is not
     * left attached when the activity goes.
     */
    @Override
    protected void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (dialog != null) {
            dialog.cancel();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
