/*
 * Runs a volume-boost screen where a spinner picks one of five audio streams, or all of them, and
 * a tap on the dial raises that stream's volume to its maximum. A tap goes through
 * BoosterCrollerListener to XuLyTangAmThanh, which stores the maximum and current volume in the
 * shared fields maxVolume and currentTotal and posts BoostProgressRunnable. That runnable steps
 * the dial from 0 to 15 and then calls KetThucBooster, which sets the volume, plays a ringtone,
 * opens ResultActivity with a PERCENT extra and shows a Facebook interstitial if one has loaded.
 * The boosting flag blocks a second run until the current one ends, the screen pauses or the
 * stream is already at its maximum. The chosen mode is saved under CURRENT_MODE, and a slide-in
 * animation holds Constant.canClickMenu false while it plays.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Random;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.ResultActivity;
import photo.video.volumebooster.Volume_Booster.boosterData.BaseCreative;
import photo.video.volumebooster.Volume_Booster.boosterData.BaseObjectAnimator;
import photo.video.volumebooster.Volume_Booster.boosterData.Croller;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;

public class FragmentBoosterAll extends Fragment {
    /**
     * Looked up with the same id as imvBooster, so both fields refer to one dial view.
     */
    private Croller mCurve;
    int compase;
    private ImageView imvBackground;
    private Croller imvBooster;
    private boolean isopenActivity = false;
    private Spinner spnTypeBooster;
    private static AnimationDrawable animation;
    /**
     * Re-posts the dial runnable between steps, and onPause and onDestroy remove it from here.
     */
    private Handler mHandler=new Handler();
    /**
     * One shared runnable instance. Its first post goes through the dial view and later ones
     * through mHandler, so stopping it needs removal from both.
     */
    private Runnable mRunnable=new BoostProgressRunnable();
    /**
     * True from an accepted tap until the run finishes, the fragment pauses or startAndAds runs.
     * While it is true, further taps are ignored.
     */
    private boolean boosting;
    /**
     * Dial progress thresholds at which BoostProgressRunnable changes its step delay, set afresh
     * on each tap.
     */
    private int firstStageTarget;
    private int secondStageTarget;
    private int thirdStageTarget;
    /**
     * Spinner index from 0 to 5, which uses the same numbering as the switch cases in
     * XuLyTangAmThanh and KetThucBooster: media, system, notification, ring, alarm, all.
     */
    private int currentMode;
    private TextView txvCurrentMode;
    /**
     * Set by XuLyTangAmThanh and reused by KetThucBooster, so KetThucBooster only works after a
     * tap has run XuLyTangAmThanh.
     */
    private AudioManager mgr;
    public static boolean isLoaded=false;
    private InterstitialAd interstitialAd;
    /**
     * A new player is created on every tap, and only KetThucBooster starts it.
     */
    MediaPlayer mPlayer ;

    /**
     * Builds the interstitial from the fragment's own context, while the passed context only
     * supplies the placement id string. The listener reacts only to dismissal.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd( getContext(), context.getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            // Loads the next ad as soon as one is dismissed, so a later showFBInterstitial can
            // find a loaded ad.
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                loadFBInterstitial();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        });
    }
    /**
     * Does nothing until initFBInterstitial has created the ad.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_auto_booster,container,false);
        // The ad has to be created before loading, because loadFBInterstitial skips a null ad.
        initFBInterstitial(getContext());
        loadFBInterstitial();
        imvBooster=view.findViewById(R.id.imv_booster_all);
        spnTypeBooster=view.findViewById(R.id.spn_type_booster);
        // Sizes the spinner from the screen. On a 1080 by 1920 display it is 540 wide, 1920/11 =
        // 174 high, with a top margin of 1080/8 = 135.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int widths = displayMetrics.widthPixels;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams( (widths/2),(height/11));
     lp.topMargin = widths/8;
     spnTypeBooster.setLayoutParams(lp);

        // Starts the dial empty and hooks taps to the booster flow.
        imvBooster.setProgress(0);
        imvBooster.setSizeOffsetMain2(this.getActivity().getResources().getDimensionPixelSize(R.dimen._23sdp));
        imvBooster.setListenerCroller(new BoosterCrollerListener());
        mCurve = view.findViewById(R.id.imv_booster_all);
        mCurve.setProgress(0);
        // The order of this list fixes the mode numbers that are stored in currentMode and
        // CURRENT_MODE and tested by both switches, so reordering it changes which stream each
        // entry boosts.
        final ArrayList<String> list = new ArrayList<String>();
        list.add(getString(R.string.control_media));
        list.add(getString(R.string.system));
        list.add(getString(R.string.notification));
        list.add(getString(R.string.control_phone));
        list.add(getString(R.string.control_alarm));
        list.add(getString(R.string.control_all));
        ArrayAdapter adapter = new ArrayAdapter(this.getActivity(), R.layout.spinner_item_equalizer, list);
        adapter.setDropDownViewResource(R.layout.spinner_show);
        spnTypeBooster.setAdapter(adapter);
        // Without a saved value the screen opens on the last entry, the all-streams mode.
        spnTypeBooster.setSelection(5);
        currentMode=5;
        // -1 is the default returned when nothing is stored, which marks that no mode has been
        // saved yet. A stored value has to lie from 0 to 5 to match a list entry.
        int savedTag=SharedPreferencesUtil.getTagValueInt(getActivity(),"CURRENT_MODE",-1);
        if(savedTag!=-1){
            currentMode = savedTag;
            spnTypeBooster.setSelection(savedTag);
        }
        // The listener is attached after setSelection, but the spinner reports its selection at
        // its first layout, so the shown mode is stored again then.
        spnTypeBooster.setOnItemSelectedListener(new ModeSpinnerSelectListener());
        // Menu clicks stay blocked while a slide-in plays, and one of the end listeners enables
        // them again.
        Constant.canClickMenu=false;
        // Coming from position 1 the view slides in from 800 pixels to the right, and coming from
        // position 3 it slides in from 800 pixels to the left, each over 300 ms. Any other
        // position shows it at once.
        if (Constant.currentPos==1){
            BaseCreative creative=new BaseCreative();
            creative.addAnimator(ObjectAnimator.ofFloat(view, BaseObjectAnimator.TRANSLATION_X,800,0));
            creative.setDuration(300);
            creative.startAnimationTogether();
            creative.addListener(new RightSlideEndListener());
        }else if (Constant.currentPos==3){
            BaseCreative creative=new BaseCreative();
            creative.addAnimator(ObjectAnimator.ofFloat(view, BaseObjectAnimator.TRANSLATION_X,-800,0));
            creative.setDuration(300);
            creative.startAnimationTogether();
            creative.addListener(new LeftSlideEndListener());
        }
        else Constant.canClickMenu=true;
        // Written after the comparisons above, so they see the previous position and the next
        // screen sees 2.
        Constant.currentPos=2;
        return view;

    }
    class BoosterCrollerListener implements Croller.ComucationCroller {
        @Override
        public void clickBooster() {
            // Ignores taps while a run is in progress, so only one runnable chain drives the dial.
            if (!boosting){
                Random random=new Random();
                // nextInt(1) can only return 0, so the thresholds are 2, 6 and 8 on every tap.
                firstStageTarget=2+random.nextInt(1);
                secondStageTarget=6+random.nextInt(1);
                thirdStageTarget=8+random.nextInt(1);
                boosting=true;
                // boosting is set before the call, so a tap that reaches startAndAds clears it
                // again there.
                XuLyTangAmThanh();
            }

        }
    }
    class RightSlideEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Enables menu clicks once the slide in from the right finishes.
            Constant.canClickMenu=true;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
    class LeftSlideEndListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animator) {

        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Enables menu clicks once the slide in from the left finishes.
            Constant.canClickMenu=true;
        }

        @Override
        public void onAnimationCancel(Animator animator) {

        }

        @Override
        public void onAnimationRepeat(Animator animator) {

        }
    }
    // Advances the booster dial in stages of decreasing delay, then applies the boost at 15.
    class BoostProgressRunnable implements Runnable{

    @Override
    public void run() {
        // From 0 the dial takes two 700 ms steps to 2, four 300 ms steps to 6, two 700 ms steps to
        // 8 and seven 100 ms steps to 15. With the first 10 ms post, the final step runs about 10
        // + 1400 + 1200 + 1400 + 700 = 4710 ms after the tap.
        if (imvBooster.getProgress()<firstStageTarget){
            imvBooster.setProgress(imvBooster.getProgress()+1);
            mHandler.postDelayed(this,700);
        }else if (imvBooster.getProgress()<secondStageTarget){
            imvBooster.setProgress(imvBooster.getProgress()+1);
            mHandler.postDelayed(this,300);
        } else if (imvBooster.getProgress()<thirdStageTarget){
            // For the steps from 6 to 8 the dial settings change to 2 and 15. The step at 15 puts
            // them back to 30 and 5.
            imvBooster.setmPostDelayed(2);
            imvBooster.setmPercentOffset(15);
            imvBooster.setProgress(imvBooster.getProgress()+1);
            mHandler.postDelayed(this,700);
        }

        else if (imvBooster.getProgress()<15){
            imvBooster.setProgress(imvBooster.getProgress()+1);
            mHandler.postDelayed(this,100);
        }

        else if (imvBooster.getProgress()==15){
            mHandler.removeCallbacks(mRunnable);
            imvBooster.setmPostDelayed(30);
            imvBooster.setProgress(0);
            imvBooster.setmPercentOffset(5);
            KetThucBooster();
            boosting=false;

        }
    }
}
    class ModeSpinnerSelectListener implements AdapterView.OnItemSelectedListener{

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            // Saves each selection straight away, so the mode survives the next onCreateView.
            currentMode=i;
            SharedPreferencesUtil.setTagValueInt(getActivity(),"CURRENT_MODE",currentMode);
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }
    /**
     * Used when the stream is already at its maximum. It clears boosting so the next tap is
     * accepted and opens the result screen without a dial run.
     */
    private void startAndAds(){
         boosting=false;
         startResultActivity();
    }
    private void startResultActivity(){
        // Unlike the intents in KetThucBooster, this one carries no PERCENT extra and is started
        // with FLAG_ACTIVITY_NEW_TASK.
        Intent intent=new Intent(getActivity(),ResultActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
        // Drops any pending step so the runnable does not touch the dial after the fragment is
        // destroyed.
        mHandler.removeCallbacks(mRunnable);
    }
    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops the dial run, including a first step still waiting on the dial.
        // It does not restart on resume, but a tap does.
        mHandler.removeCallbacks(mRunnable);
        // Also removes a first step that was posted through the dial view and has not yet run.
        imvBooster.removeCallbacks(mRunnable);
        boosting=false;
    }
    public void XuLyTangAmThanh( ) {
        // Created before the mode check, so on the already-at-maximum path the player is made but
        // never started.
        mPlayer = MediaPlayer.create(getActivity(), R.raw.ringtone);
        // Each case reads the chosen stream's maximum and current volume. If they are equal there
        // is nothing to raise and the result screen opens, otherwise the dial run starts.
        switch (currentMode) {
            case 0:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // maxVolume keeps the maximum as the target volume, and currentTotal keeps the
                // starting level. KetThucBooster reads both after the dial run ends.
                maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                Log.e("test", "max = " + maxVolume);
                currentTotal = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (currentTotal == maxVolume) {
                    startAndAds();
                } else {
                    // Sets the dial offset for the run and schedules the first step 10 ms later on
                    // the dial view.
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            case 1:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Same flow as the media case, on the system stream.
                maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                currentTotal = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);

                if (currentTotal == maxVolume) {
                    startAndAds();
                } else {
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            case 2:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Same flow, on the notification stream.
                maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                currentTotal = mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

                if (currentTotal == maxVolume) {
                   startAndAds();

                } else {
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            case 3:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Same flow, on the ring stream.
                maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_RING);
                currentTotal = mgr.getStreamVolume(AudioManager.STREAM_RING);
                if (currentTotal == maxVolume) {
                    startAndAds();
                } else {
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            case 4:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Same flow, on the alarm stream.
                maxVolume = mgr.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                currentTotal = mgr.getStreamVolume(AudioManager.STREAM_ALARM);
                if (currentTotal == maxVolume) {
                    startAndAds();
                } else {
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            case 5:
                mgr = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                // Both totals are reset to 0 before summing, so values from an earlier tap do not
                // carry over.
                maxVolume = 0;
                maxVolume += mgr.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                maxVolume += mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                maxVolume += mgr.getStreamMaxVolume(AudioManager.STREAM_RING);
                maxVolume += mgr.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
                maxVolume += mgr.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
                currentTotal = 0;
                currentTotal += mgr.getStreamVolume(AudioManager.STREAM_ALARM);
                currentTotal += mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                currentTotal += mgr.getStreamVolume(AudioManager.STREAM_RING);
                currentTotal += mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
                currentTotal += mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
                // Compares the two sums, not each stream on its own.
                if (currentTotal == maxVolume) {
                   startAndAds();
                } else {
                    imvBooster.setmPercentOffset(10);
                    imvBooster.postDelayed(mRunnable, 10);
                }
                break;
            default:
                break;
        }

    }
    // The chosen stream's maximum, or in the all-streams mode the sum of the five maxima, as
    // XuLyTangAmThanh leaves it.
    int maxVolume;
    int currentTotal;
    int percent;
    /**
     * Called once by BoostProgressRunnable when the dial reaches 15. It reads the mode, maxVolume,
     * currentTotal, mgr and mPlayer left by the preceding XuLyTangAmThanh call.
     */
    public void KetThucBooster(){
        switch (currentMode){
            case 0:
                // Integer percent of the stream's maximum, truncated. With a current volume of 5
                // and a maximum of 15, percent is 33 and the result screen gets 100 - 33 = 67.
                percent= currentTotal*100/maxVolume;
                // Raises the stream to the maximum that was read before the run, with no flags, so
                // no system volume UI appears.
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.start();
                Intent intent = new Intent(getActivity(), ResultActivity.class);
                intent.putExtra("PERCENT",100-percent);
                startActivity(intent);
                // Runs after the result screen is started. The ad shows only if one has already
                // loaded.
                showFBInterstitial();
                break;
            case 1:
                // Same calculation and flow as the media case, on the system stream.
                percent=currentTotal*100/maxVolume;
                mgr.setStreamVolume(AudioManager.STREAM_SYSTEM, maxVolume, 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_SYSTEM);
                mPlayer.start();
                 Intent intent1 = new Intent(getActivity(), ResultActivity.class);
                intent1.putExtra("PERCENT",100-percent);
                startActivity(intent1);
                showFBInterstitial();
                break;
            case 2:
                percent=currentTotal*100/maxVolume;
                mgr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, 0);
                // Remembers the media volume before it is raised, so the completion listener below
                // can restore it.
                int savedVolume1=mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                Log.e("test","saved luc get :"+savedVolume1);

                // The ringtone plays on the media stream at full volume, not on the notification
                // stream that was boosted.
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.start();
                // Puts the media volume back to the saved level once the ringtone finishes. The
                // saved value is captured from the local variable above.
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        Log.e("test","on completion , saved : "+savedVolume1);
                        mgr.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume1, 0);
                    }
                });
                Intent intent2 = new Intent(getActivity(), ResultActivity.class);
                intent2.putExtra("PERCENT",100-percent);
                startActivity(intent2);
                showFBInterstitial();
                break;
            case 3:
                // Same as the notification case, with the ring stream boosted and the ringtone
                // played at full media volume.
                percent=currentTotal*100/maxVolume;
                mgr.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
                int savedVolume2=mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mgr.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume2, 0);
                    }
                });
                 Intent intent3 = new Intent(getActivity(), ResultActivity.class);
                intent3.putExtra("PERCENT",100-percent);
                startActivity(intent3);
                showFBInterstitial();
                break;
            case 4:
                // Same as the notification case, with the alarm stream boosted.
                percent=currentTotal*100/maxVolume;
                mgr.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
                int savedVolume3=mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.start();
                mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mgr.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume3, 0);
                    }
                });
                 Intent intent4 = new Intent(getActivity(), ResultActivity.class);
                intent4.putExtra("PERCENT",100-percent);
                startActivity(intent4);
                showFBInterstitial();
                break;
            case 5:
                // The all-streams case divides by the summed maxima. With maxima summing to 43 and
                // a total of 20, percent is 2000/43 = 46 and the result screen gets 54.
                percent=currentTotal*100/maxVolume;
                mgr.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
                // Each of the five streams is given the same maxVolume value that XuLyTangAmThanh
                // built as a sum.
                mgr.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                mgr.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, 0);
                mgr.setStreamVolume(AudioManager.STREAM_RING, maxVolume, 0);
                mgr.setStreamVolume(AudioManager.STREAM_SYSTEM, maxVolume, 0);
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mPlayer.start();
                // Like the single-stream cases, passes the share still missing as PERCENT.
                Intent intent5 = new Intent(getActivity(), ResultActivity.class);
                intent5.putExtra("PERCENT",100-percent);
                startActivity(intent5);
                showFBInterstitial();
                break;
        }

    }
    /**
     * Shows the interstitial only when it exists and has finished loading. Otherwise the call does
     * nothing and the next dismissal reload does not happen either.
     */
    public void showFBInterstitial() {

        if ((interstitialAd != null) && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
