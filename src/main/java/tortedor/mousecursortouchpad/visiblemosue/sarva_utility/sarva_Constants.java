/*
 * Holds shared string keys for start, stop and settings actions, plus mutable screen dimensions.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_utility;

public class sarva_Constants {
    public static String ACTION_START = "ACTION_START";
    public static String ACTION_STOP = "ACTION_STOP";
    public static String ACTION_CURSOR_SETTING = "ACTION_CURSOR_SETTING";
    public static String ACTION_TOUCHPAD_SETTING = "ACTION_TOUCHPAD_SETTING";
    public static String ACTION_MINIMIZE_SETTING = "ACTION_MINIMIZE_SETTING";


    public static String START = "START";
    public static String STOP = "STOP";
    /**
     * Both start at 0 and stay 0 until some code assigns them.
     */
    public static int screen_width = 0;
    public static int screen_height = 0;
}
