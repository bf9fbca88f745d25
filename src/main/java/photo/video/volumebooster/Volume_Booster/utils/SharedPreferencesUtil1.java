/*
 * Static getters and setters over the private preferences file
 * VolumeBoosterProSharesPrefrencesUtil, holding equalizer, bass-boost, virtualizer and reverb
 * values as strings plus a tutorial boolean. The constructor must run before any static method,
 * because it fills the static mSP and mEditor that every method uses; until then they are null and
 * any call throws NullPointerException. Each new instance replaces both static fields, and each
 * setter commits right away.
 */
package photo.video.volumebooster.Volume_Booster.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil1 {

    private static final String SPNAME = "VolumeBoosterProSharesPrefrencesUtil";
    /**
     * Shared by every static method and set only in the constructor.
     */
    public static SharedPreferences mSP = null;
    public static SharedPreferences.Editor mEditor = null;
    private static final String SPPreIsCustomEqualizer = "SPPreIsCustomEqualizer";
    private static final String tuts = "TUTS";
    private static final String numnberProgressBassBooster = "numnberProgressBassBooster";
    private static final String numnberProgressVirtualize = "numnberProgressVirtualize";
    private static final String positionPresetEqualizer = "positionPresetEqualizer";
    private static final String turnON_OFEQUALIZER = "turnON_OFEQUALIZER";
    private static final String numberPresetReverb = "numberPresetReverb";

    Context mcontext;

    /**
     * The lint warning is suppressed because the editor is opened here without a commit; each
     * setter commits after its put.
     */
    @SuppressLint("CommitPrefEdits")
    public SharedPreferencesUtil1(Context mContext) {
        mcontext = mContext;
        mSP = mContext.getSharedPreferences(
                SPNAME, Context.MODE_PRIVATE);
        mEditor = mSP.edit();
    }

    public static void setOn_SPPreIsCustomEqualizer(String b) {
        mEditor.putString(SPPreIsCustomEqualizer, b);
        // commit writes synchronously and returns whether it succeeded, but that result is ignored
        // here.
        mEditor.commit();
    }

    public static String getOn_SPPreIsCustomEqualizer()
    {
        // Values are stored as String, so any numeric meaning is left to the caller. A missing key
        // reads as "0".
        return  mSP.getString(SPPreIsCustomEqualizer, "0");
    }

    public static void setnumnberProgressBassBooster(String b) {
        mEditor.putString(numnberProgressBassBooster, b);
        mEditor.commit();
    }

    public static String getnumnberProgressBassBooster()
    {
        return  mSP.getString(numnberProgressBassBooster, "0");
    }

    public static void setnumnberProgressVirtualize(String b) {
        mEditor.putString(numnberProgressVirtualize, b);
        mEditor.commit();
    }

    public static String getnumnberProgressVirtualize()
    {
        return  mSP.getString(numnberProgressVirtualize, "0");
    }

    public static void setturnON_OFEQUALIZER(String str) {
        mEditor.putString(turnON_OFEQUALIZER, str);
        mEditor.commit();
    }

    public static String getturnON_OFEQUALIZER()
    {
        return  mSP.getString(turnON_OFEQUALIZER, "0");
    }


    public static void setpositionPresetEqualizer(String str) {
        mEditor.putString(positionPresetEqualizer, str);
        mEditor.commit();
    }

    public static String getpositionPresetEqualizer()
    {
        // Unlike the other string keys, this one defaults to "1" when nothing has been saved.
        return  mSP.getString(positionPresetEqualizer, "1");
    }


    public static void setTuts(boolean start) {
        mEditor.putBoolean(tuts, start);
        mEditor.commit();
    }


    public static boolean getTuts() {
        // With no stored value the tutorial is reported as pending (true).
        return mSP.getBoolean(tuts, true);
    }


    /**
     * Stores the reverb preset under the key "numberPresetReverb"; its getter returns "0" when the
     * key is absent.
     */
    public static void setnumnbernumberPresetReverb(String value) {
        mEditor.putString(numberPresetReverb, value);
        mEditor.commit();
    }

    public static String getnumnbernumberPresetReverb()
    {
        return  mSP.getString(numberPresetReverb, "0");
    }

}
