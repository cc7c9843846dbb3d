/*
 * Runs the accessibility service with the system state it looks for set up first. Tests then drive
 * it through the main screen's toggle, touches on its overlay views, settings broadcasts,
 * configuration and window changes, and the notification's action. setUp lists the service as
 * enabled in the AccessibilityManager and as running in the ActivityManager, creates it and calls
 * onServiceConnected, so every test starts from a connected service. Which overlays are showing is
 * read from the shadow of the service's windowManager. Gestures and global actions are read from
 * the service's shadow, so assertions see what the service handed to the system.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_mouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.accessibilityservice.GestureDescription;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.RectF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityService;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_MainActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_SplashActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_TouchSettingsActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

/** The service as the app reaches it: enabled in accessibility settings, running, toggled from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    Application app;
    sarva_PrefranceData prefs;
    sarva_MouseTouchPadService service;
    ImageView toggle;
    /**
     * Kept so a test can destroy the main screen and count the receivers it leaves behind.
     */
    ActivityController<sarva_MainActivity> mainScreen;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new sarva_PrefranceData(app);
        // The enabled list holds one AccessibilityServiceInfo whose private mResolveInfo names
        // this app's package and the service class. That field is set by reflection.
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = new ServiceInfo();
        resolveInfo.serviceInfo.packageName = app.getPackageName();
        resolveInfo.serviceInfo.name = sarva_MouseTouchPadService.class.getName();
        AccessibilityServiceInfo info = new AccessibilityServiceInfo();
        ReflectionHelpers.setField(info, "mResolveInfo", resolveInfo);
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE))
                .setEnabledAccessibilityServiceList(Collections.singletonList(info));
        // The running-services list holds one entry naming the service component.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, sarva_MouseTouchPadService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        // setupService only creates the service; onServiceConnected is then called directly, as
        // the system would after connecting.
        service = Robolectric.setupService(sarva_MouseTouchPadService.class);
        service.onServiceConnected();
    }

    /** Opens the main screen and taps its on/off image, as a user turns the touchpad on. */
    void startFromMainScreen() {
        mainScreen = Robolectric.buildActivity(sarva_MainActivity.class).setup();
        toggle = mainScreen.get().findViewById(R.id.enable_touchpad);
        // The idle lets the toggle's posted work, such as adding the overlay windows, finish
        // before tests assert on them.
        toggle.performClick();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    boolean shown(View view) {
        // A view counts as shown only while it is among the shadow window manager's added views,
        // so a removed overlay reads false.
        return ((ShadowWindowManagerImpl) Shadow.extract(service.windowManager)).getViews().contains(view);
    }

    /**
     * The touchpad and the cursor are expected to appear and disappear together, while the
     * minimize icon is checked on its own.
     */
    void assertPad(boolean pad, boolean icon) {
        assertEquals(pad, shown(service.touchpad_view));
        assertEquals(pad, shown(service.cursor_view));
        assertEquals(icon, shown(service.minimize_view));
    }

    View pad(int id) {
        return service.touchpad_view.findViewById(id);
    }

    static void touch(View view, int action, float x, float y) {
        // Down and event times are both 0; x and y are in the view's own coordinates. The event is
        // recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    List<ShadowAccessibilityService.GestureDispatch> gestures() {
        return ((ShadowAccessibilityService) Shadow.extract(service)).getGesturesDispatched();
    }

    GestureDescription.StrokeDescription lastStroke() {
        List<ShadowAccessibilityService.GestureDispatch> all = gestures();
        // This is the first stroke of the most recent gesture; with no gesture dispatched, the
        // index is -1 and get throws.
        return all.get(all.size() - 1).description().getStroke(0);
    }

    static RectF bounds(GestureDescription.StrokeDescription stroke) {
        RectF bounds = new RectF();
        // Exact bounds are computed, so a single-point stroke, as a tap makes, yields a zero-size
        // rect at that point.
        stroke.getPath().computeBounds(bounds, true);
        return bounds;
    }

    int toggleImage() {
        return shadowOf(toggle.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void mainScreenToggleShowsAndHidesPadAndCursor() {
        startFromMainScreen();
        assertPad(true, false);
        // While the pad shows, the toggle carries the off image.
        assertEquals(R.drawable.off, toggleImage());
        assertTrue(prefs.getEnableTouchPad());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The foreground notification's content intent opens the splash screen.
        assertEquals(sarva_SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The cursor starts at the screen's centre with the cursor preview's size.
        assertEquals(service.screen_width / 2, service.cursor_params.x);
        assertEquals(service.screen_height / 2, service.cursor_params.y);
        // The expected width uses sarva_Constants.screen_width, not the service's own screen_width
        // field.
        assertEquals(sarva_Constants.screen_width / 15 + prefs.getCSize() * 10, service.cursor_params.width);

        toggle.performClick();
        idle();
        assertPad(false, false);
        assertEquals(R.drawable.on, toggleImage());
        assertFalse(prefs.getEnableTouchPad());
        // Turning the pad off also takes the service out of the foreground.
        assertTrue(shadowOf(service).isForegroundStopped());

        // Leaving the main screen unregisters its receiver.
        int receivers = shadowOf(app).getRegisteredReceivers().size();
        // The count is taken just before destroy, so exactly one receiver is expected to go.
        mainScreen.destroy();
        assertEquals(receivers - 1, shadowOf(app).getRegisteredReceivers().size());
    }

    @Test
    public void tapClicksAtCursorAndDragMovesItBySpeed() {
        prefs.editCSpeed(3);
        startFromMainScreen();
        View touch = pad(R.id.touch_bg);
        int x = service.cursor_params.x, y = service.cursor_params.y;
        touch(touch, MotionEvent.ACTION_DOWN, 10, 10);
        touch(touch, MotionEvent.ACTION_UP, 10, 10);
        // A down and up without movement dispatches one gesture, a single point at the cursor's
        // position.
        assertEquals(1, gestures().size());
        assertEquals(new RectF(x, y, x, y), bounds(lastStroke()));

        touch(touch, MotionEvent.ACTION_DOWN, 10, 10);
        touch(touch, MotionEvent.ACTION_MOVE, 40, 30);
        touch(touch, MotionEvent.ACTION_UP, 40, 30);
        // With speed 3, the finger moves (30, 20), so the cursor moves 3 × 30 = 90 and 3 × 20 =
        // 60.
        assertEquals(x + 90, service.cursor_params.x);
        assertEquals(y + 60, service.cursor_params.y);
        // A drag moves the cursor but dispatches no gesture, so the count stays at 1.
        assertEquals(1, gestures().size());

        // Kept on the screen.
        touch(touch, MotionEvent.ACTION_DOWN, 0, 0);
        // At speed 3 this is (3000, -3000); the cursor is clamped to x = screen_width - 1 and y =
        // 0.
        touch(touch, MotionEvent.ACTION_MOVE, 1000, -1000);
        assertEquals(service.screen_width - 1, service.cursor_params.x);
        assertEquals(0, service.cursor_params.y);
    }

    @Test
    public void longPressAndArrowsStrokeFromCursor() {
        prefs.editIsSwipeLength(100);
        startFromMainScreen();
        int x = service.cursor_params.x, y = service.cursor_params.y;
        pad(R.id.card_longpress).performClick();
        // A long press is a 600 ms stroke at a single point under the cursor.
        assertEquals(600, lastStroke().getDuration());
        assertEquals(new RectF(x, y, x, y), bounds(lastStroke()));

        pad(R.id.card_right_arrow).performClick();
        // Each arrow strokes from the cursor by the stored swipe length, here 100 px, in its
        // direction.
        assertEquals(new RectF(x, y, x + 100, y), bounds(lastStroke()));
        pad(R.id.card_left_arrow).performClick();
        assertEquals(new RectF(x - 100, y, x, y), bounds(lastStroke()));
        pad(R.id.card_bottom_arrow).performClick();
        assertEquals(new RectF(x, y, x, y + 100), bounds(lastStroke()));
        // The length is changed after the pad started, and the next stroke uses it, so the swipe
        // length is read at each click. A 360 px upward stroke from the centre ends at y = 0, the
        // screen's top.
        prefs.editIsSwipeLength(360);
        pad(R.id.card_top_arrow).performClick();
        assertEquals(new RectF(x, 0, x, y), bounds(lastStroke()));
    }

    @Test
    public void navigationButtonsPerformGlobalActions() {
        startFromMainScreen();
        pad(R.id.card_n_back).performClick();
        pad(R.id.card_n_home).performClick();
        pad(R.id.card_n_recent).performClick();
        pad(R.id.card_notification).performClick();
        // The four navigation cards map, in click order, to back, home, recents and notifications.
        assertEquals(Arrays.asList(AccessibilityService.GLOBAL_ACTION_BACK, AccessibilityService.GLOBAL_ACTION_HOME,
                        AccessibilityService.GLOBAL_ACTION_RECENTS, AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS),
                ((ShadowAccessibilityService) Shadow.extract(service)).getGlobalActionsPerformed());
    }

    @Test
    public void minimizeRestoreAndMoveHandle() {
        startFromMainScreen();
        pad(R.id.card_minimize).performClick();
        // Minimizing removes the pad and cursor and shows only the icon; clicking the icon
        // restores them.
        assertPad(false, true);
        assertEquals(sarva_Constants.screen_width / 9 + prefs.getMinimizeSize() * 10, service.minimize_params.width);
        service.minimize_view.performClick();
        assertPad(true, false);

        int x = service.touch_params.x, y = service.touch_params.y;
        View handle = pad(R.id.card_swipe_move);
        touch(handle, MotionEvent.ACTION_DOWN, 100, 100);
        touch(handle, MotionEvent.ACTION_MOVE, 70, 80);
        // The handle moves the touchpad window by the finger's exact delta (-30, -20), with no
        // speed factor.
        assertEquals(x - 30, service.touch_params.x);
        assertEquals(y - 20, service.touch_params.y);
    }

    @Test
    public void settingsScreensReapplyToShowingWindows() {
        startFromMainScreen();
        // Default direction 7: right bottom.
        assertEquals(service.screen_width - service.touch_params.width, service.touch_params.x);
        assertEquals(service.screen_height - service.touch_params.height, service.touch_params.y);
        // Done on the touchpad settings screen moves the already-showing pad once the looper
        // idles.
        sarva_TouchSettingsActivity settings = Robolectric.buildActivity(sarva_TouchSettingsActivity.class).setup().get();
        settings.findViewById(R.id.radio_left_top).performClick();
        settings.findViewById(R.id.done).performClick();
        idle();
        assertEquals(0, service.touch_params.x);
        assertEquals(0, service.touch_params.y);

        prefs.editCSize(3);
        prefs.editMinimizeSize(2);
        app.sendBroadcast(new Intent(sarva_Constants.ACTION_CURSOR_SETTING));
        app.sendBroadcast(new Intent(sarva_Constants.ACTION_MINIMIZE_SETTING));
        idle();
        // Each size step adds 10 px, so a cursor size of 3 adds 30 and a minimize size of 2 adds
        // 20.
        assertEquals(sarva_Constants.screen_width / 15 + 30, service.cursor_params.width);
        assertEquals(sarva_Constants.screen_width / 9 + 20, service.minimize_params.width);
    }

    @Test
    public void hidesInLandscapeAndWhileKeyboardShows() {
        // With hide-in-landscape stored as true, a landscape configuration removes the pad and
        // cursor, and portrait brings them back.
        prefs.editHideLandscap(true);
        startFromMainScreen();
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        assertPad(false, false);
        RuntimeEnvironment.setQualifiers("+port");
        service.onConfigurationChanged(app.getResources().getConfiguration());
        assertPad(true, false);

        AccessibilityWindowInfo keyboard = AccessibilityWindowInfo.obtain();
        shadowOf(keyboard).setType(AccessibilityWindowInfo.TYPE_INPUT_METHOD);
        ShadowAccessibilityService shadow = Shadow.extract(service);
        shadow.setWindows(Collections.singletonList(keyboard));
        // After a windows-changed event, the service looks at the window list, and an input-method
        // window among them hides the overlays.
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        assertPad(false, false);
        shadow.setWindows(Collections.<AccessibilityWindowInfo>emptyList());
        service.onAccessibilityEvent(AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOWS_CHANGED));
        assertPad(true, false);
    }

    @Test
    public void notificationActionTogglesAndShutdownStops() throws Exception {
        startFromMainScreen();
        // The foreground notification's first action toggles the pad, and the main screen's toggle
        // image follows each change.
        Notification.Action action = shadowOf(service).getLastForegroundNotification().actions[0];
        action.actionIntent.send();
        idle();
        assertPad(false, false);
        assertEquals(R.drawable.on, toggleImage());
        action.actionIntent.send();
        idle();
        assertPad(true, false);
        assertEquals(R.drawable.off, toggleImage());

        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        idle();
        // Shutdown only starts the service with the STOP action; the test delivers that intent
        // itself through onStartCommand.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(sarva_Constants.STOP, stop.getAction());
        service.onStartCommand(stop, 0, 1);
        idle();
        assertPad(false, false);
        assertFalse(prefs.getEnableTouchPad());
        assertEquals(R.drawable.on, toggleImage());
    }
}
