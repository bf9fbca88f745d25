package photo.video.volumebooster.Volume_Booster.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import java.io.IOException;

/**
 * Holds the music player and the four effects that sit on its audio session, so that the
 * equalizer and effect screens act on what it plays. It cannot be bound.
 */
public class MusicPlayerService extends Service {
    private static MusicPlayerService instance;
    public static MediaPlayer mMediaPlayer;
    private Equalizer mEqualizer;
    private BassBoost mBassbooter;
    private Virtualizer mVirtualizer;
    private PresetReverb mReverb;

    public static MusicPlayerService getInstance() {
        return instance;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mMediaPlayer = new MediaPlayer();
        int session = mMediaPlayer.getAudioSessionId();
        mEqualizer = new Equalizer(0, session);
        mBassbooter = new BassBoost(0, session);
        mVirtualizer = new Virtualizer(0, session);
        mReverb = new PresetReverb(0, session);
    }

    /**
     * Plays the file at path from its start; a file that cannot be played is logged and skipped.
     */
    public void playSong(String path) {
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            Log.e("MusicPlayerService", "cannot play " + path, e);
        }
    }

    public Equalizer getEqualizer() {
        return mEqualizer;
    }

    public BassBoost getmBassbooter() {
        return mBassbooter;
    }

    public Virtualizer getmVirtualizer() {
        return mVirtualizer;
    }

    public PresetReverb getmReverb() {
        return mReverb;
    }

    @Override
    public void onDestroy() {
        mEqualizer.release();
        mBassbooter.release();
        mVirtualizer.release();
        mReverb.release();
        mMediaPlayer.release();
        mMediaPlayer = null;
        instance = null;
        super.onDestroy();
    }
}
