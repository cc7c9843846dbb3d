/*
 * Robolectric tests that start at the launcher activity and move between screens by clicking views
 * and reading the started-activity intents from the shadows, rather than launching each screen
 * directly. hub builds the launcher screen, and tap clicks a view and returns the next started
 * intent. open checks that intent's target and builds that activity, and main chains hub with the
 * Get started tap. Delayed work such as loading dialogs runs when wait advances the paused main
 * looper. Store links are checked against the app's own package name, so the tests hold under any
 * application id.
 */
package tortedor.mousecursortouchpad.visiblemosue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_CursorSettingsActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_End_Activity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_MainActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_MinimizeSettingActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_OverlayPermissionActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_Other_Activity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_PrivacyPolicyActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_TouchSettingsActivity;

/** The hub, exit, main, privacy and hint screens, reached from the launcher as a user's taps would. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The market-scheme page for this package; it is the intent the rate buttons send and the
     * intent a fake store is registered for.
     */
    private static String storePage() {
        return "market://details?id=" + app().getPackageName();
    }

    /**
     * Robolectric holds posted tasks until the main looper is idled; this runs everything due
     * within the given number of seconds.
     */
    private static void wait(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The hub, started from the launcher's intent. */
    private static sarva_Other_Activity hub() {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Fails if the launcher entry no longer points at the hub.
        assertEquals(sarva_Other_Activity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(sarva_Other_Activity.class, launch).setup().get();
    }

    /** Taps the view and returns the activity intent that the tap started, or null. */
    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Consumes the next started intent, so a later tap reads a fresh one; the result is null
        // when the click started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Checks that the intent targets the expected screen before building it, so a wrong
        // navigation fails here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hub, then Get started. */
    private static sarva_MainActivity main() {
        return open(sarva_MainActivity.class, tap(hub(), R.id.getstarted));
    }

    private static void assertOpensStorePage(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(storePage(), intent.getDataString());
    }

    private static void assertSharesStoreLink(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + app().getPackageName()));
    }

    @Test
    public void loadingDialogsCloseByThemselves() {
        sarva_Other_Activity hub = hub();
        assertTrue(hub.findViewById(R.id.native_ad_container) instanceof LinearLayout);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof ProgressDialog);
        assertTrue(loading.isShowing());
        // After six seconds of queued work the dialog has closed by itself, with no user input.
        wait(6);
        assertFalse(loading.isShowing());

        hub.findViewById(R.id.getstarted).performClick();
        open(sarva_MainActivity.class, shadowOf(hub).getNextStartedActivity());
        Dialog mainLoading = ShadowDialog.getLatestDialog();
        // A different dialog, shown by the main screen itself.
        assertTrue(mainLoading != loading && mainLoading.isShowing());
        wait(6);
        assertFalse(mainLoading.isShowing());
    }

    @Test
    public void getStartedOpensTheMainScreen() {
        sarva_MainActivity main = main();
        assertNotNull(main.findViewById(R.id.enable_touchpad));
        assertFalse(main.isFinishing());
    }

    @Test
    public void shareStartsAChooserWithTheStoreLink() {
        assertSharesStoreLink(tap(hub(), R.id.share));
    }

    @Test
    public void rateToastsWithoutAStoreAppAndOpensTheStorePageWithOne() {
        // With checkActivities on, starting an intent that no activity resolves fails; the screen
        // answers with a toast and records no started intent.
        shadowOf(app()).checkActivities(true);
        sarva_Other_Activity hub = hub();
        assertNull(tap(hub, R.id.rateasapp));
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());

        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "com.example.store";
        store.activityInfo.name = "com.example.store.Details";
        // Registering a resolver for exactly the store intent makes the same tap succeed.
        shadowOf(app().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(storePage())), store);
        assertOpensStorePage(tap(hub, R.id.rateasapp));
    }

    @Test
    public void moreAppsOpensTheDeveloperPageAndToastsWithoutABrowser() {
        sarva_Other_Activity hub = hub();
        Intent page = tap(hub, R.id.showmoreapp);
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

        // Before this point the developer-page intent is simply recorded; with checking on and no
        // browser registered, the tap toasts instead.
        shadowOf(app()).checkActivities(true);
        assertNull(tap(hub, R.id.showmoreapp));
        assertEquals("Network Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyOpensThePrivacyScreenWhichShowsTheBundledPage() throws Exception {
        sarva_PrivacyPolicyActivity privacy = open(sarva_PrivacyPolicyActivity.class, tap(hub(), R.id.privacy));
        WebView web = privacy.findViewById(R.id.privacypolicyweb);
        // The page loads from the app's assets, and the asset itself must mention the
        // accessibility service.
        assertEquals("file:///android_asset/privacypoilicy.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = privacy.getAssets().open("privacypoilicy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("accessibility service"));
        }
        privacy.findViewById(R.id.btn_back).performClick();
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backOpensTheExitScreenWhoseNoReturnsToTheHubAndYesLeaves() {
        sarva_Other_Activity hub = hub();
        // Back finishes the hub and starts the exit screen.
        hub.onBackPressed();
        assertTrue(hub.isFinishing());
        sarva_End_Activity exit = open(sarva_End_Activity.class, shadowOf(hub).getNextStartedActivity());
        // No starts the hub again while the exit screen stays open; Yes then finishes it.
        assertEquals(sarva_Other_Activity.class.getName(), tap(exit, R.id.no).getComponent().getClassName());
        assertFalse(exit.isFinishing());
        exit.findViewById(R.id.yes).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void mainScreenRowsOpenTheThreeSettingsScreens() {
        sarva_MainActivity main = main();
        open(sarva_CursorSettingsActivity.class, tap(main, R.id.cursor_setting));
        open(sarva_MinimizeSettingActivity.class, tap(main, R.id.minimize_setting));
        open(sarva_TouchSettingsActivity.class, tap(main, R.id.touchpade_setting));
    }

    /** Opens the main screen's menu and taps its row at the given position. */
    private static void tapMenuRow(sarva_MainActivity main, int position, String label) {
        main.findViewById(R.id.menu).performClick();
        ListPopupWindow menu = shadowOf(app()).getLatestListPopupWindow();
        assertTrue(menu.isShowing());
        ListView list = menu.getListView();
        // The menu holds three rows: share, rate and privacy, at positions 0 to 2.
        assertEquals(3, list.getAdapter().getCount());
        // getView builds a fresh row whose click handler reports this position to the main screen.
        View row = list.getAdapter().getView(position, null, list);
        assertEquals(label, ((TextView) row.findViewById(R.id.txt_item)).getText().toString());
        row.performClick();
        // Handling the row also dismisses the popup.
        assertFalse(menu.isShowing());
    }

    @Test
    public void menuListSharesRatesAndOpensThePrivacyScreen() {
        sarva_MainActivity main = main();
        tapMenuRow(main, 0, "Share App");
        assertSharesStoreLink(shadowOf(main).getNextStartedActivity());

        tapMenuRow(main, 1, "Rate App");
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Later closes the rating dialog without starting any activity.
        rate.findViewById(R.id.txt_later).performClick();
        assertFalse(rate.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        tapMenuRow(main, 1, "Rate App");
        rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.txt_rate).performClick();
        assertFalse(rate.isShowing());
        assertOpensStorePage(shadowOf(main).getNextStartedActivity());

        tapMenuRow(main, 2, "Privacy Policy");
        assertEquals(sarva_PrivacyPolicyActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void hintScreenOpensWhenTheServiceIsOffAndClosesAtATouch() {
        sarva_MainActivity main = main();
        // The accessibility service is not enabled in the test, so the switch starts the hint
        // screen after a short delay, which is why the test waits one second.
        main.findViewById(R.id.enable_touchpad).performClick();
        wait(1);
        Intent hint = shadowOf(main).getNextStartedActivity();
        assertEquals("Find and allow accessibility service.", hint.getStringExtra("Title"));
        sarva_OverlayPermissionActivity screen = open(sarva_OverlayPermissionActivity.class, hint);
        assertFalse(screen.isFinishing());
        // A down event on the root view finishes the hint screen.
        screen.findViewById(R.id.rl_main).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(screen.isFinishing());
    }
}
