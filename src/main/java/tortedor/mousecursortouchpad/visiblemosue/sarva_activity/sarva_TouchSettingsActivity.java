/*
 * Settings screen for a floating touchpad: it loads saved preferences into switches, seek bars,
 * radio buttons and a live preview, keeps the user's edits in fields, and writes them back when
 * Done is pressed, while restore-defaults writes a fixed set instead. onCreate binds views
 * (FINDBYID), creates the preference store, fills the UI (SetOption), and only then attaches
 * listeners, because SetOption reads both the views and the store. The pending values are shared
 * between the switch and seek bar listeners, onColorSelected and onClick. After saving, a
 * broadcast tells the touchpad service to reload if it is running. On entry an interstitial ad is
 * loaded behind a non-cancelable progress dialog.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_mouse.sarva_MouseTouchPadService;
import tortedor.mousecursortouchpad.visiblemosue.sarva_rmswitch.sarva_RMSwitch;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_TickSeekBar;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_OnSeekChangeListener;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_SeekParams;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_ConfirmRestoreDialog;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_RadioGroupPlus;

/**
 * Acts as the single click listener for the buttons and color swatches, and as the color picker
 * listener that receives each picked color together with the dialog id it was opened with.
 */
public class sarva_TouchSettingsActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener {
    ImageView default_setting;
    CardView card_top_arrow, card_bottom_arrow, card_notification, card_longpress, card_minimize, card_right_arrow, card_left_arrow, card_swipe_move, card_n_back, card_n_home, card_n_recent;
    ImageView img_top_arrow, img_bottom_arrow, img_notofication, img_long_Press, img_minimize, img_right_swipe, img_left_swipe, img_swipe_move, img_n_back, img_n_home, img_n_recent;
    sarva_PrefranceData prefranceData;
    RadioButton radio_right_top, radio_top_center, radio_right_bottom, radio_center_left, radio_center_right, radio_left_bottom, radio_bottom_center, radio_left_top;
    sarva_MouseTouchPadService mouseTouchPadService;
    sarva_RMSwitch navigation_cb, vertical_arrow_cb, drag_move_cb, hide_landscap, keyboard;
    ImageView btn_back;
    sarva_TickSeekBar seekbar_transpcy, touchpad_size;
    TextView touchpadSize_text, buttonopacitytext;
    LinearLayout LL_swipe_vertical;
    /**
     * The *_bg and *_icon views are color swatches; tapping one opens the picker with its own
     * dialog id, and touch_bg also shows the touchpad color as a tinted preview.
     */
    ImageView navigation_icon, notification_icon, swipe_arrow_icon, longpress_icon, minimize_icon, touch_bg, navigation_bg, notification_bg, swipe_arrow_bg, longpress_bg, minimize_bg;
    ImageView swipe_icon;
    LinearLayout l1_minimize_bg;
    ImageView swipe_bg;//drag_bg
    /**
     * Background colors of the touchpad buttons. SetOption reads them from preferences,
     * onColorSelected replaces them, and Done saves them. Changing one does not repaint the
     * preview; only the touchpad color is applied on screen.
     */
    int navigation_color, notification_color, swipe_arrow_color, long_press_color, minimize_clor;
    /**
     * Icon colors, paired one-to-one with the background colors above and handled the same way:
     * loaded in SetOption, replaced in onColorSelected, saved in Done.
     */
    int navigation_icon_c, notification_icon_c, swipe_arrow_icon_c, long_press_icon_c, minimize_icon_c;
    int swipe_move_color, swipe_move_icon_c;
    /**
     * Mirror the five switches. Each observer copies isChecked here, and Done unboxes them into
     * the preference setters.
     */
    Boolean is_navigation_show, is_vertical_show, is_drag_show, is_hide_landscap, is_hide_keyboard;
    /**
     * touch_pad_direction is a position code from 0 to 7 tied to one radio button each.
     * touch_pad_tran is the transparency seek bar's progress, and the shown opacity is 100 minus
     * it. touch_pad_size is the size seek bar's progress divided by ten.
     */
    int touch_pad_direction, touch_pad_tran, touch_pad_size, touch_pad_color;
    FrameLayout main_touch_layout;
    LinearLayout ll_navigation;
    ImageView done;
    LinearLayout touch_parent;
    ScrollView scrollview;
    CardView layout_touch;
    LinearLayout ll_Scroll;
    private InterstitialAd interstitialAd;
    /**
     * Blocks the screen while the ad loads. It is dismissed by whichever comes first: the 6-second
     * timer in onCreate, onAdLoaded, or the 2-second timer after an ad error. onDestroy cancels
     * it.
     */
    private  ProgressDialog dialog;
    sarva_RadioGroupPlus radioGroup2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_touch_settings);
        // The dialog must exist before showFbFullAd runs, because the ad callbacks dismiss it.
        dialog = new ProgressDialog(this,R.style.FbAdDialogStyle);
        dialog.setMessage("Loading Ads..");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Fallback: if no ad callback ever arrives, the dialog still closes after 6000 ms, so the
        // screen cannot stay blocked.
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        dialog.dismiss();
                    }
                }, 6000);
        this.showFbFullAd();
        // FINDBYID has to run before SetOption and before the listeners below, since both
        // dereference the view fields it fills. prefranceData must also exist before SetOption,
        // which reads from it straight away.
        FINDBYID();
        prefranceData = new sarva_PrefranceData(this);
        SetOption();
        // This listener is attached after SetOption has checked the stored position, so that
        // initial check is not recorded as a change made by the user.
        radioGroup2.setOnCheckedChangeListener(new sarva_RadioGroupPlus.OnCheckedChangeListener() {
            public void onCheckedChanged(sarva_RadioGroupPlus radioGroup2, int checkedId) {
                // The flag is written to preferences at once, before the id is mapped. Any check
                // change therefore marks the position as changed, even for an id that matches none
                // of the cases.
                prefranceData.editIsPositionChnage(true);
                Log.e("checkedId__", "onCheckedChanged: " + checkedId);
                // Inverse of the switch at the end of SetOption: left_top 0, top_center 1,
                // right_top 2, center_left 3, center_right 4, left_bottom 5, bottom_center 6,
                // right_bottom 7.
                switch (checkedId) {
                    case R.id.radio_bottom_center:
                        touch_pad_direction = 6;
                        return;
                    case R.id.radio_center_left:
                        touch_pad_direction = 3;
                        return;
                    case R.id.radio_center_right:
                        touch_pad_direction = 4;
                        return;
                    case R.id.radio_left_bottom:
                        touch_pad_direction = 5;
                        return;
                    case R.id.radio_left_top:
                        touch_pad_direction = 0;
                        return;
                    case R.id.radio_right_bottom:
                        touch_pad_direction = 7;
                        return;
                    case R.id.radio_right_top:
                        touch_pad_direction = 2;
                        return;
                    case R.id.radio_top_center:
                        touch_pad_direction = 1;
                        return;
                    default:
                        return;
                }
            }
        });
        seekbar_transpcy.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            public void onSeeking(sarva_SeekParams seekParams) {
                // Opacity shown is 100 minus the progress; (tran * 100) / 100 gives back tran for
                // these values. Example: progress 30 shows "70 %" and sets the preview alpha to 70
                // / 100 = 0.7. Progress 0 gives "100 %" and a fully opaque preview.
                touch_pad_tran = seekParams.progress;
                buttonopacitytext.setText(String.valueOf(100 - (touch_pad_tran * 100) / 100) + " %");
                main_touch_layout.setAlpha(((float) (100 - touch_pad_tran)) / 100.0f);

            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {


            }
        });
        navigation_cb.addSwitchObserver(new sarva_RMSwitch.RMSwitchObserver() {
            public void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked) {
                // The preview updates as soon as the switch moves, but the value is only stored by
                // Done. INVISIBLE keeps the row's space, so the preview layout does not shift when
                // it is hidden.
                if (isChecked) {
                    ll_navigation.setVisibility(View.VISIBLE);
                } else {
                    ll_navigation.setVisibility(View.INVISIBLE);
                }
                is_navigation_show = isChecked;
            }
        });
        vertical_arrow_cb.addSwitchObserver(new sarva_RMSwitch.RMSwitchObserver() {
            public void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    LL_swipe_vertical.setVisibility(View.VISIBLE);
                } else {
                    LL_swipe_vertical.setVisibility(View.INVISIBLE);
                }
                is_vertical_show = isChecked;
            }
        });
        drag_move_cb.addSwitchObserver(new sarva_RMSwitch.RMSwitchObserver() {
            public void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked) {
                if (isChecked) {
                    card_swipe_move.setVisibility(View.VISIBLE);
                } else {
                    card_swipe_move.setVisibility(View.INVISIBLE);
                }
                is_drag_show = isChecked;
            }
        });
        hide_landscap.addSwitchObserver(new sarva_RMSwitch.RMSwitchObserver() {
            public void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked) {
                // This switch and the keyboard one have no effect on the preview; they only update
                // the pending flag.
                is_hide_landscap = isChecked;
            }
        });
        keyboard.addSwitchObserver(new sarva_RMSwitch.RMSwitchObserver() {
            public void onCheckStateChange(sarva_RMSwitch switchView, boolean isChecked) {
                is_hide_keyboard = isChecked;
            }
        });
        touchpad_size.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            public void onSeeking(sarva_SeekParams seekParams) {
                touchpadSize_text.setText(seekParams.progress +"%");
                // Integer division makes the stored size move in steps of ten, while the text
                // shows the raw progress. Example: progress 57 shows "57%" but gives size 5, the
                // same as progress 50.
                touch_pad_size = seekParams.progress / 10;

                // The preview is kept square with side screen_dimension / 2.4 + size * 20 pixels,
                // using screen_height in landscape and screen_width otherwise. With a width of
                // 1080 and size 5 that is 450 + 100 = 550. requestLayout makes the new size take
                // effect.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    prefranceData = new sarva_PrefranceData(getBaseContext());
                    ViewGroup.LayoutParams layoutParams = main_touch_layout.getLayoutParams();
                    double screen_height=sarva_Constants.screen_height;
                    layoutParams.height = (int) (screen_height/2.4+ touch_pad_size * 20);
                    layoutParams.width = (int) (screen_height/2.4+ touch_pad_size * 20);
                    main_touch_layout.requestLayout();
                } else {
                    prefranceData = new sarva_PrefranceData(getBaseContext());
                    ViewGroup.LayoutParams layoutParams = main_touch_layout.getLayoutParams();
                    double screen_width=sarva_Constants.screen_width;
                    layoutParams.height = (int) (screen_width/2.4+ touch_pad_size * 20);
                    layoutParams.width = (int) (screen_width/2.4+ touch_pad_size * 20);
                    main_touch_layout.requestLayout();

                }

            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });

    }

    private void showFbFullAd() {
        // The ad unit id comes from a string resource. Loading starts at the end of this method,
        // and the listener decides when the dialog closes.
        interstitialAd = new InterstitialAd(this, getString(R.string.splashfbint));
        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback

            }

            public void onInterstitialDismissed(Ad ad) {
            }

            public void onError(Ad ad, AdError adError) {
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                // On error, the dialog stays up for 2 more seconds before it is dismissed. The
                // 6-second timer from onCreate may already have closed it.
                new Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                                dialog.dismiss();
                            }
                        }, 2000);
            }

            public void onAdLoaded(Ad ad) {
                // The ad is shown only once it reports as loaded. The progress dialog is dismissed
                // first, so it does not sit over the ad.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    dialog.dismiss();
                    interstitialAd.show();
                }
                // Ad loaded callback


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback

            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback

            }
        };

        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }

    @Override
    protected void onDestroy() {
        // Releases the ad object and cancels the progress dialog before the activity goes away, so
        // no dialog window outlives the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }
    /**
     * Loads every stored setting into the pending fields and widgets and sizes the preview. It is
     * called from onCreate and again after restore-defaults. It needs FINDBYID to have run and
     * prefranceData to be set.
     */
    public void SetOption() {
        // Resets the position-changed flag so that it becomes true only if the user picks a
        // position after this load.
        this.prefranceData.editIsPositionChnage(false);
        this.mouseTouchPadService = new sarva_MouseTouchPadService();

        this.seekbar_transpcy.setProgress(this.prefranceData.getTouchpadTrancpy());
        // Same opacity text as the transparency listener. A stored transparency of 0 shows "100
        // %".
        this.buttonopacitytext.setText((100 - (this.prefranceData.getTouchpadTrancpy() * 100) / 100) + " %");

        // The Boolean is_* fields get their values only in SetOption. Done unboxes them, so
        // SetOption must have run before Done can be pressed.
        this.is_navigation_show = this.prefranceData.getNavigationShow();
        this.navigation_cb.setChecked(this.is_navigation_show);
        if (this.is_navigation_show) {
            this.ll_navigation.setVisibility(View.VISIBLE);
        } else {
            this.ll_navigation.setVisibility(View.INVISIBLE);
        }

        this.is_vertical_show = this.prefranceData.getVerticalArrowShow();
        this.vertical_arrow_cb.setChecked(this.is_vertical_show);
        if (this.is_vertical_show) {
            this.LL_swipe_vertical.setVisibility(View.VISIBLE);
        } else {
            this.LL_swipe_vertical.setVisibility(View.INVISIBLE);
        }
        this.is_drag_show = this.prefranceData.getDragShow();
        this.drag_move_cb.setChecked(this.is_drag_show);
        if (this.is_drag_show) {
            this.card_swipe_move.setVisibility(View.VISIBLE);
        } else {
            this.card_swipe_move.setVisibility(View.INVISIBLE);
        }

        this.is_hide_landscap = this.prefranceData.getHideLandscape();
        this.hide_landscap.setChecked(this.is_hide_landscap);

        this.is_hide_keyboard = this.prefranceData.getKeyboard();
        this.keyboard.setChecked(this.is_hide_keyboard);

        this.touch_pad_size = this.prefranceData.getTouchpadSize();
        // The minimum is set before the progress is applied. A stored size of 5 becomes progress
        // 50 and the text "50%", which the size listener maps back to 5.
        this.touchpad_size.setMin(1.0f);

        this.touchpad_size.setProgress(this.touch_pad_size * 10);
        this.touchpadSize_text.setText((this.touch_pad_size * 10) + "%");

        // Clears any checked position first, so that after the switch below only the stored
        // position is checked, even when SetOption runs a second time after restore-defaults.
        this.radioGroup2.clearCheck();

        this.touch_pad_tran = this.prefranceData.getTouchpadTrancpy();
        this.main_touch_layout.setAlpha(((float) (100 - this.touch_pad_tran)) / 100.0f);

        this.touch_pad_color = this.prefranceData.getTouchPadColor();
        // Only the touchpad color is applied to the preview here; the other colors are only loaded
        // into fields.
        TouchpadColor(this.touch_pad_color);

        this.long_press_color = this.prefranceData.getLongPressColor();
        this.swipe_arrow_color = this.prefranceData.getSwipePressColor();
        this.notification_color = this.prefranceData.getNotificationColor();
        this.navigation_color = this.prefranceData.getNavigationColor();
        this.minimize_clor = this.prefranceData.getClosePressColor();
        this.swipe_move_color = this.prefranceData.getSwipeMovePressColor();

        this.long_press_icon_c = this.prefranceData.getLongIconPressColor();
        this.swipe_arrow_icon_c = this.prefranceData.getSwipeArrowIconColor();
        this.notification_icon_c = this.prefranceData.getNotificationIconColor();
        this.navigation_icon_c = this.prefranceData.getNavigationIconColor();
        this.minimize_icon_c = this.prefranceData.getClosePressIconColor();
        this.swipe_move_icon_c = this.prefranceData.getSwipeMoveIconColor();
        this.touch_pad_direction = this.prefranceData.getTouchpadDirection();

        // The preview container is a fixed square: screen height in landscape or width in
        // portrait, divided by 2.4, plus 200. With a width of 1080 that is 450 + 200 = 650. In
        // portrait the scroll view's top margin becomes 450 + 400 = 850, which places the settings
        // below the preview; the landscape branch leaves the margin as it is.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            ViewGroup.LayoutParams layoutParams = this.touch_parent.getLayoutParams();


            double screen_height=sarva_Constants.screen_height;
            layoutParams.height = (int) (screen_height/2.4+ 200.0);
            layoutParams.width = (int) (screen_height/2.4+ 200.0);


            this.touch_parent.requestLayout();

        } else {
            prefranceData = new sarva_PrefranceData(getBaseContext());
            ViewGroup.LayoutParams layoutParams = this.touch_parent.getLayoutParams();

            double width=sarva_Constants.screen_width;
            layoutParams.height = (int) (width/2.4+ 200.0);
            layoutParams.width = (int) (width/2.4+ 200.0);
            this.touch_parent.requestLayout();

            ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) this.scrollview.getLayoutParams();
            layoutParams2.topMargin = (int) (width/2.4+ 400.0);

        }

        // Sizes the inner preview with the same formula as the size listener, but using the stored
        // size rather than the seek bar.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            prefranceData = new sarva_PrefranceData(getBaseContext());
            ViewGroup.LayoutParams layoutParams = this.main_touch_layout.getLayoutParams();
            double height=sarva_Constants.screen_height;
            layoutParams.height = (int) (height/2.4 + this.prefranceData.getTouchpadSize() * 20);
            layoutParams.width = (int) (height/2.4 + this.prefranceData.getTouchpadSize() * 20);
            this.main_touch_layout.requestLayout();
        } else {
            prefranceData = new sarva_PrefranceData(getBaseContext());
            ViewGroup.LayoutParams layoutParams = this.main_touch_layout.getLayoutParams();
            double width=sarva_Constants.screen_width;
            layoutParams.height = (int) (width/2.4 + this.prefranceData.getTouchpadSize() * 20);
            layoutParams.width = (int) (width/2.4 + this.prefranceData.getTouchpadSize() * 20);

            this.main_touch_layout.requestLayout();
        }

        // This switch is the last step because each case returns from SetOption. A code outside 0
        // to 7 leaves no radio checked after the clearCheck above.
        switch (this.touch_pad_direction) {
            case 0:
                this.radio_left_top.setChecked(true);
                return;
            case 1:
                this.radio_top_center.setChecked(true);
                return;
            case 2:
                this.radio_right_top.setChecked(true);
                return;
            case 3:
                this.radio_center_left.setChecked(true);
                return;
            case 4:
                this.radio_center_right.setChecked(true);
                return;
            case 5:
                this.radio_left_bottom.setChecked(true);
                return;
            case 6:
                this.radio_bottom_center.setChecked(true);
                return;
            case 7:
                this.radio_right_bottom.setChecked(true);
                return;
            default:
                return;
        }
    }

    /**
     * Binds every view field. It registers this activity as the click listener for Done, back,
     * restore-defaults and each color swatch. Seek bars, switches and the radio group get their
     * listeners in onCreate instead.
     */
    public void FINDBYID() {

        done = findViewById(R.id.done);
        done.setOnClickListener(this);
        card_n_back = findViewById(R.id.card_n_back);
        card_n_home = findViewById(R.id.card_n_home);
        card_n_recent = findViewById(R.id.card_n_recent);

        img_n_back = findViewById(R.id.img_n_back);
        img_n_home = findViewById(R.id.img_n_home);
        img_n_recent = findViewById(R.id.img_n_recent);

        card_top_arrow = findViewById(R.id.card_top_arrow);
        img_top_arrow = findViewById(R.id.img_top_arrow);

        card_bottom_arrow = findViewById(R.id.card_bottom_arrow);
        img_bottom_arrow = findViewById(R.id.img_bottom_arrow);

        card_notification = findViewById(R.id.card_notification);
        img_notofication = findViewById(R.id.img_notofication);

        card_longpress = findViewById(R.id.card_longpress);
        img_long_Press = findViewById(R.id.img_long_Press);

        card_minimize = findViewById(R.id.card_minimize);
        img_minimize = findViewById(R.id.img_minimize);

        card_right_arrow = findViewById(R.id.card_right_arrow);
        img_right_swipe = findViewById(R.id.img_right_swipe);

        card_left_arrow = findViewById(R.id.card_left_arrow);
        img_left_swipe = findViewById(R.id.img_left_swipe);

        card_swipe_move = findViewById(R.id.card_swipe_move);
        img_swipe_move = findViewById(R.id.img_swipe_move);

        layout_touch = findViewById(R.id.layout_touch);

        ll_Scroll = findViewById(R.id.ll_Scroll);
        scrollview = findViewById(R.id.scrollview);
        touch_parent = findViewById(R.id.touch_parent);
        main_touch_layout = findViewById(R.id.main_touch_layout);

        LL_swipe_vertical = findViewById(R.id.LL_swipe_vertical);
        ll_navigation = findViewById(R.id.ll_navigation);

        radioGroup2 = findViewById(R.id.radioGroup2);
        swipe_bg = findViewById(R.id.swipe_bg);
        swipe_icon = findViewById(R.id.swipe_icon);
        swipe_bg.setOnClickListener(this);
        swipe_icon.setOnClickListener(this);

        navigation_bg = findViewById(R.id.navigation_bg);
        navigation_icon = findViewById(R.id.navigation_icon);
        navigation_bg.setOnClickListener(this);
        navigation_icon.setOnClickListener(this);

        notification_icon = findViewById(R.id.notification_icon);
        notification_bg = findViewById(R.id.notification_bg);
        notification_icon.setOnClickListener(this);
        notification_bg.setOnClickListener(this);

        swipe_arrow_bg = findViewById(R.id.swipe_arrow_bg);
        swipe_arrow_icon = findViewById(R.id.swipe_arrow_icon);
        swipe_arrow_bg.setOnClickListener(this);
        swipe_arrow_icon.setOnClickListener(this);

        longpress_icon = findViewById(R.id.longpress_icon);
        longpress_bg = findViewById(R.id.longpress_bg);
        longpress_icon.setOnClickListener(this);
        longpress_bg.setOnClickListener(this);

        minimize_icon = findViewById(R.id.minimize_icon);
        minimize_icon.setOnClickListener(this);
        l1_minimize_bg = findViewById(R.id.l1_minimize_bg);
        minimize_bg = findViewById(R.id.minimize_bg);
        minimize_bg.setOnClickListener(this);

        touch_bg = findViewById(R.id.touch_bg);
        touch_bg.setOnClickListener(this);

        touchpadSize_text = findViewById(R.id.touchpadSize_text);
        touchpad_size = findViewById(R.id.touchpad_size);
        navigation_cb = findViewById(R.id.navigation_cb);
        vertical_arrow_cb = findViewById(R.id.vertical_arrow_cb);
        drag_move_cb = findViewById(R.id.drag_move_cb);
        buttonopacitytext = findViewById(R.id.buttonopacitytext);

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        seekbar_transpcy = findViewById(R.id.seekbar_transpcy);
        hide_landscap = findViewById(R.id.hide_landscap);
        keyboard = findViewById(R.id.keyboard);
        radio_left_top = findViewById(R.id.radio_left_top);
        radio_top_center = findViewById(R.id.radio_top_center);
        radio_right_top = findViewById(R.id.radio_right_top);
        radio_center_left = findViewById(R.id.radio_center_left);
        radio_center_right = findViewById(R.id.radio_center_right);
        radio_left_bottom = findViewById(R.id.radio_left_bottom);
        radio_bottom_center = findViewById(R.id.radio_bottom_center);
        radio_right_bottom = findViewById(R.id.radio_right_bottom);
        default_setting = findViewById(R.id.default_setting);
        default_setting.setOnClickListener(this);
    }

    /**
     * Dispatches every registered click by view id. Back and Done both end in onBackPressed; each
     * swatch opens the picker with its own id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                return;
            case R.id.default_setting:
                // Nothing changes until the user confirms in the dialog; cancel leaves both the
                // pending fields and the preferences untouched.
                new sarva_ConfirmRestoreDialog(this, new sarva_ConfirmRestoreDialog.ExitConfirmClick() {
                    @Override
                    public void onOkClick() {
                        // The defaults are written straight to preferences, not to the pending
                        // fields, so any unsaved edits are dropped.
                        prefranceData.editTouchPadColor(Color.parseColor("#E0E5F4"));
                        prefranceData.editLongPress(Color.parseColor("#B2D5F2"));
                        prefranceData.editSwipePress(Color.parseColor("#E1CBEB"));
                        prefranceData.editNotificationPress(Color.parseColor("#B2D5F2"));
                        prefranceData.editNavigationPress(Color.parseColor("#D6DBDB"));
                        prefranceData.editClosePress(Color.parseColor("#F2B5B5"));
                        prefranceData.editSwipeMOvePress(Color.parseColor("#B2D5F2"));

                        prefranceData.editLongIconPress(Color.parseColor("#2E133A"));
                        prefranceData.editSwipeArrowIcon(Color.parseColor("#2E133A"));
                        prefranceData.editNotificationIconPress(Color.parseColor("#2E133A"));
                        prefranceData.editNavigationIconPress(Color.parseColor("#2E133A"));
                        prefranceData.editCloseIconPress(Color.parseColor("#2E133A"));
                        prefranceData.editSwipeMoveIcon(Color.parseColor("#2E133A"));

                        // Default size 5, which SetOption shows as 50%. Default transparency 0
                        // means fully opaque ("100 %"). Default direction 7 checks
                        // radio_right_bottom.
                        prefranceData.editTouchpadSize(5);
                        prefranceData.editTouchpadTrancpy(0);
                        prefranceData.editTouchpadDirection(7);
                        prefranceData.editNavigationShow(true);
                        prefranceData.editVerticalShow(true);
                        prefranceData.editDragShow(true);
                        prefranceData.editHideLandscap(false);
                        prefranceData.editKeyboard(true);

                        // The broadcast is sent first, so the service picks up the defaults.
                        // SetOption then reloads the fields and widgets from them, so a later Done
                        // saves the defaults rather than the old pending values.
                        Broadcast_Intent(sarva_TouchSettingsActivity.this, sarva_Constants.ACTION_TOUCHPAD_SETTING);
                        SetOption();
                    }

                    @Override
                    public void onCancelClick() {
                    }
                }).show_dialog();
                return;
            case R.id.done:
                // Saves every pending field, then broadcasts so a running service reloads the
                // saved values, then leaves the screen. The unboxing of the Boolean flags relies
                // on SetOption having run.
                this.prefranceData.editTouchPadColor(this.touch_pad_color);
                this.prefranceData.editLongPress(this.long_press_color);
                this.prefranceData.editSwipePress(this.swipe_arrow_color);
                this.prefranceData.editNotificationPress(this.notification_color);
                this.prefranceData.editNavigationPress(this.navigation_color);
                this.prefranceData.editClosePress(this.minimize_clor);
                this.prefranceData.editSwipeMOvePress(this.swipe_move_color);
                this.prefranceData.editLongIconPress(this.long_press_icon_c);
                this.prefranceData.editSwipeArrowIcon(this.swipe_arrow_icon_c);
                this.prefranceData.editNotificationIconPress(this.notification_icon_c);
                this.prefranceData.editNavigationIconPress(this.navigation_icon_c);
                this.prefranceData.editCloseIconPress(this.minimize_icon_c);
                this.prefranceData.editSwipeMoveIcon(this.swipe_move_icon_c);
                this.prefranceData.editTouchpadSize(this.touch_pad_size);
                this.prefranceData.editTouchpadTrancpy(this.touch_pad_tran);
                this.prefranceData.editTouchpadDirection(this.touch_pad_direction);
                this.prefranceData.editNavigationShow(this.is_navigation_show);
                this.prefranceData.editVerticalShow(this.is_vertical_show);
                this.prefranceData.editDragShow(this.is_drag_show);
                this.prefranceData.editHideLandscap(this.is_hide_landscap);
                this.prefranceData.editKeyboard(this.is_hide_keyboard);
                Broadcast_Intent(this, sarva_Constants.ACTION_TOUCHPAD_SETTING);
                onBackPressed();
                return;
            // Picker ids: 0 is the touchpad, 1 to 6 are button backgrounds (long press, swipe
            // arrow, notification, navigation, minimize, swipe move), and 7 to 12 are the matching
            // icons, each six above its background. onColorSelected must use the same numbering.
            case R.id.longpress_bg:
                colorPickerDialogOpen(1);
                return;
            case R.id.longpress_icon:
                colorPickerDialogOpen(7);
                return;
            case R.id.minimize_bg:
                colorPickerDialogOpen(5);
                return;
            case R.id.minimize_icon:
                colorPickerDialogOpen(11);
                return;
            case R.id.navigation_bg:
                colorPickerDialogOpen(4);
                return;
            case R.id.navigation_icon:
                colorPickerDialogOpen(10);
                return;
            case R.id.notification_bg:
                colorPickerDialogOpen(3);
                return;
            case R.id.notification_icon:
                colorPickerDialogOpen(9);
                return;
            case R.id.swipe_arrow_bg:
                colorPickerDialogOpen(2);
                return;
            case R.id.swipe_arrow_icon:
                colorPickerDialogOpen(8);
                return;
            case R.id.swipe_bg:
                colorPickerDialogOpen(6);
                return;
            case R.id.swipe_icon:
                colorPickerDialogOpen(12);
                return;
            case R.id.touch_bg:
                colorPickerDialogOpen(0);
                return;
            default:
                return;
        }
    }

    public void colorPickerDialogOpen(int dialogId) {
        // The picker always opens on opaque black, not at the color currently held for that
        // element. The alpha slider is on, so the returned color can carry transparency. The id
        // given to setDialogId comes back as dialogId in onColorSelected.
        ColorPickerDialog.newBuilder().setDialogType(ColorPickerDialog.TYPE_CUSTOM).setAllowPresets(false).setDialogId(dialogId).setColor(Color.BLACK).setShowAlphaSlider(true).show(this);
    }

    /**
     * Sends the broadcast only while the touchpad service is running. The running check uses this
     * activity, while the send goes through the given context.
     */
    public void Broadcast_Intent(Context context, String action) {
        if (sarva_AppUtil.isMyServiceRunning(sarva_MouseTouchPadService.class, this)) {
            context.sendBroadcast(new Intent(action));
        }
    }

    /**
     * Sets the card's background color and tints touch_bg with MULTIPLY, so white areas of the
     * image take the chosen color and darker areas stay darker.
     */
    public void TouchpadColor(int color) {
        this.layout_touch.setCardBackgroundColor(color);
        this.touch_bg.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    /**
     * Receives the id given in colorPickerDialogOpen together with the picked color, which may
     * include alpha. Only id 0 repaints the preview; ids 1 to 12 just replace the pending value;
     * other ids are ignored.
     */
    public void onColorSelected(int dialogId, int color) {
        switch (dialogId) {
            case 0:
                this.touch_pad_color = color;
                TouchpadColor(color);
                return;
            case 1:
                this.long_press_color = color;
                return;
            case 2:
                this.swipe_arrow_color = color;
                return;
            case 3:
                this.notification_color = color;
                return;
            case 4:
                this.navigation_color = color;
                return;
            case 5:
                this.minimize_clor = color;
                return;
            case 6:
                this.swipe_move_color = color;
                return;
            case 7:
                this.long_press_icon_c = color;
                return;
            case 8:
                this.swipe_arrow_icon_c = color;
                return;
            case 9:
                this.notification_icon_c = color;
                return;
            case 10:
                this.navigation_icon_c = color;
                return;
            case 11:
                this.minimize_icon_c = color;
                return;
            case 12:
                this.swipe_move_icon_c = color;
                return;
            default:
                return;
        }
    }

    /**
     * Required by the picker listener. Closing the picker without a choice leaves every pending
     * color as it was.
     */
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Uses the default back handling. Both the back button and Done come through here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
