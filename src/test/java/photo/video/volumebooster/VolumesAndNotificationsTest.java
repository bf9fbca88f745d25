/*
 * Tests the main screen's stream-volume mode tab, the notifications the app posts after a missed
 * call with a quiet ringer (id 1) and after repeated volume changes with music at maximum (id 2),
 * the settings switch and language list, and the restart of SupportService. Phone-state and
 * volume-change events are sent as application broadcasts, each followed by a short AppHost.idle,
 * so the app's receivers handle one before the next arrives. Notifications are read back by id
 * through the shadowed NotificationManager, and their content intents are launched to check which
 * tab opens.
 */
package photo.video.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.activity.SettingActivity;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.fragment.FragmentBoosterAll;
import photo.video.volumebooster.Volume_Booster.fragment.FragmentMode;
import photo.video.volumebooster.Volume_Booster.service.SupportService;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;
import photo.video.volumebooster.aaaaaaaa.activities.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class VolumesAndNotificationsTest {
    private MainActivity main;
    private AudioManager audio;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        main = AppHost.startApp();
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
        notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Each state becomes one ACTION_PHONE_STATE_CHANGED broadcast, sent in the given order, since
     * ringing then idle is handled differently from ringing, offhook, idle.
     */
    private void call(String... states) {
        for (String state : states) {
            AppHost.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state));
            AppHost.idle(10);
        }
    }

    /**
     * Ringing straight to idle, with no offhook between, is the sequence the tests treat as a
     * missed call.
     */
    private void missCall() {
        call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_IDLE);
    }

    /**
     * Each pass sends one volume-change broadcast with no extras; the notification test counts
     * these to reach the third change.
     */
    private void changeVolume(int times) {
        for (int i = 0; i < times; i++) {
            AppHost.app().sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
            AppHost.idle(10);
        }
    }

    /**
     * dispatchKeyEvent returns true when the key was consumed, so this reports whether the
     * activity is holding back a volume-up press.
     */
    private boolean consumesVolumeKey() {
        return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
    }

    @Test
    public void modeTabShowsAndSetsTheStreamVolumesAndHoldsTheKeysWhileDragging() {
        // Stream i gets volume i + 1, from 1 to 5, so each row's progress shows which stream it is
        // bound to and that the rows follow STREAMS order.
        for (int i = 0; i < AppHost.STREAMS.length; i++) audio.setStreamVolume(AppHost.STREAMS[i], i + 1, 0);
        AppHost.idle(1000);
        main.findViewById(R.id.layout_mode).performClick();
        AppHost.idle(1000);
        ViewGroup rows = main.findViewById(R.id.layout_streams);
        // There is one row per entry of AppHost.STREAMS; row index 4 is used as the alarm row
        // below.
        assertEquals(5, rows.getChildCount());
        for (int i = 0; i < AppHost.STREAMS.length; i++) {
            SeekBar seekBar = rows.getChildAt(i).findViewById(R.id.skb_stream_volume);
            assertEquals(audio.getStreamMaxVolume(AppHost.STREAMS[i]), seekBar.getMax());
            assertEquals(i + 1, seekBar.getProgress());
        }
        SeekBar alarm = rows.getChildAt(4).findViewById(R.id.skb_stream_volume);
        float y = alarm.getHeight() / 2f;
        // Dragging from 10 px in to 10 px short of the right edge moves the alarm bar to its
        // maximum while the finger is still down, which is when Constant.editing must be true and
        // volume keys consumed.
        AppHost.touch(alarm, MotionEvent.ACTION_DOWN, 10, y);
        AppHost.touch(alarm, MotionEvent.ACTION_MOVE, alarm.getWidth() - 10, y);
        assertTrue(Constant.editing);
        assertTrue(consumesVolumeKey());
        // A full back press made during the drag must still start SplashActivity.
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            main.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        }
        assertNotNull(AppHost.nextStarted(SplashActivity.class));
        // Lifting the finger ends editing and writes the bar's progress to STREAM_ALARM.
        // STREAM_NOTIFICATION keeps the 3 its place in STREAMS gave it, showing that only the
        // dragged stream changed.
        AppHost.touch(alarm, MotionEvent.ACTION_UP, alarm.getWidth() - 10, y);
        assertFalse(Constant.editing);
        assertEquals(alarm.getProgress(), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    @Test
    public void missedCallAtLowRingVolumeNotifiesOnceAndOpensTheModeTab() throws Exception {
        // Ring volume 0 is the quiet ringer that makes a missed call post notification 1.
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        missCall();
        Notification notification = shadowOf(notifications).getNotification(1);
        assertNotNull(notification);
        // FIRSTMISS is stored as true after the first notification. The second missed call posts
        // nothing even after cancelAll, so the stored flag, not the visible notification, stops
        // repeats.
        assertTrue(SharedPreferencesUtil.isTagEnable(main, "FIRSTMISS", false));
        notifications.cancelAll();
        missCall();
        assertNull(shadowOf(notifications).getNotification(1));

        // Launching the saved content intent must open FragmentMode and clear FIRSTMISS, after
        // which a new missed call notifies again.
        MainActivity opened = AppHost.launch(shadowOf(notification.contentIntent).getSavedIntent());
        AppHost.idle(100);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentMode);
        // The default passed here is true, so a false result means the flag was written as false
        // rather than removed.
        assertFalse(SharedPreferencesUtil.isTagEnable(main, "FIRSTMISS", true));
        missCall();
        assertNotNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void answeredCallOrLoudRingPostsNoNotificationAndTheNextMissedCallDoes() {
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        // Neither an answered call (offhook) nor a loud ringer posts anything, and neither uses up
        // the one-time notification, since the next quiet missed call still posts it.
        call(TelephonyManager.EXTRA_STATE_RINGING, TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(0, shadowOf(notifications).size());
        audio.setStreamVolume(AudioManager.STREAM_RING, audio.getStreamMaxVolume(AudioManager.STREAM_RING), 0);
        missCall();
        assertEquals(0, shadowOf(notifications).size());
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        missCall();
        assertNotNull(shadowOf(notifications).getNotification(1));
    }

    @Test
    public void musicAtMaximumOnTheThirdVolumeChangeOffersTheBooster() throws Exception {
        // Three changes one step below maximum post nothing and do not bring the later count
        // forward: at maximum, two changes still post nothing and only the third posts
        // notification 2.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) - 1, 0);
        changeVolume(3);
        assertNull(shadowOf(notifications).getNotification(2));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        changeVolume(2);
        assertNull(shadowOf(notifications).getNotification(2));
        changeVolume(1);
        Notification notification = shadowOf(notifications).getNotification(2);
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        // The notification's intent carries FROM_NOTI_CHANGE_VOLUME, and launching it must open
        // FragmentBoosterAll.
        assertTrue(intent.getBooleanExtra("FROM_NOTI_CHANGE_VOLUME", false));
        MainActivity opened = AppHost.launch(intent);
        assertTrue(opened.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentBoosterAll);
    }

    @Test
    public void settingsTurnNotificationsOffAndKeepTheChosenLanguage() throws Exception {
        // The equalizer tab and then the settings icon are clicked, each after 1000 ms of
        // AppHost.idle, to reach SettingActivity.
        AppHost.idle(1000);
        main.findViewById(R.id.layout_equalizer).performClick();
        AppHost.idle(1000);
        main.findViewById(R.id.imv_settings).performClick();
        SettingActivity settings = AppHost.launch(AppHost.nextStarted(SettingActivity.class));
        // One click on swt_notification turns notifications off, so neither a quiet missed call
        // nor three volume changes at maximum may post anything.
        settings.findViewById(R.id.swt_notification).performClick();
        audio.setStreamVolume(AudioManager.STREAM_RING, 0, 0);
        missCall();
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
        changeVolume(3);
        assertEquals(0, shadowOf(notifications).size());

        ListView languages = settings.findViewById(R.id.lv_language);
        shadowOf(languages).performItemClick(1);
        Configuration english = new Configuration(AppHost.app().getResources().getConfiguration());
        english.setLocale(Locale.ENGLISH);
        AppHost.app().getResources().updateConfiguration(english, null);
        MainActivity again = AppHost.startApp();
        assertEquals("Todos", ((Spinner) again.findViewById(R.id.spn_type_booster)).getSelectedItem());
    }

    @Test
    public void destroyedSupportServiceIsStartedAgain() {
        // Creating and then destroying a SupportService must leave a new start request for
        // SupportService in the application's started-service queue.
        Robolectric.buildService(SupportService.class).create().destroy();
        AppHost.idle(10);
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(SupportService.class.getName(), started.getComponent().getClassName());
    }
}
