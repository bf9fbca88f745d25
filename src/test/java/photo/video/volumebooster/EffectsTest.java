/*
 * Checks the equalizer and virtualizer tabs against the effects held by MusicPlayerService. setUp
 * starts the app and keeps the service's Equalizer. Each test opens tabs with long idles, acts by
 * click, tap, drag or spinner selection, then reads the effects and the values saved through
 * SharedPreferencesUtil1. Expected labels and levels come from DeviceEqualizer's tables.
 */
package photo.video.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil1;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * Indexed by band number, so band(i) is the seekbar for equalizer band i.
     */
    private static final int[] SEEKBARS = {R.id.eq_band50hz_seekbar, R.id.eq_band130hz_seekbar,
            R.id.eq_band320hz_seekbar, R.id.eq_band800hz_seekbar, R.id.eq_band2khz_seekbar};
    private MainActivity main;
    private Equalizer equalizer;

    @Before
    public void setUp() throws Exception {
        main = AppHost.startApp();
        equalizer = MusicPlayerService.getInstance().getEqualizer();
    }

    private void openTab(int tab) {
        // Idling around the click lets startup work and the tab's fragment change finish.
        AppHost.idle(1000);
        main.findViewById(tab).performClick();
        AppHost.idle(1000);
    }

    private SeekBar band(int i) {
        return main.findViewById(SEEKBARS[i]);
    }

    /** A tap as the window delivers it, through the equalizer's scroll view. */
    private void tap(int id) {
        View view = main.findViewById(id);
        int[] at = new int[2];
        // Window coordinates let the event travel from the decor view through the scroll view to
        // the target, as a real tap does.
        view.getLocationInWindow(at);
        View window = main.getWindow().getDecorView();
        AppHost.touch(window, MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        AppHost.touch(window, MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
        AppHost.idle(100);
    }

    @Test
    public void switchTurnsTheEqualizerAndItsBandsOnAndOff() {
        openTab(R.id.layout_equalizer);
        // The switch starts off, so one tap turns the equalizer on and saves "1".
        tap(R.id.image_on_off);
        assertEquals("1", SharedPreferencesUtil1.getturnON_OFEQUALIZER());
        assertTrue(equalizer.getEnabled());
        for (int i = 0; i < 5; i++) assertTrue(band(i).isEnabled());
        // A plain click is enough for the second toggle.
        main.findViewById(R.id.image_on_off).performClick();
        assertEquals("0", SharedPreferencesUtil1.getturnON_OFEQUALIZER());
        assertFalse(equalizer.getEnabled());
        for (int i = 0; i < 5; i++) assertFalse(band(i).isEnabled());
    }

    @Test
    public void presetMovesAndSavesTheBandsAndLabelsComeFromTheDevice() {
        openTab(R.id.layout_equalizer);
        ((Spinner) main.findViewById(R.id.spinnerPreset)).setSelection(3);
        AppHost.idle(1000);
        for (int i = 0; i < 5; i++) {
            // For Dance, band 0 at 600 gives 70 and band 4 at -1500 gives 0.
            int expected = DeviceEqualizer.progressOf(DeviceEqualizer.PRESET_LEVELS[2][i]);
            assertEquals(expected, band(i).getProgress());
            assertEquals("" + expected, SharedPreferencesUtil1.mSP.getString("row_" + i, null));
        }
        // The labels come from the device's centre frequencies, not from the names of the seekbar
        // ids.
        assertEquals("60 Hz", ((TextView) main.findViewById(R.id.eq_band50hz_text)).getText().toString());
        assertEquals("14 kHz", ((TextView) main.findViewById(R.id.eq_band2khz_text)).getText().toString());
    }

    @Test
    public void draggingABandSetsItsLevelSavesItAndTurnsBackToCustom() {
        openTab(R.id.layout_equalizer);
        // Turns the switch on, since the bands are disabled while it is off.
        main.findViewById(R.id.image_on_off).performClick();
        Spinner presets = main.findViewById(R.id.spinnerPreset);
        presets.setSelection(2);
        AppHost.idle(1000);
        SeekBar seekBar = band(1);
        // Dragging from half height to a quarter of the height is expected to give about 75, so
        // the top of the bar is its maximum.
        AppHost.touch(seekBar, MotionEvent.ACTION_DOWN, 5, seekBar.getHeight() / 2f);
        AppHost.touch(seekBar, MotionEvent.ACTION_MOVE, 5, seekBar.getHeight() / 4f);
        AppHost.touch(seekBar, MotionEvent.ACTION_UP, 5, seekBar.getHeight() / 4f);
        AppHost.idle(1000);
        int progress = seekBar.getProgress();
        assertEquals(75, progress, 1);
        // Progress 75 gives -1500 + 3000 * 75 / 100 = 750.
        assertEquals(DeviceEqualizer.MIN_LEVEL + (DeviceEqualizer.MAX_LEVEL - DeviceEqualizer.MIN_LEVEL) * progress / 100, equalizer.getBandLevel((short) 1));
        assertEquals("" + progress, SharedPreferencesUtil1.mSP.getString("row_1", null));
        // Moving a band returns the preset spinner to the custom entry at 0.
        assertEquals(0, presets.getSelectedItemPosition());
        // Leaving and reopening the tab rebuilds the screen from the saved values.
        openTab(R.id.layout_virtualizer);
        openTab(R.id.layout_equalizer);
        assertEquals("" + progress, SharedPreferencesUtil1.mSP.getString("row_1", null));
        assertEquals(progress, band(1).getProgress());
        assertEquals(0, ((Spinner) main.findViewById(R.id.spinnerPreset)).getSelectedItemPosition());
        // A drag past the top takes the band to its maximum.
        seekBar = band(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Every event of this drag is at y = -10, above the bar's top edge.
            AppHost.touch(seekBar, action, 5, -10);
        }
        assertEquals(DeviceEqualizer.MAX_LEVEL, equalizer.getBandLevel((short) 1));
    }

    @Test
    public void virtualizerTabKnobsAndReverbSetTheEffects() {
        MusicPlayerService service = MusicPlayerService.getInstance();
        openTab(R.id.layout_virtualizer);
        // With the switch still off, neither bass boost nor virtualizer is on when the tab first
        // opens.
        assertFalse(service.getmBassbooter().getEnabled() || service.getmVirtualizer().getEnabled());
        openTab(R.id.layout_equalizer);
        main.findViewById(R.id.image_on_off).performClick();
        openTab(R.id.layout_virtualizer);
        // Each knob is dragged from its centre to its top edge.
        for (int id : new int[]{R.id.bb_boosterview, R.id.bb_visualizerview}) {
            View knob = main.findViewById(id);
            float centreX = knob.getWidth() / 2f;
            AppHost.touch(knob, MotionEvent.ACTION_DOWN, centreX, knob.getHeight() / 2f);
            AppHost.touch(knob, MotionEvent.ACTION_MOVE, centreX, 0);
            AppHost.touch(knob, MotionEvent.ACTION_UP, centreX, 0);
        }
        // Strength runs from 0 to 1000, so 9 of 18 steps gives 500.
        assertEquals(9 * 1000 / 18, service.getmBassbooter().getRoundedStrength());
        assertEquals(9 * 1000 / 18, service.getmVirtualizer().getRoundedStrength());
        assertEquals("9", SharedPreferencesUtil1.getnumnberProgressBassBooster());
        assertEquals("9", SharedPreferencesUtil1.getnumnberProgressVirtualize());
        ((Spinner) main.findViewById(R.id.spinner_reverb)).setSelection(3);
        AppHost.idle(100);
        assertEquals(PresetReverb.PRESET_MEDIUMHALL, service.getmReverb().getPreset());
        assertEquals("3", SharedPreferencesUtil1.getnumnbernumberPresetReverb());
        assertTrue(service.getmReverb().getEnabled());
        openTab(R.id.layout_equalizer);
        // Turning the switch off again must also disable the reverb and the bass boost.
        main.findViewById(R.id.image_on_off).performClick();
        openTab(R.id.layout_virtualizer);
        assertFalse(service.getmReverb().getEnabled() || service.getmBassbooter().getEnabled());
    }
}
