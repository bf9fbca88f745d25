/*
 * Builds one row per audio stream from the parallel arrays STREAMS and NAMES, which are paired by
 * index. Each SeekBar spans 0 to that stream's maximum and starts at its current volume. Its
 * listener writes user drags straight to AudioManager and raises Constant.editing for the length
 * of the drag. Creating the view also marks the mode tab as shown through Constant.currentPos.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.constant.Constant;

/**
 * The stream volume screen: a labelled SeekBar for each of the five streams the booster knows.
 * While one is dragged, Constant.editing is true, so MainActivity swallows the volume keys.
 */
public class FragmentMode extends Fragment {
    /**
     * Order matters: entry i here is labelled by NAMES[i].
     */
    private static final int[] STREAMS = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_SYSTEM,
            AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_ALARM};
    private static final int[] NAMES = {R.string.control_media, R.string.system,
            R.string.notification, R.string.control_phone, R.string.control_alarm};
    private AudioManager mgr;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mode, container, false);
        LinearLayout layoutStreams = view.findViewById(R.id.layout_streams);
        // Set before the rows are built, since every StreamVolumeListener uses it.
        mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        for (int i = 0; i < STREAMS.length; i++) {
            View row = inflater.inflate(R.layout.item_stream_volume, layoutStreams, false);
            ((TextView) row.findViewById(R.id.txv_stream_name)).setText(NAMES[i]);
            SeekBar seekBar = row.findViewById(R.id.skb_stream_volume);
            // The max comes first, so the current volume lands on the stream's own scale, e.g. 7
            // of 15 draws about halfway.
            seekBar.setMax(mgr.getStreamMaxVolume(STREAMS[i]));
            seekBar.setProgress(mgr.getStreamVolume(STREAMS[i]));
            // Each listener keeps its own stream constant, so one shared class serves all five
            // rows.
            seekBar.setOnSeekBarChangeListener(new StreamVolumeListener(STREAMS[i]));
            layoutStreams.addView(row);
        }
        Constant.canClickMenu = true;
        // 3 is the mode tab in Constant's numbering.
        Constant.currentPos = 3;
        return view;
    }

    class StreamVolumeListener implements SeekBar.OnSeekBarChangeListener {
        private final int stream;

        StreamVolumeListener(int stream) {
            this.stream = stream;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Only user drags write the volume, so the setProgress above does not; flags 0 shows
            // no system volume panel.
            if (fromUser) mgr.setStreamVolume(stream, progress, 0);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            Constant.editing = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            Constant.editing = false;
        }
    }
}
