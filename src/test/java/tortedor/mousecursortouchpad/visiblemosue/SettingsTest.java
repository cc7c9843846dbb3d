/*
 * Drives the cursor, minimize and touchpad settings screens the way a user reaches them. Each test
 * starts the main screen, clicks one of its rows and builds whichever activity that click started.
 * It then drags seek bars, picks colours through the picker dialog and presses Done, Back or the
 * restore-defaults button. Results are checked twice: in the screen's labels and previews, and in
 * the preferences read back through a fresh sarva_PrefranceData. The main looper is idled after
 * opening a screen and around each colour pick, so that posted work has run before anything is
 * asserted.
 */
package tortedor.mousecursortouchpad.visiblemosue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_CursorSettingsActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_MainActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_MinimizeSettingActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_TouchSettingsActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_tickseekbar.sarva_TickSeekBar;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

/** The three settings screens and the colour picker, opened from the main screen's rows as a user's taps would. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The row must be one whose click starts screen, because the intent recorded by that click is
     * what builds the returned activity. The seven-second idle runs main-looper tasks posted
     * within that span before any label is read.
     */
    private <T extends Activity> T open(int row, Class<T> screen) {
        sarva_MainActivity main = Robolectric.buildActivity(sarva_MainActivity.class).setup().get();
        main.findViewById(row).performClick();
        T activity = Robolectric.buildActivity(screen, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(7));
        return activity;
    }

    /** Drags the bar's thumb from its left end to the given fraction of its track. */
    private static void drag(sarva_TickSeekBar bar, float fraction) {
        // Ten dp in pixels, treated as the thumb radius. The touch-down point and both ends of the
        // usable track are inset by it, so fraction 0 lands on the left end and 1 on the right. At
        // density 1 on a 400 px bar, 0.5 gives x = 10 + 380 × 0.5 = 200; a fraction above 1 puts x
        // past the right end.
        float radius = 10 * bar.getResources().getDisplayMetrics().density;
        float x = radius + (bar.getWidth() - 2 * radius) * fraction;
        // The three events share one down time, and their event times step by 50 ms, so the bar
        // receives them in order as a single drag along y = 5.
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, radius, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the picker from a swatch, types a colour into its hex field and presses Select. */
    private static void pickColour(FragmentActivity activity, int swatch, String hex) {
        activity.findViewById(swatch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up by its fragment tag only after the idle, because the fragment
        // transaction started by the swatch click commits when the looper runs.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("color-picker-dialog");
        AlertDialog dialog = (AlertDialog) picker.getDialog();
        EditText hexField = dialog.findViewById(com.jaredrummler.android.colorpicker.R.id.cpv_hex);
        hexField.requestFocus();
        hexField.setText(hex);
        // The idle after Select lets the chosen colour reach the screen before the caller asserts
        // on it.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cursorSettingsShowSavedValuesAndDoneSavesDraggedSpeedAndPickedColour() {
        // Before any change, the screen shows the stored speed, long-press duration and swipe
        // length.
        sarva_CursorSettingsActivity screen = open(R.id.cursor_setting, sarva_CursorSettingsActivity.class);
        assertEquals("2.0", text(screen, R.id.speed_text));
        assertEquals("0.60s", text(screen, R.id.long_press_duration_text));
        assertEquals("400", text(screen, R.id.swipe_length_text));

        drag(screen.findViewById(R.id.speed_seekbar), 0.5f);
        assertEquals("3.5", text(screen, R.id.speed_text));
        // A fraction of 2 drags past the right end, and the label still reads 360, so 360 is the
        // value held at the bar's end.
        drag(screen.findViewById(R.id.swipe_length_seekbar), 2f);
        assertEquals("360", text(screen, R.id.swipe_length_text));
        // The hex text is ARGB, and the saved int 0x80FF0000 keeps its 0x80 alpha byte, so the
        // picker's alpha passes through to the stored colour.
        pickColour(screen, R.id.cursor_color, "80FF0000");
        screen.findViewById(R.id.done).performClick();

        // A new preferences object reads what Done wrote to storage, not the screen's own fields.
        sarva_PrefranceData saved = new sarva_PrefranceData(screen);
        assertEquals(3.5f, saved.getCSpeed(), 0.001f);
        assertEquals(360, saved.getSwipeLength());
        assertEquals(0x80FF0000, saved.getCursorColor());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void cursorBackDiscardsAndRestoreAsksThenWritesDefaults() {
        sarva_CursorSettingsActivity screen = open(R.id.cursor_setting, sarva_CursorSettingsActivity.class);
        drag(screen.findViewById(R.id.speed_seekbar), 1f);
        // Back after dragging the speed to its maximum leaves the stored speed at 2.
        screen.findViewById(R.id.btn_back).performClick();
        sarva_PrefranceData saved = new sarva_PrefranceData(screen);
        assertEquals(2f, saved.getCSpeed(), 0.001f);

        screen = open(R.id.cursor_setting, sarva_CursorSettingsActivity.class);
        screen.findViewById(R.id.default_setting).performClick();
        // The same saved object reads different values before and after the confirmation, so its
        // getters read storage on each call. The restore click alone has not yet written anything.
        assertEquals(400, saved.getSwipeLength());
        // The latest dialog is the confirmation opened by the restore button, and txt_ok is its
        // confirm view.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertEquals(200, saved.getSwipeLength());
        assertEquals(Color.parseColor("#132828"), saved.getCursorColor());
        assertEquals("200", text(screen, R.id.swipe_length_text));
    }

    @Test
    public void minimizeSettingsPreviewFollowsAndDoneSaves() {
        sarva_MinimizeSettingActivity screen = open(R.id.minimize_setting, sarva_MinimizeSettingActivity.class);
        // At 0.3 the label reads 70 % and the preview alpha is 0.7, while the stored value is 30.
        // The bar holds transparency; the label and preview show 100 minus it as opacity.
        drag(screen.findViewById(R.id.minimize_transpcy), 0.3f);
        assertEquals("70 %", text(screen, R.id.opacitytext));
        assertEquals(0.7f, screen.findViewById(R.id.image_minimize).getAlpha(), 0.01f);
        pickColour(screen, R.id.minimize_color_select, "FF00FF00");
        screen.findViewById(R.id.done).performClick();

        sarva_PrefranceData saved = new sarva_PrefranceData(screen);
        assertEquals(30, saved.getMinimizeTrancpy());
        assertEquals(Color.GREEN, saved.getMinimizeColor());

        screen = open(R.id.minimize_setting, sarva_MinimizeSettingActivity.class);
        screen.findViewById(R.id.default_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // After restoring, a transparency of 0 shows as 100 %.
        assertEquals(0, saved.getMinimizeTrancpy());
        assertEquals("100 %", text(screen, R.id.opacitytext));

        // Leaving the screen lets go of its banner.
        Robolectric.buildActivity(sarva_MinimizeSettingActivity.class).setup().destroy();
        // The banner is a static field, so it is read by reflection on the class.
        assertNull(ReflectionHelpers.getStaticField(sarva_MinimizeSettingActivity.class, "mAdView"));
    }

    @Test
    public void touchpadSettingsPositionSwitchAndColourAreSavedOnDone() {
        sarva_TouchSettingsActivity screen = open(R.id.touchpade_setting, sarva_TouchSettingsActivity.class);
        RadioButton rightBottom = screen.findViewById(R.id.radio_right_bottom);
        // Right-bottom is checked on opening, and clicking left-top unchecks it, so the radios act
        // as one group. Left-top is stored as direction 0.
        assertTrue(rightBottom.isChecked());
        screen.findViewById(R.id.radio_left_top).performClick();
        assertFalse(rightBottom.isChecked());

        screen.findViewById(R.id.navigation_cb).performClick();
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.ll_navigation).getVisibility());
        pickColour(screen, R.id.touch_bg, "FF0000FF");
        // The touchpad preview's card takes the picked colour at once, before Done.
        assertEquals(Color.BLUE, ((CardView) screen.findViewById(R.id.layout_touch)).getCardBackgroundColor().getDefaultColor());
        pickColour(screen, R.id.longpress_icon, "FFFFFF00");
        screen.findViewById(R.id.done).performClick();

        sarva_PrefranceData saved = new sarva_PrefranceData(screen);
        assertEquals(0, saved.getTouchpadDirection());
        assertTrue(saved.getPositionChange());
        assertFalse(saved.getNavigationShow());
        assertEquals(Color.BLUE, saved.getTouchPadColor());
        assertEquals(Color.YELLOW, saved.getLongIconPressColor());
    }
}
