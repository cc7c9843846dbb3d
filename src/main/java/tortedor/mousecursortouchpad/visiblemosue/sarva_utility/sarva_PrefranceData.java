/*
 * Saves the settings of a touchpad and on-screen cursor overlay and returns them with fixed
 * defaults when nothing has been saved. Each setting goes in its own private SharedPreferences
 * file. Every setting has a key constant, a getter and an edit method, and the constant names both
 * the file and the one key inside it. Each call opens its file again through the stored Context
 * and reuses two shared fields for the handle and the editor, so calls need no set order and no
 * setup beyond construction. Writes go through apply, which updates the in-memory values at once
 * and saves to disk in the background.
 */
package tortedor.mousecursortouchpad.visiblemosue.sarva_utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class sarva_PrefranceData
{
    /**
     * Every getter and edit method calls getSharedPreferences on this reference, so it must be
     * non-null before the first such call.
     */
    Context context;
    /**
     * Each getter and edit method overwrites this first with the file for its own key. Between
     * calls it holds whichever file was opened last, and no method depends on that earlier value.
     */
    SharedPreferences color_prefValue;
    /**
     * Each edit method reassigns this from the file it has just opened and calls apply on it in
     * the same method, so no edit stays pending across calls.
     */
    SharedPreferences.Editor color_edit;

    /**
     * Each constant is both the SharedPreferences file name and the key inside that file. Renaming
     * one leaves values saved under the old name unread, and its getter then returns the default.
     */
    public static final String TOUCHPADCOLOR="TOUCHPADCOLOR";
    public static final String TOUCHPADSIZE="TOUCHPADSIZE";
    public static final String TOUCHPADDURECTION="TOUCHPADDURECTION";
    public static final String TOUCHPADTRANSPY="TOUCHPADTRANSPY";
    public static final String LONGPRESSCOLOR="LONGPRESSCOLOR";
    public static final String LONGPRESSICON="LONGPRESSICON";
    public static final String SWIPEARROWCOLOR="SWIPEARROWCOLOR";
    public static final String SWIPEIARROWCONCOLOR="SWIPEIARROWCONCOLOR";
    public static final String SWIPEMOVECOLOR="SWIPEMOVECOLOR";
    public static final String SWIPEMOVEICON="SWIPEMOVEICON";
    public static final String NOTIFICATIONCOLOR="NOTIFICATIONCOLOR";
    public static final String NOTIFICATIONICON="NOTIFICATIONICON";
    public static final String NAVIGATIONCOLOR="NAVIGATIONCOLOR";
    public static final String NAVIGATIONICON="NAVIGATIONICON";
    public static final String CLOSEPRESSCOLOR="CLOSEPRESSCOLOR";
    public static final String CLOSEPRESSICON="CLOSEPRESSICON";
    public static final String SHOWNAVIGATION="SHOWNAVIGATION";
    public static final String SHOWVERTICALARROW="SHOWVERTICALARROW";
    public static final String SHOWDRAGVIEW="SHOWDRAGVIEW";
    public static final String HIDELANDSCAP="HIDELANDSCAP";
    public static final String MINIMIZE_TRANPANCY="MINIMIZE_TRANPANCY";
    public static final String MINIMIZE_SIZE="MINIMIZE_SIZE";
    public static final String MINIMIZE_COLOR="MINIMIZE_COLOR";
    public static final String KEYBOARD="KEYBOARD";
    public static final String ISLEFTHAND="ISLEFTHAND";

    /**
     * These keys use the same one-file-per-key pattern as those above. Reading a key with a getter
     * of a different type than the one used to write it, such as getInt on a value stored by
     * putFloat, throws ClassCastException.
     */
    public static final String CSPEED="CSPEED";
    public static final String CSIZE="CSIZE";
    public static final String CURSORCOLOR="CURSORCOLOR";
    public static final String CURSORPOS="CURSORPOS";
    public static final String ENAVBLETOUCHPAD="ENAVBLETOUCHPAD";
    public static final String ISRATE="ISRATE";
    public static final String POSITIONCHANGE="POSITIONCHANGE";
    public static final String LONGPRESSDURATION="LONGPRESSDURATION";
    public static final String SWIPELENGTH="SWIPELENGTH";

    /**
     * The context is only used to open preferences files.
     */
    public sarva_PrefranceData(Context context)
    {
        // Only the reference is stored; no preferences file is opened until a getter or edit
        // method runs.
        this.context=context;
    }

    /**
     * Returns the stored int, or the parsed default if the file has no entry. "#E0E5F4" has no
     * alpha digits, so parseColor makes it opaque, giving 0xFFE0E5F4.
     */
    public int getTouchPadColor()
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(TOUCHPADCOLOR, Color.parseColor("#E0E5F4"));
    }
    /**
     * The int parameter named Color hides the android.graphics.Color class inside this method and
     * the other colour edit methods, so a parseColor call here would need the fully qualified
     * class name.
     */
    public void editTouchPadColor(int Color)
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(TOUCHPADCOLOR,Color);
        // apply returns before the disk write finishes. A getter called right after still sees the
        // new value, because getSharedPreferences returns the same in-memory instance for the same
        // name within the process.
        color_edit.apply();

    }

    /**
     * Falls back to "#B2D5F2", a default that no other getter in this class uses.
     */
    public int getLongPressColor()
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(LONGPRESSCOLOR, Color.parseColor("#B2D5F2"));
    }
    /**
     * Stores any int unchanged, with no check on range or alpha. A value with zero alpha bits,
     * such as 0x00FF0000, is saved and read back as fully transparent.
     */
    public void editLongPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(LONGPRESSCOLOR,Color);
        color_edit.apply();
        }

    /**
     * The long-press icon colour has its own file, separate from the long-press colour, so each
     * can be changed without touching the other.
     */
    public int getLongIconPressColor()
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSICON,Context.MODE_PRIVATE);
        return color_prefValue.getInt(LONGPRESSICON, Color.parseColor("#2E133A"));
    }
    public void editLongIconPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSICON,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(LONGPRESSICON,Color);
        color_edit.apply();
        }

    public int getSwipePressColor()
    {
        color_prefValue=context.getSharedPreferences(SWIPEARROWCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(SWIPEARROWCOLOR, Color.parseColor("#AFD3E6"));
    }
    /**
     * This and getSwipePressColor are paired only by using SWIPEARROWCOLOR, not by their method
     * names. A caller matching getters to writers must go by the key constant.
     */
    public void editSwipePress(int Color)
    {
        color_prefValue=context.getSharedPreferences(SWIPEARROWCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(SWIPEARROWCOLOR,Color);
        color_edit.apply();
        }

    /**
     * The swipe, notification, navigation, close and cursor colours all share the default
     * "#AFD3E6"; their icon colours default to "#2E133A", as the long-press icon does.
     * Changing one default does not affect the others.
     */
    public int getSwipeArrowIconColor()
    {
        color_prefValue=context.getSharedPreferences(SWIPEIARROWCONCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(SWIPEIARROWCONCOLOR, Color.parseColor("#2E133A"));
    }
    /**
     * Writes under SWIPEIARROWCONCOLOR, the same spelling getSwipeArrowIconColor reads. Correcting
     * the spelling in one place only would split the pair.
     */
    public void editSwipeArrowIcon(int Color)
    {
        color_prefValue=context.getSharedPreferences(SWIPEIARROWCONCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(SWIPEIARROWCONCOLOR,Color);
        color_edit.apply();
        }

    public int getSwipeMovePressColor()
    {
        color_prefValue=context.getSharedPreferences(SWIPEMOVECOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(SWIPEMOVECOLOR, Color.parseColor("#AFD3E6"));
    }
    /**
     * Pairs with getSwipeMovePressColor through SWIPEMOVECOLOR.
     */
    public void editSwipeMOvePress(int Color)
    {
        color_prefValue=context.getSharedPreferences(SWIPEMOVECOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(SWIPEMOVECOLOR,Color);
        color_edit.apply();
        }

    public int getSwipeMoveIconColor()
    {
        color_prefValue=context.getSharedPreferences(SWIPEMOVEICON,Context.MODE_PRIVATE);
        return color_prefValue.getInt(SWIPEMOVEICON, Color.parseColor("#2E133A"));
    }
    public void editSwipeMoveIcon(int Color)
    {
        color_prefValue=context.getSharedPreferences(SWIPEMOVEICON,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(SWIPEMOVEICON,Color);
        color_edit.apply();
        }

    /**
     * The notification colour and its icon colour use two separate files, so resetting one leaves
     * the other saved.
     */
    public int getNotificationColor()
    {
        color_prefValue=context.getSharedPreferences(NOTIFICATIONCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(NOTIFICATIONCOLOR, Color.parseColor("#AFD3E6"));
    }
    /**
     * Pairs with getNotificationColor through NOTIFICATIONCOLOR, despite the different wording of
     * the two names.
     */
    public void editNotificationPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(NOTIFICATIONCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(NOTIFICATIONCOLOR,Color);
        color_edit.apply();
        }

    public int getNotificationIconColor()
    {
        color_prefValue=context.getSharedPreferences(NOTIFICATIONICON,Context.MODE_PRIVATE);
        return color_prefValue.getInt(NOTIFICATIONICON, Color.parseColor("#2E133A"));
    }
    public void editNotificationIconPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(NOTIFICATIONICON,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(NOTIFICATIONICON,Color);
        color_edit.apply();
        }

    public int getNavigationColor()
    {
        color_prefValue=context.getSharedPreferences(NAVIGATIONCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(NAVIGATIONCOLOR, Color.parseColor("#AFD3E6"));
    }
    /**
     * Pairs with getNavigationColor through NAVIGATIONCOLOR.
     */
    public void editNavigationPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(NAVIGATIONCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(NAVIGATIONCOLOR,Color);
        color_edit.apply();
        }

    public int getNavigationIconColor()
    {
        color_prefValue=context.getSharedPreferences(NAVIGATIONICON,Context.MODE_PRIVATE);
        return color_prefValue.getInt(NAVIGATIONICON, Color.parseColor("#2E133A"));
    }
    public void editNavigationIconPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(NAVIGATIONICON,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(NAVIGATIONICON,Color);
        color_edit.apply();
        }

    public int getClosePressColor()
    {
        color_prefValue=context.getSharedPreferences(CLOSEPRESSCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(CLOSEPRESSCOLOR, Color.parseColor("#AFD3E6"));
    }
    /**
     * Pairs with getClosePressColor through CLOSEPRESSCOLOR. Its icon colour is written by
     * editCloseIconPress.
     */
    public void editClosePress(int Color)
    {
        color_prefValue=context.getSharedPreferences(CLOSEPRESSCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(CLOSEPRESSCOLOR,Color);
        color_edit.apply();
        }

    public int getClosePressIconColor()
    {
        color_prefValue=context.getSharedPreferences(CLOSEPRESSICON,Context.MODE_PRIVATE);
        return color_prefValue.getInt(CLOSEPRESSICON, Color.parseColor("#2E133A"));
    }
    public void editCloseIconPress(int Color)
    {
        color_prefValue=context.getSharedPreferences(CLOSEPRESSICON,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(CLOSEPRESSICON,Color);
        color_edit.apply();
        }

    /**
     * Returns 0 when nothing is stored. Values are kept as plain ints with no bounds check, so any
     * range the overlay expects is enforced only by callers.
     */
    public int getTouchpadTrancpy()
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADTRANSPY,Context.MODE_PRIVATE);
        return color_prefValue.getInt(TOUCHPADTRANSPY, 0);
    }
    public void editTouchpadTrancpy(int value)
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADTRANSPY,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(TOUCHPADTRANSPY,value);
        color_edit.apply();
    }

    /**
     * getBoolean returns a primitive that is boxed here, so the result is never null. It defaults
     * to true.
     */
    public Boolean getNavigationShow()
    {
        color_prefValue=context.getSharedPreferences(SHOWNAVIGATION,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(SHOWNAVIGATION, true);
    }
    /**
     * value is unboxed when passed to putBoolean, so a null argument throws NullPointerException
     * before anything is written. The same holds for every edit method that takes Boolean or
     * Float.
     */
    public void editNavigationShow(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(SHOWNAVIGATION,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(SHOWNAVIGATION,value);
        color_edit.apply();
        }

    /**
     * Defaults to true, like the navigation, drag-view, left-hand and keyboard flags.
     */
    public Boolean getVerticalArrowShow()
    {
        color_prefValue=context.getSharedPreferences(SHOWVERTICALARROW,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(SHOWVERTICALARROW, true);
    }
    public void editVerticalShow(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(SHOWVERTICALARROW,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(SHOWVERTICALARROW,value);
        color_edit.apply();
        }

    public Boolean getDragShow()
    {
        color_prefValue=context.getSharedPreferences(SHOWDRAGVIEW,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(SHOWDRAGVIEW, true);
    }
    public void editDragShow(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(SHOWDRAGVIEW,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(SHOWDRAGVIEW,value);
        color_edit.apply();
        }

    /**
     * Defaults to true when nothing is saved. The hide-landscape, enable-touchpad, rate and
     * position-change flags default to false instead.
     */
    public Boolean getLeftHanded()
    {
        color_prefValue=context.getSharedPreferences(ISLEFTHAND,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(ISLEFTHAND, true);
    }
    public void editLeftHanded(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(ISLEFTHAND,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(ISLEFTHAND,value);
        color_edit.apply();
        }

    /**
     * The int literal 2 widens to 2.0f as the default. The value is stored with putFloat, so it
     * must be read back with getFloat.
     */
    public float getCSpeed()
    {
        color_prefValue=context.getSharedPreferences(CSPEED,Context.MODE_PRIVATE);
        return color_prefValue.getFloat(CSPEED, 2);
    }

    /**
     * No bounds check is made, so zero or negative speeds are stored as given.
     */
    public void editCSpeed(float value)
    {
        color_prefValue=context.getSharedPreferences(CSPEED,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putFloat(CSPEED,value);
        color_edit.apply();
        }

    /**
     * Returns 1 when nothing is stored. Read and written as an int.
     */
    public int getCSize()
    {
        color_prefValue=context.getSharedPreferences(CSIZE,Context.MODE_PRIVATE);
        return color_prefValue.getInt(CSIZE, 1);
    }

    public void editCSize(int value)
    {
        color_prefValue=context.getSharedPreferences(CSIZE,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(CSIZE,value);
        color_edit.apply();
        }

    public int getCursorColor()
    {
        color_prefValue=context.getSharedPreferences(CURSORCOLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(CURSORCOLOR, Color.parseColor("#AFD3E6"));
    }

    public void editCursorColor(int Color)
    {
        color_prefValue=context.getSharedPreferences(CURSORCOLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(CURSORCOLOR,Color);
        color_edit.apply();
        }

    /**
     * Returns 0 when nothing is stored. editCursorPosition writes any int under CURSORPOS without
     * checking it.
     */
    public int getCursorPosition()
    {
        color_prefValue=context.getSharedPreferences(CURSORPOS,Context.MODE_PRIVATE);
        return color_prefValue.getInt(CURSORPOS, 0);
    }

    public void editCursorPosition(int value)
    {
        color_prefValue=context.getSharedPreferences(CURSORPOS,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(CURSORPOS,value);
        color_edit.apply();
        }

    /**
     * Returns a primitive boolean, unlike the getters above that return Boolean. Defaults to
     * false.
     */
    public boolean getHideLandscape()
    {
        color_prefValue=context.getSharedPreferences(HIDELANDSCAP,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(HIDELANDSCAP, false);
    }

    /**
     * Writes HIDELANDSCAP, which getHideLandscape reads. A null value fails on unboxing, as noted
     * for editNavigationShow.
     */
    public void editHideLandscap(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(HIDELANDSCAP,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(HIDELANDSCAP,value);
        color_edit.apply();
    }

    /**
     * Defaults to true until editKeyboard stores false.
     */
    public boolean getKeyboard()
    {
        color_prefValue=context.getSharedPreferences(KEYBOARD,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(KEYBOARD, true);
    }

    public void editKeyboard(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(KEYBOARD,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(KEYBOARD,value);
        color_edit.apply();
    }

    /**
     * Reads false until editEnableTouchPad writes true.
     */
    public boolean getEnableTouchPad()
    {
        color_prefValue=context.getSharedPreferences(ENAVBLETOUCHPAD,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(ENAVBLETOUCHPAD, false);
    }

    public void editEnableTouchPad(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(ENAVBLETOUCHPAD,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(ENAVBLETOUCHPAD,value);
        color_edit.apply();
    }

    /**
     * Returns 0 when nothing is stored, the same default as getTouchpadTrancpy, though each is
     * kept in its own file.
     */
    public int getMinimizeTrancpy()
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_TRANPANCY,Context.MODE_PRIVATE);
        return color_prefValue.getInt(MINIMIZE_TRANPANCY, 0);
    }
    public void editMinimizeTrancpy(int value)
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_TRANPANCY,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(MINIMIZE_TRANPANCY,value);
        color_edit.apply();
    }

    /**
     * Returns 5 when nothing is stored, the same default as getTouchpadSize.
     */
    public int getMinimizeSize()
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_SIZE,Context.MODE_PRIVATE);
        return color_prefValue.getInt(MINIMIZE_SIZE, 5);
    }
    public void editMinimizeSize(int value)
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_SIZE,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(MINIMIZE_SIZE,value);
        color_edit.apply();
        }

    /**
     * Falls back to "#B86FD8", used only for this setting. editMinimizeColoe writes the same key.
     */
    public int getMinimizeColor()
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_COLOR,Context.MODE_PRIVATE);
        return color_prefValue.getInt(MINIMIZE_COLOR, Color.parseColor("#B86FD8"));
    }
    public void editMinimizeColoe(int Color)
    {
        color_prefValue=context.getSharedPreferences(MINIMIZE_COLOR,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(MINIMIZE_COLOR,Color);
        color_edit.apply();
        }

    /**
     * Returns 5 by default. Changing the minimize size does not affect this, because the two are
     * stored under different keys and files.
     */
    public int getTouchpadSize()
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADSIZE,Context.MODE_PRIVATE);
        return color_prefValue.getInt(TOUCHPADSIZE, 5);
    }
    public void editTouchpadSize(int value)
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADSIZE,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(TOUCHPADSIZE,value);
        color_edit.apply();
        }

    /**
     * Returns 7 when nothing is stored. editTouchpadDirection stores any int, so callers must keep
     * to whatever values they accept.
     */
    public int getTouchpadDirection()
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADDURECTION,Context.MODE_PRIVATE);
        return color_prefValue.getInt(TOUCHPADDURECTION, 7);
    }
    public void editTouchpadDirection(int value)
    {
        color_prefValue=context.getSharedPreferences(TOUCHPADDURECTION,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(TOUCHPADDURECTION,value);
        color_edit.apply();
    }

    /**
     * Reads false until editEnableIsRate stores true. The name of the writer differs from this
     * getter, but both use ISRATE.
     */
    public boolean getIsRate()
    {
        color_prefValue=context.getSharedPreferences(ISRATE,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(ISRATE, false);
    }

    public void editEnableIsRate(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(ISRATE,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(ISRATE,value);
        color_edit.apply();
    }

    /**
     * Written by editIsPositionChnage under POSITIONCHANGE. Defaults to false.
     */
    public boolean getPositionChange()
    {
        color_prefValue=context.getSharedPreferences(POSITIONCHANGE,Context.MODE_PRIVATE);
        return color_prefValue.getBoolean(POSITIONCHANGE, false);
    }

    public void editIsPositionChnage(Boolean value)
    {
        color_prefValue=context.getSharedPreferences(POSITIONCHANGE,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putBoolean(POSITIONCHANGE,value);
        color_edit.apply();
    }

    /**
     * The int literal 600 widens to 600.0f as the default, and the primitive is boxed into the
     * returned Float, so the result is never null.
     */
    public Float getLongPressDuration()
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSDURATION,Context.MODE_PRIVATE);
        return color_prefValue.getFloat(LONGPRESSDURATION, 600);
    }

    /**
     * Stored with putFloat under LONGPRESSDURATION, so it must be read with getFloat, as
     * getLongPressDuration does.
     */
    public void editIsLongPressDuration(Float value)
    {
        color_prefValue=context.getSharedPreferences(LONGPRESSDURATION,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putFloat(LONGPRESSDURATION,value);
        color_edit.apply();
    }

    /**
     * Returns 400 when nothing is stored. It is an int, unlike the float long-press duration.
     */
    public int getSwipeLength()
    {
        color_prefValue=context.getSharedPreferences(SWIPELENGTH,Context.MODE_PRIVATE);
        return color_prefValue.getInt(SWIPELENGTH, 400);
    }

    /**
     * Pairs with getSwipeLength through SWIPELENGTH. No range check is made on the stored value.
     */
    public void editIsSwipeLength(int value)
    {
        color_prefValue=context.getSharedPreferences(SWIPELENGTH,Context.MODE_PRIVATE);
        color_edit=color_prefValue.edit();
        color_edit.putInt(SWIPELENGTH,value);
        color_edit.apply();
    }
}
