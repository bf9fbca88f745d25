/*
 * Listens for volume-change broadcasts. On every third one it reads the music stream volume and,
 * if it is at maximum, posts notification 2, which opens MainActivity with
 * FROM_NOTI_CHANGE_VOLUME. It does nothing while ENABLE_NOTI is off or while the static
 * MyCallReceiver.isRinging flag is set. Its counters are instance fields, so each registered
 * instance counts on its own.
 */
package photo.video.volumebooster.Volume_Booster.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;
import android.widget.RemoteViews;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

/**
 * Samples music volume on every third volume-change broadcast while no call is ringing, and
 * offers the booster in a notification when music is at its maximum.
 */
public class VolumeBroadcast extends BroadcastReceiver {
    /**
     * Counts volume-change broadcasts. Broadcasts 1 and 2 return early, and the third resets the
     * count to 0 and checks the volume.
     */
    private int countUpVolume = 0;
    private int currentMusic = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SharedPreferencesUtil.isTagEnable(context, "ENABLE_NOTI", true)) {
            Log.e("test_suggest", " return because not enable noti");
            return;
        }

        // This returns before the counter moves, so volume changes while a call is ringing are not
        // counted at all.
        if (MyCallReceiver.isRinging) {
            return;
        }
        // A null action would throw NullPointerException here; it is caught and printed below.
        try {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                int maxMusic = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                countUpVolume++;
                if (countUpVolume != 3) return;
                countUpVolume = 0;
                currentMusic = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Music turned all the way up: offer the booster.
                if (currentMusic == maxMusic) {
                    Notification notification = new Notification(R.drawable.icon_noti, "Custom Notification", System.currentTimeMillis());
                    notification.contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_volume);
                    Intent notificationIntent = new Intent(context, MainActivity.class);
                    notificationIntent.putExtra("FROM_NOTI_CHANGE_VOLUME", true);
                    // Request code 2 differs from the missed-call notification's 0, so the two
                    // PendingIntents stay separate even though both target MainActivity.
                    notification.contentIntent = PendingIntent.getActivity(context, 2, notificationIntent, 0);
                    ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, notification);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
