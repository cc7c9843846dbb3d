/*
 * Screen where the user picks a cursor image, tint, size, speed, long-press duration and swipe
 * length, kept in sarva_PrefranceData. onCreate shows a loading dialog and requests an
 * interstitial ad, binds the views in FindId, then SetOptions copies the stored values into
 * fields, labels, seek bars, the preview image and a horizontal cursor list. Seek bar listeners,
 * the colour picker and the list callback change only the fields and the preview. Done writes all
 * six values and broadcasts ACTION_CURSOR_SETTING when the mouse service is running; restore
 * writes fixed defaults, broadcasts, and reruns SetOptions.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import java.text.DecimalFormat;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_adapter.sarva_CursorItemClick;
import tortedor.mousecursortouchpad.visiblemosue.sarva_adapter.sarva_CursorSelectAdapter;
import tortedor.mousecursortouchpad.visiblemosue.sarva_mouse.sarva_MouseTouchPadService;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_TickSeekBar;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_OnSeekChangeListener;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_SeekParams;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_AppUtil;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_ConfirmRestoreDialog;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

/**
 * The activity is its own click, colour-picker and cursor-list listener, so every callback below
 * writes into the shared fields that Done later saves.
 */
public class sarva_CursorSettingsActivity extends AppCompatActivity implements View.OnClickListener, ColorPickerDialogListener, sarva_CursorItemClick {
    LinearLayout cursor_parent, toolbar_layout;
    ImageView image_cursor,default_setting;
    RecyclerView recycler_view_cursor;
    ImageView cursor_color,done;
    TextView text_setting,swipe_length_text,long_press_duration_text;
    ImageView btn_back;
    /**
     * ARGB tint for the preview and the swatch; it starts from preferences and is replaced in
     * onColorSelected, which can include alpha because the picker shows an alpha slider.
     */
    int color_of_cursor;
    TextView speed_text, size_text;
    sarva_TickSeekBar speed_seekbar;
    sarva_TickSeekBar size_seekbar,long_press_duration_seekbar,swipe_length_seekbar;
    /**
     * Size step as saved: seek bar progress divided by 10 with integer division, so progress 35
     * gives 3 and the bar reopens at 30%.
     */
    int c_size;
    /**
     * Speed from the speed bar, which SetOptions bounds to 2 through 5.
     */
    float c_speed;
    /**
     * Long-press duration in milliseconds, bounded 400 to 1200, shown in seconds with two
     * decimals.
     */
    Float long_press_value;

    int position_c;
    sarva_CursorSelectAdapter cursorSelectAdapter;
    DecimalFormat decimalFormat = new DecimalFormat("#.##");
    /**
     * Drawable table indexed by the stored cursor position; the preview and
     * sarva_CursorSelectAdapter both use it, so a saved position must be between 0 and 11.
     */
    public static int[] CursorList = {
            R.drawable.cursor_1, R.drawable.cursor_2, R.drawable.cursor_3, R.drawable.cursor_4,
            R.drawable.cursor_5, R.drawable.cursor_6, R.drawable.cursor_7, R.drawable.cursor_8,
            R.drawable.cursor_9, R.drawable.cursor_10, R.drawable.cursor_11, R.drawable.cursor_12,
    };
    /**
     * Index into CursorList, changed by CursorSelectedClick and written to preferences only on
     * Done.
     */
    int select_positon = 0;
    ScrollView scrollview;
    sarva_PrefranceData prefranceData;
    /**
     * Swipe length from its bar, bounded 70 to 360.
     */
    int swipe_length_value;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sarva_activity_cursor_settings);
		// Loading dialog that cannot be cancelled by the user; it closes at whichever comes first:
		// the ad loading, two seconds after an ad error, or the six-second timer below.
		dialog = new ProgressDialog(sarva_CursorSettingsActivity.this, R.style.FbAdDialogStyle);
        dialog.setMessage("Loading Ads..");
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Upper bound: the dialog is dismissed after 6000 ms even if the ad request never answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
            }

        }, 6000);

        // The ad request only touches dialog, so it can start before the views are bound.
        showFbFullAd();
        // FindId must run before SetOptions and before the listeners are attached, because both
        // use the view fields it fills.
        FindId();
        // Preferences must exist before SetOptions reads the stored values.
        prefranceData = new sarva_PrefranceData(this);
        SetOptions();
        size_seekbar.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                // The label shows the raw percentage but c_size keeps only the tens, and the
                // preview uses the same formula as SetOptions: with a 1080 px width, progress 35
                // gives c_size 3 and 1080 / 15 + 30 = 102 px per side.
                size_text.setText(seekParams.progress + "%");
                c_size = seekParams.progress / 10;
                image_cursor.getLayoutParams().height = sarva_Constants.screen_width / 15 + c_size * 10;
                image_cursor.getLayoutParams().width = sarva_Constants.screen_width / 15 + c_size * 10;
                image_cursor.requestLayout();
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });
        speed_seekbar.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                // progressFloat keeps the fractional value, and the label shows it unrounded.
                c_speed = seekParams.progressFloat;
                speed_text.setText("" + c_speed);
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });
        long_press_duration_seekbar.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                long_press_value = seekParams.progressFloat;
                // Milliseconds to seconds with two decimals: 600 becomes 0.60 and the label reads
                // 0.60s. A Float divided by an int stays floating point, so the fraction is kept.
                String roundOff = String.format("%.02f", long_press_value / 1000);
                Log.e("onSeeking__", "onSeeking: "+roundOff );

                long_press_duration_text.setText(roundOff+"s");
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });
        swipe_length_seekbar.setOnSeekChangeListener(new sarva_OnSeekChangeListener() {
            @Override
            public void onSeeking(sarva_SeekParams seekParams) {
                // Integer progress is used directly as the swipe length that Done saves.
                swipe_length_value = seekParams.progress;
                swipe_length_text.setText(""+swipe_length_value);
            }

            @Override
            public void onStartTrackingTouch(sarva_TickSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(sarva_TickSeekBar seekBar) {

            }
        });
    }

	/**
	 * Held in a field so onAdLoaded can check it and onDestroy can release it.
	 */
	private com.facebook.ads.InterstitialAd interstitialAd;
    private ProgressDialog dialog;
    private void showFbFullAd() {
        // The placement id comes from the splashfbint string resource.
        interstitialAd = new com.facebook.ads.InterstitialAd(
                sarva_CursorSettingsActivity.this, getString(R.string.splashfbint));

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // On failure the dialog closes two seconds later, ahead of the six-second
                // fallback.
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }

                }, 2000);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // If the ad is gone or not ready when this callback arrives, nothing is shown and
                // the timers close the dialog.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    return;
                }
                // Show the interstitial ad
                if (interstitialAd.isAdLoaded()) {
                    // The loading dialog is dismissed first so it is gone before the full-screen
                    // ad appears.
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

        // Loading is asynchronous; the listener callbacks above run when the request completes.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    @Override
    protected void onDestroy() {
        // Releases the ad and cancels the dialog before super so neither outlives the activity.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }

        if (dialog != null) {
            dialog.cancel();
        }

        super.onDestroy();
    }

    /**
     * Copies every stored setting into the fields, labels, seek bars and preview, then rebuilds
     * the cursor list. It runs from onCreate and again after a restore, so each step has to be
     * repeatable.
     */
    public void SetOptions() {
        select_positon = prefranceData.getCursorPosition();
        // The bounds are set before setProgress so the stored value falls inside the range.
        speed_seekbar.setMax(5);
        speed_seekbar.setMin(2);
        c_speed = prefranceData.getCSpeed();
        speed_text.setText("" + c_speed);
        speed_seekbar.setProgress(c_speed);

        c_size = prefranceData.getCSize();
        // The stored size is in tens and is multiplied back: c_size 3 shows 30% and sets progress
        // 30.
        size_text.setText((c_size * 10) + "%");
        size_seekbar.setMin(1);
        size_seekbar.setProgress(c_size*10);
        image_cursor.getLayoutParams().height = sarva_Constants.screen_width / 15 +c_size* 10;
        image_cursor.getLayoutParams().width = sarva_Constants.screen_width / 15 +c_size* 10;
        image_cursor.requestLayout();
        // Larger screens get less padding around the preview. At width 1080 the frame is 72 + 50 =
        // 122 passed to dpToPx and the scroll view's top margin is 222. At width 720 they are 48 +
        // 100 = 148 and 248. The margin keeps the scroll view below the frame.
        if (sarva_Constants.screen_width > 720) {
            cursor_parent.getLayoutParams().height = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 15 + 50);
            cursor_parent.getLayoutParams().width = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 15 + 50);
            cursor_parent.requestLayout();
            ViewGroup.MarginLayoutParams scroll_params = (ViewGroup.MarginLayoutParams) scrollview.getLayoutParams();
            scroll_params.topMargin = sarva_AppUtil.dpToPx(this, ( sarva_Constants.screen_width / 15 + 50)+100);
        } else {
            cursor_parent.getLayoutParams().height = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 15 + 100);
            cursor_parent.getLayoutParams().width = sarva_AppUtil.dpToPx(this, sarva_Constants.screen_width / 15 + 100);
            cursor_parent.requestLayout();
            ViewGroup.MarginLayoutParams scroll_params = (ViewGroup.MarginLayoutParams) scrollview.getLayoutParams();
            scroll_params.topMargin = sarva_AppUtil.dpToPx(this, (sarva_Constants.screen_width / 15 + 100)+100);

        }

        color_of_cursor = prefranceData.getCursorColor();
        // The stored position indexes CursorList directly, so a value outside 0 to 11 throws here.
        image_cursor.setImageResource(CursorList[select_positon]);
        // SRC_IN replaces the colour of the swatch and the preview while keeping their shapes.
        cursor_color.setColorFilter(color_of_cursor, PorterDuff.Mode.SRC_IN);
        image_cursor.setColorFilter(color_of_cursor, PorterDuff.Mode.SRC_IN);

        long_press_value = prefranceData.getLongPressDuration();
        Log.e("select_positon", "onCreate: " + long_press_value);
        // Same seconds formatting as the long-press listener.
        String roundOff = String.format("%.02f", long_press_value / 1000);
        long_press_duration_text.setText(roundOff+"s");
        long_press_duration_seekbar.setMin(400);
        long_press_duration_seekbar.setMax(1200);

        long_press_duration_seekbar.setProgress(long_press_value);

        swipe_length_seekbar.setMin(70);
        swipe_length_seekbar.setMax(360);
        swipe_length_value = prefranceData.getSwipeLength();
        swipe_length_text.setText(""+swipe_length_value);
        swipe_length_seekbar.setProgress(swipe_length_value);


        // Each SetOptions call creates a new adapter so the highlighted item matches the stored
        // position. The activity registers for item clicks, and the list scrolls to that item.
        cursorSelectAdapter = new sarva_CursorSelectAdapter(this, CursorList, select_positon);
        recycler_view_cursor.setAdapter(cursorSelectAdapter);
        cursorSelectAdapter.notifyDataSetChanged();
        recycler_view_cursor.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        cursorSelectAdapter.setClickListener(this);
        recycler_view_cursor.scrollToPosition(select_positon);

    }

    /**
     * Binds every view field and registers this activity as the click listener for the restore,
     * done, colour and back views, the four ids that onClick handles.
     */
    public void FindId() {

        default_setting=findViewById(R.id.default_setting);
        default_setting.setOnClickListener(this);
        toolbar_layout=findViewById(R.id.toolbar_layout);
        swipe_length_seekbar=findViewById(R.id.swipe_length_seekbar);
        swipe_length_text=findViewById(R.id.swipe_length_text);
        text_setting = findViewById(R.id.text_setting);
        long_press_duration_seekbar=findViewById(R.id.long_press_duration_seekbar);
        long_press_duration_text=findViewById(R.id.long_press_duration_text);
        done=findViewById(R.id.done);
        done.setOnClickListener(this);
        scrollview = findViewById(R.id.scrollview);
        cursor_parent = findViewById(R.id.cursor_parent);
        image_cursor = findViewById(R.id.image_cursor);
        recycler_view_cursor = findViewById(R.id.recycler_view_cursor);
        cursor_color = findViewById(R.id.cursor_color);
        cursor_color.setOnClickListener(this);
        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        speed_text = findViewById(R.id.speed_text);
        speed_seekbar = findViewById(R.id.speed_seekbar);
        size_text = findViewById(R.id.size_text);
        size_seekbar = findViewById(R.id.size_seekbar);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.cursor_color:
                // 10 is the dialog id passed back to onColorSelected, which does not look at it.
                colorPickerDialogOpen(10);
                break;
            case R.id.default_setting:
                // Restore writes fixed defaults straight to preferences: size step 1, speed 2.0,
                // first cursor, 600 ms long press and swipe length 200. It then notifies the
                // service and reruns SetOptions so the screen shows them. Cancel changes nothing.
                sarva_ConfirmRestoreDialog confirmRestore=new sarva_ConfirmRestoreDialog(this, new sarva_ConfirmRestoreDialog.ExitConfirmClick() {
                    @Override
                    public void onOkClick() {
                             prefranceData.editCursorColor(Color.parseColor("#132828"));
                             prefranceData.editCSize(1);
                             prefranceData.editCSpeed(2.0F);
                             prefranceData.editCursorPosition(0);
                             prefranceData.editIsLongPressDuration(600.0F);
                             prefranceData.editIsSwipeLength(200);
                             Broadcast_Intent(sarva_CursorSettingsActivity.this, sarva_Constants.ACTION_CURSOR_SETTING);
                             SetOptions();
                    }

                    @Override
                    public void onCancelClick() {
                        
                    }
                });
                confirmRestore.show_dialog();
                break;
            case R.id.done:
                // Nothing the user changed is saved before this point. All six values are written
                // together, the service is notified, and the screen closes. Leaving with back
                // keeps the edits out of preferences.
                prefranceData.editCursorColor(color_of_cursor);
                prefranceData.editCSize(c_size);
                prefranceData.editCSpeed(c_speed);
                prefranceData.editCursorPosition(select_positon);
                prefranceData.editIsLongPressDuration(long_press_value);
                prefranceData.editIsSwipeLength(swipe_length_value);
                Broadcast_Intent(sarva_CursorSettingsActivity.this, sarva_Constants.ACTION_CURSOR_SETTING);
                onBackPressed();
                break;

        }
    }

    /**
     * The picker always opens on black, not on the current colour.
     */
    public void colorPickerDialogOpen(int dialogId) {

        ColorPickerDialog.newBuilder()
                .setDialogType(ColorPickerDialog.TYPE_CUSTOM)
                .setAllowPresets(false)
                .setDialogId(dialogId)
                .setColor(Color.BLACK)
                .setShowAlphaSlider(true)
                .show(this);

    }

    @Override
    public void onColorSelected(int dialogId, int color) {

        // Changes only the field and the tints; the colour is saved on Done.
        color_of_cursor = color;
        cursor_color.setColorFilter(color_of_cursor, PorterDuff.Mode.SRC_IN);
        image_cursor.setColorFilter(color_of_cursor, PorterDuff.Mode.SRC_IN);

    }

    @Override
    public void onDialogDismissed(int dialogId) {

    }

    @Override
    public void CursorSelectedClick(int position) {
        // Updates only the preview; the position is saved on Done.
        select_positon = position;
        image_cursor.setImageResource(CursorList[select_positon]);
    }

    /**
     * Sends an action-only broadcast, but only when sarva_AppUtil.isMyServiceRunning reports
     * sarva_MouseTouchPadService as running; otherwise nothing is sent. The check uses this
     * activity and the send uses the context passed in.
     */
    public void Broadcast_Intent(Context context, String Action) {
        boolean isAccessibilityRunning = sarva_AppUtil.isMyServiceRunning(sarva_MouseTouchPadService.class, this);
        if (isAccessibilityRunning) {
            Intent intent = new Intent(Action);
            context.sendBroadcast(intent);
        }

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }
}
