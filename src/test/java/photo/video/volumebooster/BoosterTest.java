/*
 * Drives the booster screen from launch and checks the stream volumes, the saved mode and the
 * result screen. setUp starts the app through AppHost and keeps the AudioManager.
 * chooseModeAndBoost picks a mode and presses the dial, with a pause and resume in the middle. The
 * tests then read the volumes, the CURRENT_MODE preference, and the ResultActivity intent and its
 * text.
 */
package photo.video.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.test.platform.app.InstrumentationRegistry;

import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.activity.ResultActivity;
import photo.video.volumebooster.Volume_Booster.boosterData.Croller;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    private MainActivity main;
    private AudioManager audio;

    @Before
    public void setUp() throws Exception {
        main = AppHost.startApp();
        audio = (AudioManager) main.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * The dial must read 3 after three presses split by the pause and resume, so the count has to
     * outlive that cycle. The final 6 s idle lets delayed boost work and the result launch run
     * before the caller checks.
     */
    private void chooseModeAndBoost(int mode) {
        ((Spinner) main.findViewById(R.id.spn_type_booster)).setSelection(mode);
        // Lets the spinner's selection callback reach the activity through the main looper.
        AppHost.idle(100);
        Croller dial = main.findViewById(R.id.imv_booster_all);
        dial.performClick();
        AppHost.idle(500);
        // Calls onPause and onResume directly, as when the user leaves mid-boost and comes back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        dial.performClick();
        dial.performClick();
        AppHost.idle(1000);
        assertEquals(3, dial.getProgress());
        AppHost.idle(6000);
    }

    @Test
    public void mediaModeRaisesMusicAndShowsTheBoost() throws Exception {
        // Music above the ring stream's maximum, which is lower than music's.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
        // If the maximum were 15, 10 * 100 / 15 is 66 in integer division, and the expected
        // percent is 34.
        int expected = 100 - 10 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        chooseModeAndBoost(0);
        assertEquals(0, SharedPreferencesUtil.getTagValueInt(main, "CURRENT_MODE", -1));
        // Started again, the app still shows and keeps the chosen mode.
        MainActivity again = AppHost.startApp();
        AppHost.idle(100);
        assertEquals(0, ((Spinner) again.findViewById(R.id.spn_type_booster)).getSelectedItemPosition());
        assertEquals(0, SharedPreferencesUtil.getTagValueInt(main, "CURRENT_MODE", -1));
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // nextStarted discards any other activities queued ahead of the first ResultActivity
        // intent.
        Intent result = AppHost.nextStarted(ResultActivity.class);
        assertEquals(expected, result.getIntExtra("PERCENT", -1));
        TextView shown = AppHost.<ResultActivity>launch(result).findViewById(R.id.txv_result);
        assertEquals(main.getString(R.string.result_boosted, expected), shown.getText().toString());
    }

    @Test
    public void allStreamsModeRaisesEveryStream() {
        for (int stream : AppHost.STREAMS) audio.setStreamVolume(stream, 1, 0);
        // Position 5, past the five single-stream entries in AppHost.STREAMS order, is the mode
        // expected to raise them all.
        chooseModeAndBoost(5);
        for (int stream : AppHost.STREAMS) {
            assertEquals("stream " + stream, audio.getStreamMaxVolume(stream), audio.getStreamVolume(stream));
        }
        assertNotNull(AppHost.nextStarted(ResultActivity.class));
    }

    @Test
    public void alreadyAtMaximumOpensResultAtOnceWithoutPercent() throws Exception {
        // The alarm stream starts at its maximum; spinner position 4 is STREAMS[4], the alarm.
        audio.setStreamVolume(AudioManager.STREAM_ALARM, audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
        ((Spinner) main.findViewById(R.id.spn_type_booster)).setSelection(4);
        AppHost.idle(100);
        main.findViewById(R.id.imv_booster_all).performClick();
        main.findViewById(R.id.imv_booster_all).performClick();
        // Each nextStarted consumes an intent, so both presses must have started a ResultActivity
        // for the second call to find one.
        assertNotNull(AppHost.nextStarted(ResultActivity.class));
        Intent result = AppHost.nextStarted(ResultActivity.class);
        // With nothing raised, no PERCENT extra goes out, and the screen falls back to result_max.
        assertFalse(result.hasExtra("PERCENT"));
        TextView shown = AppHost.<ResultActivity>launch(result).findViewById(R.id.txv_result);
        assertEquals(main.getString(R.string.result_max), shown.getText().toString());
    }
}
