/*
 * Loads the device's music rows from MediaStore into the shared Constant.mListSongPlaylist, lists
 * them in a RecyclerView and drives playback through the static MusicPlayerService.mMediaPlayer.
 * Tapping a song stores its index in Constant.positionInAlbum and starts it through the service.
 * It then refreshes the play button and total time and restarts a one-second Handler loop that
 * moves the elapsed text and the seek bar. Dragging the seek bar halts that loop until release,
 * then seeks and restarts it. loadSongs must run before the adapter is built, because the adapter
 * is handed that same list object.
 */
package photo.video.volumebooster.Volume_Booster.activity;

import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.adapter.SongListAdapterRcv;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.equilizer.SongStruct;
import photo.video.volumebooster.Volume_Booster.equilizer.Utilities;
import photo.video.volumebooster.Volume_Booster.fragment.Visualizer_fragment;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;

/**
 * The music player: the device's songs from MediaStore, play/pause, a seek bar with elapsed and
 * total time, and the visualizers. Songs play through MusicPlayerService, whose player carries
 * the equalizer and effects.
 */
public class MusicPlayerActivity extends AppCompatActivity {
    private SongListAdapterRcv adapter;
    private ImageButton btnPlayPause;
    private SeekBar skbSong;
    private TextView txvElapsed, txvTotal;
    /**
     * Built while the activity is constructed on the main thread, so updateTime runs there and may
     * touch the views.
     */
    private final Handler mHandler = new Handler();
    /**
     * A single Runnable instance, so removeCallbacks cancels exactly the pending post of the timer
     * loop.
     */
    private final Runnable updateTime = new UpdateTimeRunnable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_player);
        btnPlayPause = findViewById(R.id.btn_play_pause);
        skbSong = findViewById(R.id.skb_song);
        txvElapsed = findViewById(R.id.txv_elapsed);
        txvTotal = findViewById(R.id.txv_total);
        loadSongs();
        // The empty text shows only when the query found no music row, or returned no cursor at
        // all.
        findViewById(R.id.txv_empty).setVisibility(Constant.mListSongPlaylist.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rcvSong = findViewById(R.id.rcv_song);
        rcvSong.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the same static list that loadSongs filled, not a copy of it.
        adapter = new SongListAdapterRcv(this, Constant.mListSongPlaylist, this);
        adapter.setListener(new SongClickListener());
        rcvSong.setAdapter(adapter);
        btnPlayPause.setOnClickListener(new PlayPauseClickListener());
        skbSong.setOnSeekBarChangeListener(new SongSeekBarListener());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.visualizer_container, new Visualizer_fragment()).commit();
    }

    private void loadSongs() {
        // Cleared first, so reopening the player does not append every song a second time.
        Constant.mListSongPlaylist.clear();
        // The order of these columns fixes the indexes 0 to 5 that the loop below reads.
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.DATA};
        // Keeps only rows whose IS_MUSIC flag is not "0", sorted by title.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Audio.Media.IS_MUSIC + " != ?", new String[]{"0"}, MediaStore.Audio.Media.TITLE);
        // With no cursor the list stays empty, and positionInAlbum is left as it was.
        if (cursor == null) return;
        while (cursor.moveToNext()) {
            SongStruct song = new SongStruct();
            song.setIdSong(cursor.getLong(0));
            song.setNameSong(cursor.getString(1));
            song.setNameArtist(cursor.getString(2));
            song.setAlbum(cursor.getString(3));
            song.setDurationSong(cursor.getLong(4));
            song.setSongpath(cursor.getString(5));
            Constant.mListSongPlaylist.add(song);
        }
        cursor.close();
        // Clamps a stale index: with 10 songs, an index of 12 becomes 0, and with no songs any
        // index becomes 0.
        if (Constant.positionInAlbum >= Constant.mListSongPlaylist.size()) Constant.positionInAlbum = 0;
    }

    private void showPlaying() {
        MediaPlayer player = MusicPlayerService.mMediaPlayer;
        // Shows the pause icon while playing and the play icon while paused, so the button shows
        // the action a tap will take.
        btnPlayPause.setImageResource(player.isPlaying() ? R.drawable.ic_pause : R.drawable.ic_play);
        btnPlayPause.setContentDescription(getString(player.isPlaying() ? R.string.pause : R.string.play));
        txvTotal.setText(Utilities.milliSecondsToTimer(player.getDuration()));
    }

    class SongClickListener implements SongListAdapterRcv.CommucationListSong {
        @Override
        public void clickSong(int position) {
            Constant.positionInAlbum = position;
            MusicPlayerService.getInstance().playSong(Constant.mListSongPlaylist.get(position).getSongpath());
            // Redraws every row so the adapter can reflect the new positionInAlbum.
            adapter.notifyDataSetChanged();
            showPlaying();
            // Removing before posting keeps a single loop; otherwise each tap would add another
            // chain, and the views would update several times a second.
            mHandler.removeCallbacks(updateTime);
            mHandler.post(updateTime);
        }
    }

    class PlayPauseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            MediaPlayer player = MusicPlayerService.mMediaPlayer;
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
            // Only the button and total time are refreshed, so the timer loop keeps running while
            // paused and just repeats the same position.
            showPlaying();
        }
    }

    class UpdateTimeRunnable implements Runnable {
        @Override
        public void run() {
            MediaPlayer player = MusicPlayerService.mMediaPlayer;
            txvElapsed.setText(Utilities.milliSecondsToTimer(player.getCurrentPosition()));
            skbSong.setProgress(Utilities.getProgressPercentage(player.getCurrentPosition(), player.getDuration()));
            // Reschedules itself every 1000 ms until onStartTrackingTouch or onDestroy removes it.
            mHandler.postDelayed(this, 1000);
        }
    }

    class SongSeekBarListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Halts the loop so it does not pull the thumb back while the user drags it.
            mHandler.removeCallbacks(updateTime);
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            MediaPlayer player = MusicPlayerService.mMediaPlayer;
            // Turns the released progress back into milliseconds against the current duration.
            player.seekTo(Utilities.progressToTimer(seekBar.getProgress(), player.getDuration()));
            // Restarts the loop. If no song was ever tapped, this is where the loop first starts.
            mHandler.post(updateTime);
        }
    }

    @Override
    protected void onDestroy() {
        // Removed before destruction, so the Handler stops running a Runnable that updates this
        // activity's views.
        mHandler.removeCallbacks(updateTime);
        super.onDestroy();
    }
}
