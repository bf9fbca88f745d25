package photo.video.volumebooster.Volume_Booster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

/**
 * Samples music volume on every third volume-change broadcast while no call is ringing.
 */
public class VolumeBroadcast extends BroadcastReceiver {
    /**
     * Per instance, so each registered VolumeBroadcast counts on its own.
     */
    private int countUpVolume = 0;
    private int currentMusic = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SharedPreferencesUtil.isTagEnable(context, "ENABLE_NOTI", true)) {
            Log.e("test_suggest", " return because not enable noti");
            return;
        }

        // Volume keys during a ringing call are ignored and not counted.
        if (MyCallReceiver.isRinging) {
            return;
        }
        try {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                countUpVolume++;
                // The counter goes 1 and 2 and returns, then 3 resets to 0 and reads the volume.
                if (countUpVolume != 3) return;
                countUpVolume = 0;
                currentMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
