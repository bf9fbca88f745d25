/*
 * Checks, under Robolectric, that one app start through AppHost lands on FragmentBoosterAll in the
 * main frame, sets up the music service's static instance and player, and leaves two
 * VolumeBroadcast receivers registered on the application.
 */
package photo.video.volumebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.video.volumebooster.Volume_Booster.activity.MainActivity;
import photo.video.volumebooster.Volume_Booster.fragment.FragmentBoosterAll;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;
import photo.video.volumebooster.Volume_Booster.service.VolumeBroadcast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLeadsToBoosterWithServicesStarted() throws Exception {
        // Every assertion below reads state left behind by this single start, so nothing else has
        // to run first.
        MainActivity main = AppHost.startApp();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof FragmentBoosterAll);
        // Both are static members of MusicPlayerService, so the test can check the service without
        // holding a reference to it.
        assertNotNull(MusicPlayerService.getInstance());
        assertNotNull(MusicPlayerService.mMediaPlayer);
        // One VolumeBroadcast is MainActivity's, the other SupportService's.
        assertEquals(2, shadowOf(AppHost.app()).getRegisteredReceivers().stream()
                .filter(receiver -> receiver.broadcastReceiver instanceof VolumeBroadcast).count());
    }
}
