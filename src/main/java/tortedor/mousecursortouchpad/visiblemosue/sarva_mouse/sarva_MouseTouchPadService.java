/*
 * Runs as an accessibility service that puts up to three overlay windows on screen: a touchpad
 * panel, a cursor image that takes no touches, and a round minimize icon. Touches on the panel
 * become gestures dispatched at the cursor's position, or global actions such as back and home.
 * onServiceConnected builds the views and their params, applies the saved settings, registers a
 * receiver for start, stop and settings broadcasts, and starts if the saved flag is on. Every
 * visibility change goes through Update, which works out from the enable, minimize, keyboard and
 * landscape state which windows belong on screen. Window keeps shown_views in step with the window
 * manager, and Refresh pushes new sizes, colors and places only to windows already shown.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_mouse;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.GestureDescription;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityWindowInfo;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

import tortedor.mousecursortouchpad.visiblemosue.R;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_CursorSettingsActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_activity.sarva_SplashActivity;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_Constants;
import tortedor.mousecursortouchpad.visiblemosue.sarva_utility.sarva_PrefranceData;

/**
 * Shows the touchpad window, the cursor window and the minimize icon window as accessibility
 * overlays, and turns touches on the pad into gestures at the cursor and global actions.
 */
public class sarva_MouseTouchPadService extends AccessibilityService implements View.OnClickListener, View.OnTouchListener {
    static final String CHANNEL_ID = "sarva_touchpad";
    static final int NOTIFICATION_ID = 101;
    sarva_PrefranceData prefranceData;
    WindowManager windowManager;
    View touchpad_view;
    ImageView cursor_view, minimize_view;
    WindowManager.LayoutParams touch_params, cursor_params, minimize_params;
    /**
     * Views currently attached to the window manager; Window and Refresh check it so addView,
     * removeView and updateViewLayout run only when they match the view's real state.
     */
    ArrayList<View> shown_views = new ArrayList<>();
    /**
     * is_moved tells ACTION_UP whether the current touch went past the touch slop, which decides
     * between a click and a finished drag.
     */
    boolean is_minimize, is_landscape, is_keyboard, is_moved;
    /**
     * start_x and start_y hold the pad window's place at ACTION_DOWN, so a handle drag sets the
     * window to that start plus the finger's total travel since down_x and down_y.
     */
    int screen_width, screen_height, start_x, start_y;
    /**
     * cursor_x and cursor_y keep the unrounded cursor point, so small scaled deltas add up instead
     * of being lost to the int truncation in cursor_params; last_x and last_y hold the previous
     * raw event for per-event deltas.
     */
    float cursor_x, cursor_y, down_x, down_y, last_x, last_y;

    /**
     * Lets other screens drive the running service: start and stop toggle the overlays, and each
     * settings action reapplies only that window's look; the touchpad action re-places the pad
     * only when getPositionChange is true.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (sarva_Constants.ACTION_START.equals(action)) {
                Start();
            } else if (sarva_Constants.ACTION_STOP.equals(action)) {
                Stop();
            } else if (sarva_Constants.ACTION_CURSOR_SETTING.equals(action)) {
                ApplyCursor();
            } else if (sarva_Constants.ACTION_TOUCHPAD_SETTING.equals(action)) {
                ApplyTouchpad(prefranceData.getPositionChange());
            } else if (sarva_Constants.ACTION_MINIMIZE_SETTING.equals(action)) {
                ApplyMinimize();
            }
        }
    };

    /**
     * Preferences and the window manager are set up here, before onServiceConnected or any
     * broadcast can use them.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        prefranceData = new sarva_PrefranceData(this);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        // The screen size must be known before the cursor is centered and the pad is placed below.
        ScreenSize();
        is_landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        // Inflated with no parent, because the window manager becomes its parent when Window adds
        // it.
        touchpad_view = LayoutInflater.from(this).inflate(R.layout.sarva_layout_touchpad, null);
        touch_params = Params(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        int[] buttons = {R.id.card_longpress, R.id.card_notification, R.id.card_minimize, R.id.card_left_arrow,
                R.id.card_right_arrow, R.id.card_top_arrow, R.id.card_bottom_arrow, R.id.card_n_back,
                R.id.card_n_home, R.id.card_n_recent};
        for (int id : buttons) {
            touchpad_view.findViewById(id).setOnClickListener(this);
        }
        // Both touch areas share onTouch, which tells them apart by view id: touch_bg moves the
        // cursor and card_swipe_move drags the pad.
        touchpad_view.findViewById(R.id.touch_bg).setOnTouchListener(this);
        touchpad_view.findViewById(R.id.card_swipe_move).setOnTouchListener(this);

        cursor_view = new ImageView(this);
        // The cursor window takes no touches, so a gesture dispatched at its place reaches the app
        // beneath; FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen's bounds near an
        // edge.
        cursor_params = Params(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // Starts at the centre; for example, on a 1080×2340 screen the cursor's top-left goes to
        // 540, 1170. Only the params change here, since the window is not shown yet.
        MoveCursor(screen_width / 2f, screen_height / 2f);

        minimize_view = new ImageView(this);
        minimize_view.setImageResource(R.drawable.minimize_round);
        minimize_view.setOnClickListener(this);
        minimize_params = Params(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        // Passing true places the pad at the saved edge or corner; these three calls only fill in
        // params, because Refresh skips windows not yet shown.
        ApplyTouchpad(true);
        ApplyCursor();
        ApplyMinimize();

        IntentFilter filter = new IntentFilter();
        filter.addAction(sarva_Constants.ACTION_START);
        filter.addAction(sarva_Constants.ACTION_STOP);
        filter.addAction(sarva_Constants.ACTION_CURSOR_SETTING);
        filter.addAction(sarva_Constants.ACTION_TOUCHPAD_SETTING);
        filter.addAction(sarva_Constants.ACTION_MINIMIZE_SETTING);
        // Registered only in this method, and touchpad_view is set earlier in it, which is why
        // onDestroy uses touchpad_view to decide whether to unregister.
        registerReceiver(receiver, filter);
        if (prefranceData.getEnableTouchPad()) {
            Start();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Started with startForegroundService (sarva_ShutDownReceiver), so go foreground at once.
        startForeground(NOTIFICATION_ID, TouchpadNotification());
        // A STOP action in the start intent turns the overlays off after the service has gone
        // foreground.
        if (intent != null && sarva_Constants.STOP.equals(intent.getAction())) {
            Stop();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Clears minimize so a start shows the full pad rather than the icon, and saves the flag so
     * Update and the next connection see it; ButtonChangestart tells other screens.
     */
    public void Start() {
        prefranceData.editEnableTouchPad(true);
        is_minimize = false;
        Update();
        sendBroadcast(new Intent("ButtonChangestart"));
        startForeground(NOTIFICATION_ID, TouchpadNotification());
    }

    /**
     * is_minimize is left as it is; Update removes all three windows because the saved flag is now
     * false.
     */
    public void Stop() {
        prefranceData.editEnableTouchPad(false);
        Update();
        sendBroadcast(new Intent("ButtonChangestop"));
        stopForeground(true);
    }

    /**
     * The content tap opens the splash screen, and the action sends TouchpadClick to
     * sarva_NotificationReceiver; request codes 0 and 1 keep the two PendingIntents apart.
     */
    Notification TouchpadNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        PendingIntent open = PendingIntent.getActivity(this, 0,
                new Intent(this, sarva_SplashActivity.class), PendingIntent.FLAG_IMMUTABLE);
        PendingIntent toggle = PendingIntent.getBroadcast(this, 1,
                new Intent(this, sarva_NotificationReceiver.class).setAction("TouchpadClick"), PendingIntent.FLAG_IMMUTABLE);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.cursor_1)
                .setContentTitle(getString(R.string.app_name))
                .setContentIntent(open)
                .addAction(0, "Touchpad on/off", toggle)
                .setOngoing(true)
                .build();
    }

    /**
     * Shows or removes each window: pad and cursor while enabled and not minimized, the icon while
     * minimized, none while hidden for landscape or the keyboard.
     */
    void Update() {
        // Null until onServiceConnected has run, so broadcasts or events that arrive earlier
        // change nothing.
        if (touchpad_view == null) {
            return;
        }
        // For example, with the service enabled, the device in landscape and hide-landscape on,
        // show is false, so all three windows go whatever is_minimize is.
        boolean show = prefranceData.getEnableTouchPad() && !is_keyboard
                && !(is_landscape && prefranceData.getHideLandscape());
        Window(touchpad_view, touch_params, show && !is_minimize);
        Window(cursor_view, cursor_params, show && !is_minimize);
        Window(minimize_view, minimize_params, show && is_minimize);
    }

    /**
     * Adds the view when it should show and is not listed, and removes it when it should not show
     * and was listed; a repeated call with the same flag does nothing. params is read only when
     * adding, so a removal may pass null, as onDestroy does.
     */
    void Window(View view, WindowManager.LayoutParams params, boolean show) {
        if (show && !shown_views.contains(view)) {
            windowManager.addView(view, params);
            shown_views.add(view);
        } else if (!show && shown_views.remove(view)) {
            windowManager.removeView(view);
        }
    }

    /**
     * Windows that are not attached keep the changed params and pick them up when Window next adds
     * them.
     */
    void Refresh(View view, WindowManager.LayoutParams params) {
        if (shown_views.contains(view)) {
            windowManager.updateViewLayout(view, params);
        }
    }

    /**
     * TOP|START makes x and y offsets from the top-left corner, which the cursor, pad and icon
     * arithmetic relies on; width and height are set later by the Apply methods.
     */
    WindowManager.LayoutParams Params(int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY, flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    /**
     * The real size of the display as it is turned now bounds the cursor and the pad's place; the
     * sizes use sarva_Constants like the settings previews, filled here if still 0.
     */
    void ScreenSize() {
        Point size = new Point();
        windowManager.getDefaultDisplay().getRealSize(size);
        screen_width = size.x;
        screen_height = size.y;
        // The shared sizes are filled only once, so after a rotation they keep the first size seen
        // while screen_width and screen_height follow the new orientation.
        if (sarva_Constants.screen_width == 0 || sarva_Constants.screen_height == 0) {
            sarva_Constants.screen_width = size.x;
            sarva_Constants.screen_height = size.y;
        }
    }

    /**
     * Sizes the square pad from the recorded height in landscape and the recorded width otherwise;
     * for example, width 1080 and size 3 give 1080 / 2.4 + 60 = 510 px. A transparency of 30 gives
     * alpha 0.7. When place is true, the pad also moves to the saved direction.
     */
    void ApplyTouchpad(boolean place) {
        double screen = is_landscape ? sarva_Constants.screen_height : sarva_Constants.screen_width;
        int side = (int) (screen / 2.4 + prefranceData.getTouchpadSize() * 20);
        touch_params.width = side;
        touch_params.height = side;
        touchpad_view.setAlpha(((float) (100 - prefranceData.getTouchpadTrancpy())) / 100.0f);
        int color = prefranceData.getTouchPadColor();
        ((CardView) touchpad_view.findViewById(R.id.layout_touch)).setCardBackgroundColor(color);
        ((ImageView) touchpad_view.findViewById(R.id.touch_bg)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        CardColor(R.id.card_longpress, R.id.img_long_Press, prefranceData.getLongPressColor(), prefranceData.getLongIconPressColor());
        CardColor(R.id.card_left_arrow, R.id.img_left_swipe, prefranceData.getSwipePressColor(), prefranceData.getSwipeArrowIconColor());
        CardColor(R.id.card_right_arrow, R.id.img_right_swipe, prefranceData.getSwipePressColor(), prefranceData.getSwipeArrowIconColor());
        CardColor(R.id.card_top_arrow, R.id.img_top_arrow, prefranceData.getSwipePressColor(), prefranceData.getSwipeArrowIconColor());
        CardColor(R.id.card_bottom_arrow, R.id.img_bottom_arrow, prefranceData.getSwipePressColor(), prefranceData.getSwipeArrowIconColor());
        CardColor(R.id.card_notification, R.id.img_notofication, prefranceData.getNotificationColor(), prefranceData.getNotificationIconColor());
        CardColor(R.id.card_n_back, R.id.img_n_back, prefranceData.getNavigationColor(), prefranceData.getNavigationIconColor());
        CardColor(R.id.card_n_home, R.id.img_n_home, prefranceData.getNavigationColor(), prefranceData.getNavigationIconColor());
        CardColor(R.id.card_n_recent, R.id.img_n_recent, prefranceData.getNavigationColor(), prefranceData.getNavigationIconColor());
        CardColor(R.id.card_minimize, R.id.img_minimize, prefranceData.getClosePressColor(), prefranceData.getClosePressIconColor());
        CardColor(R.id.card_swipe_move, R.id.img_swipe_move, prefranceData.getSwipeMovePressColor(), prefranceData.getSwipeMoveIconColor());
        touchpad_view.findViewById(R.id.ll_navigation).setVisibility(prefranceData.getNavigationShow() ? View.VISIBLE : View.INVISIBLE);
        touchpad_view.findViewById(R.id.LL_swipe_vertical).setVisibility(prefranceData.getVerticalArrowShow() ? View.VISIBLE : View.INVISIBLE);
        touchpad_view.findViewById(R.id.card_swipe_move).setVisibility(prefranceData.getDragShow() ? View.VISIBLE : View.INVISIBLE);
        if (place) {
            // Direction 0 left top, 1 top center, 2 right top, 3 center left, 4 center right,
            // 5 left bottom, 6 bottom center, 7 right bottom, as on the touchpad settings screen.
            int direction = prefranceData.getTouchpadDirection();
            // For example, direction 4 with a 1080×2340 screen and side 510 gives x = 2 × 570 / 2
            // = 570 and y = 1 × 1830 / 2 = 915; the saved direction must be 0 to 7 to index these
            // tables.
            touch_params.x = new int[]{0, 1, 2, 0, 2, 0, 1, 2}[direction] * (screen_width - side) / 2;
            touch_params.y = new int[]{0, 0, 0, 1, 1, 2, 2, 2}[direction] * (screen_height - side) / 2;
        }
        Refresh(touchpad_view, touch_params);
    }

    /**
     * SRC_IN recolors the icon to icon_color and keeps its shape, unlike the MULTIPLY tint on the
     * pad's background image.
     */
    void CardColor(int card, int icon, int color, int icon_color) {
        ((CardView) touchpad_view.findViewById(card)).setCardBackgroundColor(color);
        ((ImageView) touchpad_view.findViewById(icon)).setColorFilter(icon_color, PorterDuff.Mode.SRC_IN);
    }

    /**
     * For example, width 1080 and size 2 give 72 + 20 = 92 px square; the saved cursor position
     * indexes CursorList, so it must lie within that array.
     */
    void ApplyCursor() {
        int side = sarva_Constants.screen_width / 15 + prefranceData.getCSize() * 10;
        cursor_params.width = side;
        cursor_params.height = side;
        cursor_view.setImageResource(sarva_CursorSettingsActivity.CursorList[prefranceData.getCursorPosition()]);
        cursor_view.setColorFilter(prefranceData.getCursorColor(), PorterDuff.Mode.SRC_IN);
        Refresh(cursor_view, cursor_params);
    }

    /**
     * For example, width 1080 and size 1 give 120 + 10 = 130 px, and a transparency of 40 gives
     * alpha 0.6.
     */
    void ApplyMinimize() {
        int side = sarva_Constants.screen_width / 9 + (prefranceData.getMinimizeSize() * 10);
        minimize_params.width = side;
        minimize_params.height = side;
        minimize_view.setColorFilter(prefranceData.getMinimizeColor(), PorterDuff.Mode.SRC_IN);
        minimize_view.setAlpha((float) ((100 - prefranceData.getMinimizeTrancpy())) / 100);
        Refresh(minimize_view, minimize_params);
    }

    /**
     * Keeps a coordinate within 0 to size − 1; for example, -5 becomes 0, and 1200 on a 1080-wide
     * screen becomes 1079.
     */
    float Clamp(float value, int size) {
        return Math.max(0, Math.min(value, size - 1));
    }

    /**
     * The window's top-left corner is placed at the cursor point, so that corner of the image is
     * the tip that gestures start from.
     */
    void MoveCursor(float x, float y) {
        cursor_x = Clamp(x, screen_width);
        cursor_y = Clamp(y, screen_height);
        cursor_params.x = (int) cursor_x;
        cursor_params.y = (int) cursor_y;
        Refresh(cursor_view, cursor_params);
    }

    /**
     * One stroke from the cursor's tip, moving dx, dy (kept on the screen) over duration ms; no
     * movement makes a click or a long press.
     */
    void Gesture(float dx, float dy, long duration) {
        Path path = new Path();
        // Starts at the int params position, the same point where the cursor image is drawn.
        path.moveTo(cursor_params.x, cursor_params.y);
        // Without lineTo the path is a single point, which is pressed for the whole duration: the
        // 50 ms from onTouch acts as a tap, and the saved long-press duration acts as a long
        // press.
        if (dx != 0 || dy != 0) {
            path.lineTo(Clamp(cursor_params.x + dx, screen_width), Clamp(cursor_params.y + dy, screen_height));
        }
        // No callback is given, so the outcome of the gesture is not observed.
        dispatchGesture(new GestureDescription.Builder()
                .addStroke(new GestureDescription.StrokeDescription(path, 0, duration)).build(), null, null);
    }

    @Override
    public void onClick(View view) {
        // The icon window is matched by identity first, because it is an ImageView that has no id
        // in the switch below.
        if (view == minimize_view) {
            is_minimize = false;
            Update();
            return;
        }
        // The swipe length in pixels comes from settings; for example, length 400 with the cursor
        // at x 100 makes the left swipe end at 0 after clamping.
        int length = prefranceData.getSwipeLength();
        switch (view.getId()) {
            case R.id.card_longpress:
                Gesture(0, 0, prefranceData.getLongPressDuration().longValue());
                break;
            case R.id.card_left_arrow:
                Gesture(-length, 0, 300);
                break;
            case R.id.card_right_arrow:
                Gesture(length, 0, 300);
                break;
            case R.id.card_top_arrow:
                Gesture(0, -length, 300);
                break;
            case R.id.card_bottom_arrow:
                Gesture(0, length, 300);
                break;
            case R.id.card_notification:
                performGlobalAction(GLOBAL_ACTION_NOTIFICATIONS);
                break;
            case R.id.card_n_back:
                performGlobalAction(GLOBAL_ACTION_BACK);
                break;
            case R.id.card_n_home:
                performGlobalAction(GLOBAL_ACTION_HOME);
                break;
            case R.id.card_n_recent:
                performGlobalAction(GLOBAL_ACTION_RECENTS);
                break;
            case R.id.card_minimize:
                // The icon takes the pad's current top-left corner, so it appears where the pad
                // was.
                minimize_params.x = touch_params.x;
                minimize_params.y = touch_params.y;
                is_minimize = true;
                Update();
                break;
        }
    }

    /**
     * On touch_bg a drag moves the cursor by the finger's movement times the saved speed and a tap
     * clicks at the cursor; on the move handle a drag moves the pad window.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Raw screen coordinates are used because the pad window itself moves during a handle
        // drag, which would shift view-local coordinates.
        float x = event.getRawX(), y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                down_x = last_x = x;
                down_y = last_y = y;
                start_x = touch_params.x;
                start_y = touch_params.y;
                is_moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (view.getId() == R.id.card_swipe_move) {
                    // For example, a window start of 100 and a finger moved 40 px right give x
                    // 140.
                    touch_params.x = start_x + (int) (x - down_x);
                    touch_params.y = start_y + (int) (y - down_y);
                    Refresh(touchpad_view, touch_params);
                } else {
                    // Each event's delta is scaled by the speed; for example, a finger moving 10
                    // px right at speed 1.5 moves the cursor 15 px.
                    float speed = prefranceData.getCSpeed();
                    MoveCursor(cursor_x + (x - last_x) * speed, cursor_y + (y - last_y) * speed);
                }
                last_x = x;
                last_y = y;
                // Once past the slop the flag stays true for the rest of the touch, so coming back
                // to the start point still counts as a drag.
                is_moved = is_moved || Math.hypot(x - down_x, y - down_y) > ViewConfiguration.get(this).getScaledTouchSlop();
                break;
            case MotionEvent.ACTION_UP:
                // Only a tap on touch_bg clicks; a tap on the move handle does nothing.
                if (!is_moved && view.getId() == R.id.touch_bg) {
                    Gesture(0, 0, 50);
                }
                break;
        }
        // Every event is consumed, so the view keeps getting the whole sequence from down to up.
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Ignores changes that come before setup and changes that keep the orientation.
        if (touchpad_view == null || landscape == is_landscape) {
            return;
        }
        is_landscape = landscape;
        // Re-reads the size, re-places the pad and re-clamps the cursor to the new bounds before
        // Update shows or hides the windows for landscape.
        ScreenSize();
        ApplyTouchpad(true);
        MoveCursor(cursor_x, cursor_y);
        Update();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // Windows are scanned only while the keyboard setting is on; otherwise keyboard stays
        // false, and any earlier hiding is undone at the next event.
        boolean keyboard = false;
        if (prefranceData.getKeyboard()) {
            for (AccessibilityWindowInfo window : getWindows()) {
                keyboard = keyboard || window.getType() == AccessibilityWindowInfo.TYPE_INPUT_METHOD;
            }
        }
        // Update runs only on a change, so the stream of accessibility events does not redo window
        // work.
        if (keyboard != is_keyboard) {
            is_keyboard = keyboard;
            Update();
        }
    }

    @Override
    public void onInterrupt() {
    }

    @Override
    public void onDestroy() {
        // Iterates over a copy because Window removes entries from shown_views.
        for (View view : new ArrayList<>(shown_views)) {
            Window(view, null, false);
        }
        if (touchpad_view != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
