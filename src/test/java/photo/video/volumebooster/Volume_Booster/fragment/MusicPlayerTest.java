/*
 * Drives MusicPlayerActivity under Robolectric, with a DeviceMediaStore content provider
 * registered for the MediaStore authority whose static SONGS rows become the song list. openPlayer
 * refills the store, taps the main screen's visualizer entry and builds the activity from the
 * intent that tap started, so each test begins from the real navigation path. The tests then check
 * listing and playback through the static MusicPlayerService.mMediaPlayer, the empty-store
 * message, and how the visualizer fragments react to captured waveform data, next/previous clicks,
 * touches, rotation and the screen closing.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

import photo.video.volumebooster.AppHost;
import photo.video.volumebooster.DeviceMediaStore;
import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.activity.MusicPlayerActivity;
import photo.video.volumebooster.Volume_Booster.equilizer.Utilities;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The provider answers MediaStore queries from DeviceMediaStore.SONGS, which openPlayer
        // rewrites for each test.
        Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
        main = AppHost.startApp();
    }

    /**
     * Each array is one row, with the id first and the file path last; the fifth value is the
     * duration in milliseconds, so 185000 is shown as 3:05.
     */
    private ActivityController<MusicPlayerActivity> openPlayer(Object[]... songs) {
        // SONGS is static, so it is cleared to keep rows from an earlier test out of this one.
        DeviceMediaStore.SONGS.clear();
        for (Object[] song : songs) DeviceMediaStore.SONGS.add(song);
        main.findViewById(R.id.layout_visualizer).performClick();
        // Building from AppHost.nextStarted uses the exact intent MainActivity fired, extras
        // included, rather than a bare intent.
        ActivityController<MusicPlayerActivity> player = Robolectric.buildActivity(MusicPlayerActivity.class,
                AppHost.nextStarted(MusicPlayerActivity.class)).setup();
        AppHost.idle(500);
        return player;
    }

    /**
     * R.id.frame holds whichever visualizer fragment is showing, so comparing what this returns
     * before and after a click tells whether the fragment was replaced.
     */
    private Fragment visualizerIn(MusicPlayerActivity player) {
        return player.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void listPlaysTheTappedSongAndThePlayerPausesResumesAndSeeks() throws Exception {
        MusicPlayerActivity player = openPlayer(new Object[]{1L, "Alpha", "Ann", "A", 185000L, "/music/alpha.mp3"},
                new Object[]{2L, "Beta", "Bob", "B", 62000L, "/music/beta.mp3"}).get();
        RecyclerView list = player.findViewById(R.id.rcv_song);
        assertEquals(2, list.getChildCount());
        // 185000 ms is 185 s, or 3 minutes and 5 seconds, giving "3:05"; 62000 ms gives "1:02",
        // with the seconds padded to two digits.
        assertEquals("3:05", ((TextView) list.getChildAt(0).findViewById(R.id.text_time)).getText().toString());
        assertEquals("1:02", ((TextView) list.getChildAt(1).findViewById(R.id.text_time)).getText().toString());

        list.getChildAt(1).findViewById(R.id.content_item_view).performClick();
        AppHost.idle(500);
        MediaPlayer mediaPlayer = MusicPlayerService.mMediaPlayer;
        // The tapped second row, not the first, must become the data source of the shared static
        // player.
        assertEquals(DataSource.toDataSource("/music/beta.mp3"), shadowOf(mediaPlayer).getDataSource());
        assertTrue(mediaPlayer.isPlaying());
        // Only the playing row may carry color_song_playing, so the first row is checked to
        // differ; a list that coloured every row would fail.
        int playing = player.getColor(R.color.color_song_playing);
        assertEquals(playing, ((ColorDrawable) list.getChildAt(1).findViewById(R.id.content_item_view).getBackground()).getColor());
        assertFalse(playing == ((ColorDrawable) list.getChildAt(0).findViewById(R.id.content_item_view).getBackground()).getColor());

        View playPause = player.findViewById(R.id.btn_play_pause);
        playPause.performClick();
        assertFalse(mediaPlayer.isPlaying());
        playPause.performClick();
        assertTrue(mediaPlayer.isPlaying());

        SeekBar seekBar = player.findViewById(R.id.skb_song);
        // Touching the middle of the bar sets the progress to about half. The player position is
        // then compared with Utilities.progressToTimer for that progress, within 100 ms, because
        // playback keeps moving during AppHost.idle(100).
        float y = seekBar.getHeight() / 2f;
        AppHost.touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getWidth() / 2f, y);
        AppHost.touch(seekBar, MotionEvent.ACTION_UP, seekBar.getWidth() / 2f, y);
        int progress = seekBar.getProgress();
        AppHost.idle(100);
        assertEquals(Utilities.progressToTimer(progress, mediaPlayer.getDuration()), mediaPlayer.getCurrentPosition(), 100);
    }

    @Test
    public void emptyStoreShowsItsMessage() throws Exception {
        MusicPlayerActivity player = openPlayer().get();
        assertEquals(View.VISIBLE, player.findViewById(R.id.txv_empty).getVisibility());
        assertEquals(0, ((RecyclerView) player.findViewById(R.id.rcv_song)).getChildCount());
    }

    @Test
    public void visualizersShowTheCapturedSoundAndTheButtonsChangeThem() throws Exception {
        ActivityController<MusicPlayerActivity> screen = openPlayer();
        MusicPlayerActivity player = screen.get();
        FragmentManager fragments = player.getSupportFragmentManager();
        // randno is static state shared by the visualizer fragments, so it is set before each
        // commit that creates one.
        Visualizer_fragment.randno = 0;
        fragments.beginTransaction().replace(R.id.frame, new SeaBreathFragment()).commitNow();
        AppHost.idle(100);
        // (byte) 128 is -128 and (byte) 255 is -1, so the fed bytes cover the signed range, and
        // the view's mBytes must hold them unchanged.
        byte[] wave = {(byte) 128, (byte) 255, 0, (byte) 200};
        boolean[] released = {false};
        // The fake source feeds the shadowed Visualizer and records its release, which is asserted
        // both after the sea fragment is replaced and after the activity is destroyed.
        ShadowVisualizer.VisualizerSource source = new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] bytes) {
                System.arraycopy(wave, 0, bytes, 0, wave.length);
                return 0;
            }

            @Override
            public void release() {
                released[0] = true;
            }
        };
        shadowOf(SeaBreathFragment.visualizer).setSource(source);
        shadowOf(SeaBreathFragment.visualizer).triggerDataCapture();
        // The sea view is looked up by its tag inside the static playerPager, and only the first
        // bytes of its buffer are compared.
        VisualizerView sea = (VisualizerView) SeaBreathFragment.playerPager.findViewWithTag("vv_sea");
        assertArrayEquals(wave, java.util.Arrays.copyOf(sea.mBytes, wave.length));

        View next = player.findViewById(R.id.btnnext1), previous = player.findViewById(R.id.btnPrevious);
        View root = (View) player.findViewById(R.id.frame).getParent();
        // After 2000 ms without a touch the next button is hidden; each touch on the root then
        // toggles both buttons, first visible, then gone.
        AppHost.idle(2000);
        assertEquals(View.GONE, next.getVisibility());
        for (int shown : new int[]{View.VISIBLE, View.GONE}) {
            AppHost.touch(root, MotionEvent.ACTION_DOWN, root.getWidth() / 2f, root.getHeight() / 2f);
            assertEquals(shown, next.getVisibility());
            assertEquals(shown, previous.getVisibility());
        }

        // Each randno from 2 to 7 must give a fragment whose view is a DrawingPanel; replacing the
        // sea fragment here is what the released check after the loop relies on.
        for (int randno = 2; randno <= 7; randno++) {
            Visualizer_fragment.randno = randno;
            fragments.beginTransaction().replace(R.id.frame, new DrawingPanelFragment()).commitNow();
            assertTrue(visualizerIn(player).getView() instanceof DrawingPanel);
        }
        assertTrue(released[0]);
        // A draw of 2 leaves previous on the same visualizer, as the first commit's code stands.
        int[] draw = {3};
        Visualizer_fragment.rnd = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                return draw[0];
            }
        };
        // Next and previous must each put a new fragment instance in the frame.
        for (int button : new int[]{R.id.btnnext1, R.id.btnPrevious}) {
            Fragment before = visualizerIn(player);
            player.findViewById(button).performClick();
            AppHost.idle(100);
            assertNotSame(before, visualizerIn(player));
        }
        // With a draw of 1, a next click must still leave a fragment with a view in the frame.
        draw[0] = 1;
        next.performClick();
        AppHost.idle(100);
        assertTrue(visualizerIn(player).getView() != null);

        // After rotation one minute timer is left, so one new visualizer is drawn a minute.
        player.recreate();
        AppHost.idle(100);
        // The counting Random is installed after recreate, so it counts only picks made after
        // rotation; 60100 ms covers one minute plus a margin, and any extra timer still running
        // would push the count past 1.
        int[] draws = {0};
        Visualizer_fragment.rnd = new java.util.Random() {
            @Override
            public int nextInt(int bound) {
                draws[0]++;
                return 1;
            }
        };
        AppHost.idle(60100);
        assertEquals(1, draws[0]);
        // Leaving the screen releases the sea visualizer.
        released[0] = false;
        // The source is set again on whatever Visualizer SeaBreathFragment.visualizer holds now,
        // so the release caused by destroying the screen can be seen through released.
        shadowOf(SeaBreathFragment.visualizer).setSource(source);
        screen.pause().stop().destroy();
        assertTrue(released[0]);
    }
}
