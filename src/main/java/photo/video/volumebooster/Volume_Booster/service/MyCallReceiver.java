/*
 * Follows phone-state broadcasts to spot a missed call, meaning one that rang, never went
 * off-hook, and returned to idle. When the ring volume is below a third of its maximum, it posts a
 * custom notification: tapping it opens MainActivity with FROM_NOTI_CALL, and dismissing it starts
 * NoneActivity. The call flags are static, so every registered instance of this receiver sees the
 * same call state. The FIRSTMISS preference tag allows only one such notification until it is
 * cleared, and ENABLE_NOTI turns the receiver off.
 */
package photo.video.volumebooster.Volume_Booster.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.support.v4.app.TaskStackBuilder;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.RemoteViews;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.activity.NoneActivity;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

public class MyCallReceiver extends BroadcastReceiver {
    static boolean isRinging = false;
    static boolean isReceived = false;
    static String callerPhoneNumber;

    boolean showed = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default is true, so notifications stay on unless they have been explicitly disabled.
        if (!SharedPreferencesUtil.isTagEnable(context, "ENABLE_NOTI", true)) {
            Log.e("test_suggest", " return because not enable noti");
            return;
        }

        // A broadcast without EXTRA_STATE leaves both flags untouched and does nothing.
        String stringExtra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        if (stringExtra != null) {
            if (stringExtra.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
                isRinging = true;
                callerPhoneNumber = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            }
            if (stringExtra.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
                // Going off-hook marks the call as answered. An outgoing call also goes off-hook,
                // but it never set isRinging, so it cannot count as missed.
                isReceived = true;
            }
            if (stringExtra.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
                // a call rang and was never picked up: missed call
                boolean missed = isRinging && !isReceived;
                // The call is over, so the next one starts afresh.
                isRinging = false;
                // Traces: RINGING then IDLE gives missed true; RINGING, OFFHOOK, IDLE gives false;
                // OFFHOOK then IDLE gives false. The flags are reset before the FIRSTMISS check,
                // so the reset happens even when that check returns early.
                isReceived = false;
                if (missed) {
                    // While FIRSTMISS is true, later missed calls post nothing.
                    if (SharedPreferencesUtil.isTagEnable(context, "FIRSTMISS", false))
                        return;

                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_RING);

                    // Integer division sets the threshold. With a maximum of 7 the limit is 2, so
                    // only volumes 0 and 1 qualify. With a maximum of 2 the limit is 0, so no
                    // volume qualifies.
                    if (currentVolume < (maxVolume / 3)) {
                        Log.e("test_noti", "show noti from missed call");
                        Notification notification = new Notification(R.mipmap.ic_launcher, "Custom Notification", System.currentTimeMillis());
                        NotificationManager nmn = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notification.contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_miss_call);

                        Intent notificationIntent = new Intent(context, MainActivity.class);
                        notificationIntent.putExtra("FROM_NOTI_CALL", true);
                        notification.contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);
                        Intent openNoneActivity = new Intent(context, NoneActivity.class);
                        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                        stackBuilder.addParentStack(NoneActivity.class);
                        stackBuilder.addNextIntent(openNoneActivity);
                        // deleteIntent fires when the user dismisses the notification. The stack
                        // builder puts NoneActivity's declared parent stack under NoneActivity.
                        notification.deleteIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                        // On Lollipop and later a separate drawable replaces the launcher icon as
                        // the small icon.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            notification.icon = R.drawable.icon_noti;
                        } else {
                            notification.icon = R.mipmap.ic_launcher;
                        }

                        notification.defaults |= Notification.DEFAULT_LIGHTS;
                        // Id 1 replaces any earlier missed-call notification. VolumeBroadcast uses
                        // id 2, so neither notification replaces the other.
                        nmn.notify(1, notification);
                        // One notification waits until the user opens it (MainActivity clears the tag).
                        SharedPreferencesUtil.setTagEnable(context, "FIRSTMISS", true);
                    }

                }

            }

        }
    }

}
