/*
 * Lets the user tune the minimized touchpad icon's color, transparency and size, previews each
 * change live on image_minimize, and saves the values only when done or restore is pressed.
 * onCreate starts a banner and an interstitial ad behind a loading dialog. It then binds views in
 * FINDID, and SetOption loads the stored values into mini_color, mini_transy and mini_size and
 * into the controls. The seek bar listeners and onColorSelected update those fields and the
 * preview. The done and restore buttons write to sarva_PrefranceData and broadcast
 * ACTION_MINIMIZE_SETTING when the touchpad service is running.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_mouse.sarva_MouseTouchPadService;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_TickSeekBar;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_OnSeekChangeListener;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_SeekParams;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_ConfirmRestoreDialog;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

public class sarva_MinimizeSettingActivity extends AppCompatActivity implements ColorPickerDialogListener, View.OnClickListener {

    ImageView btn_back,default_setting,done,image_minimize;
    ScrollView scrollview;
    LinearLayout minimize_parent;
    sarva_TickSeekBar minimize_transpcy,minimize_size;
    ImageView minimize_color_select;
    TextView opacitytext,size_text,minimize_setting;
    sarva_PrefranceData prefranceData;
    /**
     * Working copies of the settings: mini_transy is the transparency seek progress (0 means fully
     * opaque), mini_color is an ARGB color, and mini_size is the size seek progress divided by
     * ten. They are persisted only by the done or restore paths.
     */
    int mini_transy,mini_color,mini_size;
    private InterstitialAd interstitialAd;
    /**
     * Static, so one banner is shared by all instances; ShowBigBannerAds replaces it and onDestroy
     * destroys and clears it.
     */
    private static AdView mAdView;
    private ProgressDialog dialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_minimize_setting);

        ShowBigBannerAds(this, findViewById(R.id.ad_view_container));

        // The user can't cancel the loading dialog. It closes on whichever comes first: the 6
        // second timer below, a loaded interstitial, or 2 seconds after an ad error.
        dialog = new ProgressDialog(this, R.style.FbAdDialogStyle);
        dialog.setMessage("Loading Ads..");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog.dismiss();
            }
        }, 6000);


        showFbFullAd();

        // FINDID must run before SetOption, which reads the bound views, and prefranceData must
        // exist before SetOption reads the stored values.
        FINDID();
        prefranceData=new sarva_PrefranceData(this);
        SetOption();


        minimize_color_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Id 10 comes back to onColorSelected as dialogId, which ignores it.
                colorPickerDialogOpen(10);
            }
        });

        minimize_transpcy.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                mini_transy=seekParams.progress;
                // The label shows opacity, the inverse of the progress: progress 30 gives "70 %"
                // and alpha 0.7.
                opacitytext.setText(""+((100-seekParams.progress*100/100))+" %");
                image_minimize.setAlpha((float) ((100-mini_transy))/100);
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });

        minimize_size.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                // The preview edge in pixels is a ninth of the screen width plus the progress;
                // with screen_width 1080 and progress 50 it becomes 120 + 50 = 170. The *10/10
                // leaves the value unchanged.
                image_minimize.getLayoutParams().height = sarva_Constants.screen_width / 9 + (seekParams.progress * 10 / 10);
                image_minimize.getLayoutParams().width = sarva_Constants.screen_width / 9 + (seekParams.progress * 10 / 10);
                image_minimize.requestLayout();
                size_text.setText(""+seekParams.progress+"%");
                // Stored in tenths, so progress 57 saves as 5 and reloads in SetOption as progress
                // 50; only multiples of ten survive a save.
                mini_size=seekParams.progress/10;
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


    }

    private void showFbFullAd() {
        // The interstitial is shown from onAdLoaded as soon as it loads, not at a later user
        // action.
        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The loaded check guards show(), and the dialog is dismissed first so it doesn't
                // sit over the ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    dialog.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
        interstitialAd.loadAd(loadAdConfig);
    }

    @Override
    protected void onDestroy() {
        // Releases the interstitial, the banner and the dialog before the activity goes away.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (mAdView != null) {
            mAdView.destroy();
            mAdView = null;
        }
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }

    /**
     * Creates a 50 dp tall banner, starts loading it and adds it to the container at once, so the
     * view is in place before the ad arrives.
     */
    public static void ShowBigBannerAds(Context context, LinearLayout ad_view_container) {
        mAdView = new AdView(context, context.getResources().getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);
        mAdView.loadAd();
        ad_view_container.addView(mAdView);
    }

    /**
     * Reads the three stored values into the working fields and applies them to the labels, seek
     * bars and preview, then sizes the preview frame and the scroll view's top margin from the
     * screen width. It runs on create and again after a restore, so it must stay safe to rerun.
     */
    public void SetOption() {

         mini_transy=prefranceData.getMinimizeTrancpy();
         minimize_transpcy.setProgress(mini_transy);
         opacitytext.setText(""+((100-mini_transy*100/100))+" %");

         mini_color=prefranceData.getMinimizeColor();
         minimize_color_select.setColorFilter(mini_color, PorterDuff.Mode.SRC_IN);

         mini_size=prefranceData.getMinimizeSize();
        size_text.setText(""+(mini_size*10)+"%");
        minimize_size.setMin(1);
        // setMin(1) comes before setProgress so the stored progress is applied within the new
        // range; a stored size of 5 sets progress 50.
        minimize_size.setProgress(mini_size*10);

        image_minimize.getLayoutParams().height = sarva_Constants.screen_width / 9 + (mini_size * 10);
        image_minimize.getLayoutParams().width = sarva_Constants.screen_width / 9 + (mini_size * 10);
        image_minimize.requestLayout();
        image_minimize.setAlpha((float) ((100-mini_transy))/100);
        // The top margin is the frame's dp value plus 100, so the controls start below the
        // preview. At width 1080 the frame is dpToPx(140) and the margin dpToPx(240); at width 720
        // the else branch gives a frame of dpToPx(180) and a margin of dpToPx(280).
        if (sarva_Constants.screen_width > 720) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollview.getLayoutParams();
            mlp.topMargin = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 20+100);
            minimize_parent.getLayoutParams().height = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 20);
            minimize_parent.getLayoutParams().width = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 20);
            minimize_parent.requestLayout();
        } else {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) scrollview.getLayoutParams();
            mlp.topMargin = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 100+100);
            minimize_parent.getLayoutParams().height = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 100);
            minimize_parent.getLayoutParams().width = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 9 + 100);
            minimize_parent.requestLayout();
        }

    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void onColorSelected(int dialogId, int color) {
        // Only updates the working color and the swatch tint; the color is persisted when done is
        // pressed.
        mini_color=color;
        minimize_color_select.setColorFilter(mini_color, PorterDuff.Mode.SRC_IN);

    }

    public void colorPickerDialogOpen(int dialogId)
    {
        // The picker opens on black with an alpha slider, so the returned color may be
        // translucent; the dialog id routes the result to onColorSelected.
        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(dialogId)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(this);


    }

    public void FINDID()
    {

        default_setting=findViewById(R.id.default_setting);
        default_setting.setOnClickListener(this);
        done=findViewById(R.id.done);
        done.setOnClickListener(this);
        image_minimize=findViewById(R.id.image_minimize);
        scrollview=findViewById(R.id.scrollview);
        minimize_parent=findViewById(R.id.minimize_parent);
        btn_back=findViewById(R.id.btn_back);
        minimize_transpcy=findViewById(R.id.minimize_transpcy);
        opacitytext=findViewById(R.id.opacitytext);

        minimize_size=findViewById(R.id.minimize_size);
        minimize_color_select=findViewById(R.id.minimize_color_select);
        size_text=findViewById(R.id.size_text);
    }

    /**
     * Sends the broadcast only when sarva_AppUtil.isMyServiceRunning reports the touchpad service
     * running; otherwise nothing is sent and only the saved preferences change.
     */
    public void Broadcast_Intent(Context context, String action) {
        if (sarva_AppUtil.isMyServiceRunning(sarva_MouseTouchPadService.class, this)) {
            Intent successIntent = new Intent(action);
            context.sendBroadcast(successIntent);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {

            case R.id.default_setting:

                // Restore goes through a confirmation, and only onOkClick changes anything.
                sarva_ConfirmRestoreDialog confirmExitDialog = new sarva_ConfirmRestoreDialog(this, new sarva_ConfirmRestoreDialog.ExitConfirmClick() {
                    public void onOkClick() {
                        // The defaults are written straight to preferences, then SetOption reloads
                        // them so the fields, controls and preview match: size 5 shows as "50%"
                        // and transparency 0 as "100 %".
                        prefranceData.editMinimizeColoe(Color.parseColor("#B86FD8"));
                        prefranceData.editMinimizeSize(5);
                        prefranceData.editMinimizeTrancpy(0);

                        Broadcast_Intent(sarva_MinimizeSettingActivity.this, sarva_Constants.ACTION_MINIMIZE_SETTING);
                        SetOption();
                    }

                    public void onCancelClick() {
                    }

                });
                confirmExitDialog.show_dialog();

                break;

            case R.id.done:

                // Saves the working values, notifies the service, then leaves; leaving by back
                // without pressing done discards the edits.
                prefranceData.editMinimizeColoe(mini_color);
                prefranceData.editMinimizeSize(mini_size);
                prefranceData.editMinimizeTrancpy(mini_transy);

                Broadcast_Intent(sarva_MinimizeSettingActivity.this, sarva_Constants.ACTION_MINIMIZE_SETTING);
                onBackPressed();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
