/*
 * Inflates a layout holding a StaticViewPager. When Visualizer_fragment.randno is at most 1, it
 * waits 50 ms, then finds the pager child tagged "vv_sea" and attaches an Android Visualizer to
 * the audio session of MusicPlayerService.mMediaPlayer, so waveform captures are pushed into that
 * view. The Visualizer, pager, adapter and activity are static, so one Visualizer is shared by all
 * instances. updateVisualizer releases the previous one before making another, and onDestroyView
 * releases it when the view goes.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.audiofx.Visualizer;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;

public class SeaBreathFragment extends Fragment {
    public static Visualizer visualizer;
    public static StaticViewPager playerPager;
    public static PlayerPagerAdapter playerPagerAdapter;
    public static Activity activity;

    /**
     * If mMediaPlayer is null, no new Visualizer is created after the old one is released.
     */
    public static void updateVisualizer(final VisualizerView visualizerView) {
        if (visualizer != null) {
            Log.e("visualizer12", "visualizer");
            visualizer.release();
        }
        if (MusicPlayerService.mMediaPlayer != null) {
            try {
                Log.e("visualizer", "visualizer");
                visualizer = new Visualizer(MusicPlayerService.mMediaPlayer.getAudioSessionId());
                // Index 1 of getCaptureSizeRange is the largest capture size the device supports.
                visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
                // With waveform true and fft false, only onWaveFormDataCapture is called, at half
                // the maximum capture rate, so onFftDataCapture can stay empty.
                visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                    public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    }

                    public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                        try {
                            // If findViewWithTag found no tagged view, visualizerView is null and
                            // the NullPointerException is dropped, so capture goes on with no
                            // output.
                            visualizerView.updateVisualizer(bytes);
                        } catch (NullPointerException e) {
                        }
                    }
                }, Visualizer.getMaxCaptureRate() / 2, true, false);
                // Capture does not start until the Visualizer is enabled. Any exception from
                // creating or setting it up, such as a failing constructor, is swallowed.
                visualizer.setEnabled(true);
            } catch (Exception e2) {
            }
        }
    }

    Bitmap stubBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment1, container, false);
        Log.e("count0", "ghnfhfg");
        activity = getActivity();
        playerPager = v.findViewById(R.id.player_view_pager);
        playerPagerAdapter = new PlayerPagerAdapter(getActivity());
        playerPager.setAdapter(playerPagerAdapter);
        if (Visualizer_fragment.randno <= 1) {
            Visualizer_fragment.flag++;
            // The lookup runs 50 ms after onCreateView returns, once the view has been returned
            // and attached, so the pager's pages can exist when findViewWithTag searches them.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    Log.e("count0", String.valueOf(Visualizer_fragment.randno));
                    SeaBreathVisualizerView seaBreathVisualizerView = playerPager.findViewWithTag("vv_sea");
                    updateVisualizer(seaBreathVisualizerView);
                }
            }, 50);
        }
        return v;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view being fed is gone; a new SeaBreathFragment view attaches its own Visualizer.
        if (visualizer != null) {
            visualizer.release();
            // Nulling the field keeps a later updateVisualizer from calling release on a
            // Visualizer that is already released.
            visualizer = null;
        }
    }


}
