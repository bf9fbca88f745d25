/*
 * Keeps booleans and ints under caller-chosen tags in one private preferences file, which each
 * call opens by name; the setters write with commit, which stores the value before it returns.
 */
package photo.video.volumebooster.Volume_Booster.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags and numbers kept by tag in the app's own preferences file.
 */
public class SharedPreferencesUtil {
    private static final String SPNAME = "VolumeBoosterTags";

    private static SharedPreferences get(Context context) {
        return context.getSharedPreferences(SPNAME, Context.MODE_PRIVATE);
    }

    public static void setTagEnable(Context context, String tag, boolean enable) {
        get(context).edit().putBoolean(tag, enable).commit();
    }

    /**
     * defaultValue comes back for a tag that was never written.
     */
    public static boolean isTagEnable(Context context, String tag, boolean defaultValue) {
        return get(context).getBoolean(tag, defaultValue);
    }

    /**
     * Reading a tag that was stored as a boolean throws ClassCastException instead of giving the
     * default.
     */
    public static int getTagValueInt(Context context, String tag, int defaultValue) {
        return get(context).getInt(tag, defaultValue);
    }

    public static void setTagValueInt(Context context, String tag, int value) {
        get(context).edit().putInt(tag, value).commit();
    }
}
