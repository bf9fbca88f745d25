/*
 * Hosts the main screen: a bottom menu of tabs that swaps fragments into one frame container, plus
 * Facebook and AdMob interstitials that are loaded at creation and shown on tab clicks. onCreate
 * sets the layout, builds and loads both interstitials, then runs init. init styles the system
 * bars, starts services, registers broadcast receivers, creates the reusable fragments and views,
 * and calls checkOpenMain to pick the first fragment from the launching intent. Every tab but the
 * visualizer is gated by the shared flag Constant.canClickMenu and reads Constant.currentPos to
 * avoid replacing a fragment already on screen. The shared flag Constant.editing decides whether
 * volume keys are consumed here.
 */
package photo.video.volumebooster.Volume_Booster.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.fragment.EqualizerFragment;
import photo.video.volumebooster.Volume_Booster.fragment.FragmentBoosterAll;
import photo.video.volumebooster.Volume_Booster.fragment.FragmentMode;
import photo.video.volumebooster.Volume_Booster.fragment.VirtualizerFragment;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;
import photo.video.volumebooster.Volume_Booster.service.MyCallReceiver;
import photo.video.volumebooster.Volume_Booster.service.RestartServiceReceiver;
import photo.video.volumebooster.Volume_Booster.service.SupportService;
import photo.video.volumebooster.Volume_Booster.service.VolumeBroadcast;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil;
import photo.video.volumebooster.aaaaaaaa.activities.SplashActivity;

public class MainActivity extends AppCompatActivity implements EqualizerFragment.OnFragmentInteractionListener {

    private RelativeLayout rlEqualizer, rlMode, rlVolume, rlVisual, rlVirtualizer;
    private View indicatorEqualizer, indicatorMode, indicatorVolume, indicatorMusic;
    private EqualizerFragment equalizerFragment;
    /**
     * Static, so its value outlives a single activity instance; init resets it to 0 on every
     * creation.
     */
    public static int countToAds = 0;
    private LinearLayout menu_action_bottom;
    private VirtualizerFragment virtualizerFragment;
    private FragmentBoosterAll fragmentBoosterAll;
    private FragmentMode fragmentMode;
    private ImageView iconEqualizer, iconVolume, iconMode, iconVirtualizer, iconMusic;
    public static boolean loadOK = false;

    /**
     * Facebook interstitial, built by initFBInterstitial and shown only from the visualizer tab.
     */
    private InterstitialAd interstitialAd;
    /**
     * AdMob interstitial, built by buildAdmobInterstitial and shown from the equalizer, volume,
     * mode and virtualizer tabs.
     */
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    /**
     * The placement id comes from the fb_interstitial string resource; the listener reacts only to
     * dismissal, so a load error leaves no ad and later show calls do nothing.
     */
    private void initFBInterstitial(Context context) {
        interstitialAd = new InterstitialAd(this, context.getResources().getString(R.string.fb_interstitial));
        interstitialAd.setAdListener(new InterstitialAdListener() {

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onError(Ad arg0, AdError arg1) {
            }

            @Override
            public void onAdLoaded(Ad arg0) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Requests the next ad as soon as one is closed, so showFBInterstitial can find a
                // loaded ad on the following visualizer click.
                loadFBInterstitial();
            }
        });
    }

    /**
     * Each call sends a fresh request on the existing interstitial; it runs once from onCreate and
     * again after every close.
     */
    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    public static boolean loadAdsGotoMusicPlayer = false;

    /**
     * The null check covers any call made before initFBInterstitial has assigned the field.
     */
    private void loadFBInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    /**
     * Builds the AdMob interstitial and attaches a reload-on-close listener. It neither loads nor
     * shows it, and the caller must call loadAdmobAd afterwards.
     */
    private com.google.android.gms.ads.InterstitialAd buildAdmobInterstitial() {
        com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Reloads after each close so the next tab click can show an ad without waiting.
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void showAdmobInterstitial() {
        // isLoaded gates the show, so a click while the ad is still loading or after a failed load
        // shows nothing and nothing is queued for later.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    /**
     * Checks extras in a fixed order: FROM_NOTI_CALL wins over FROM_NOTI_CHANGE_VOLUME, which wins
     * over the FROM string. An intent carrying both booleans as true opens the mode fragment. It
     * relies on init having created the fragments and found the indicator views first.
     */
    public void checkOpenMain() {
        Intent intent = getIntent();
        if (intent == null) {
            getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.frame_container, new FragmentBoosterAll()).
                    commitAllowingStateLoss();
        } else if (intent.getBooleanExtra("FROM_NOTI_CALL", false)) {
            Log.e("test_ads", "show ads tu miss call");
            // Clears the FIRSTMISS tag in shared preferences before showing the mode fragment.
            SharedPreferencesUtil.setTagEnable(this, "FIRSTMISS", false);

            getSupportFragmentManager().
                    beginTransaction().
                    replace(R.id.frame_container, fragmentMode).
                    commitAllowingStateLoss();
        } else {
            Log.e("test_ads", "noti khac null");
            if (intent.getBooleanExtra("FROM_NOTI_CHANGE_VOLUME", false)) {
                Log.e("test_ads", "show ads tu volume change noti");
                getSupportFragmentManager().
                        beginTransaction().
                        replace(R.id.frame_container, fragmentBoosterAll).
                        commitAllowingStateLoss();
            } else {
                String fromActivity = intent.getStringExtra("FROM");
                if (fromActivity == null) {
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frame_container, fragmentBoosterAll).
                            commitAllowingStateLoss();
                } else {
                    // Matching ignores case, so "rsactivity" also opens the equalizer; this branch
                    // highlights the equalizer tab but leaves the virtualizer icon as it was.
                    if (fromActivity.equalsIgnoreCase("RSActivity")) {
                        indicatorEqualizer.setVisibility(View.VISIBLE);
                        indicatorMode.setVisibility(View.INVISIBLE);
                        indicatorVolume.setVisibility(View.INVISIBLE);
                        indicatorMusic.setVisibility(View.INVISIBLE);
                        iconEqualizer.setImageResource(R.drawable.ic_equalizer_light);
                        iconVolume.setImageResource(R.drawable.ic_booster_light_left);
                        iconMode.setImageResource(R.drawable.ic_volume_normal);
                        getSupportFragmentManager().
                                beginTransaction().
                                replace(R.id.frame_container, equalizerFragment).
                                commitAllowingStateLoss();
                    } else {
                        getSupportFragmentManager().
                                beginTransaction().
                                replace(R.id.frame_container, fragmentBoosterAll).
                                commitAllowingStateLoss();
                    }
                }
            }
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // When not editing, every key goes through normal dispatch.
        if (!Constant.editing) return super.dispatchKeyEvent(event);

        // volume keys are swallowed while editing
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Returning true consumes the event, so the system volume does not change while
                // Constant.editing is set.
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public void init() {
        // Runs on every creation, so the static counter starts at 0 for each new activity.
        countToAds = 0;
        // setNavigationBarColor and setStatusBarColor exist only from API 21, hence both version
        // checks.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.color_nagava));
        }

        Window window = this.getWindow();
        // Clearing the translucent flag and requesting system bar backgrounds are both needed for
        // setStatusBarColor below to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.color_status_bar));
        }
        startService(new Intent(MainActivity.this, MusicPlayerService.class));

        menu_action_bottom = findViewById(R.id.menu_action_bottom);
        // get screen width, height in pixel
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Only the width is kept; it sizes the visualizer tab further down.
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;


        // These instances must exist before checkOpenMain runs, since it places fragmentMode or
        // fragmentBoosterAll directly; the volume and mode tabs keep reusing them.
        equalizerFragment = new EqualizerFragment();
        fragmentBoosterAll = new FragmentBoosterAll();
        fragmentMode = new FragmentMode();
        // find view id
        rlMode = findViewById(R.id.layout_mode);
        rlVolume = findViewById(R.id.layout_volume);
        rlVisual = findViewById(R.id.layout_visualizer);
        rlEqualizer = findViewById(R.id.layout_equalizer);
        rlVirtualizer = findViewById(R.id.layout_virtualizer);

        indicatorEqualizer = findViewById(R.id.top_light_1);
        indicatorMode = findViewById(R.id.top_light_2);
        indicatorVolume = findViewById(R.id.top_light_3);
        indicatorMusic = findViewById(R.id.top_light_4);


        iconMode = findViewById(R.id.mode_icon);
        iconVolume = findViewById(R.id.volume_image);
        iconEqualizer = findViewById(R.id.equalizer_image);
        iconVirtualizer = findViewById(R.id.virtulizer_image);

        // Enables the tab listeners; other code can clear this shared flag to block tab switching.
        Constant.canClickMenu = true;

        // Any failure while starting the service or registering the three receivers is swallowed,
        // so init still goes on to pick the first fragment and wire the tabs.
        try {
            startService(new Intent(this, SupportService.class));

            IntentFilter filter2 = new IntentFilter("YouWillNeverKillMe");
            RestartServiceReceiver restartServiceReceiver = new RestartServiceReceiver();
            registerReceiver(restartServiceReceiver, filter2);

            IntentFilter filter3 = new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
            VolumeBroadcast volumeBroadcast = new VolumeBroadcast();
            registerReceiver(volumeBroadcast, filter3);

            IntentFilter filter = new IntentFilter("android.intent.action.PHONE_STATE");
            MyCallReceiver myCallReceiver = new MyCallReceiver();
            registerReceiver(myCallReceiver, filter);
        } catch (Exception ex) {
        }

        // Called only after the views are found, because the RSActivity branch changes indicator
        // visibility and tab icons.
        checkOpenMain();

        rlMode.setOnClickListener(new ModeTabClickListener());
        rlVolume.setOnClickListener(new VolumeTabClickListener());
        rlVisual.setOnClickListener(new VisualizerTabClickListener());
        rlEqualizer.setOnClickListener(new EqualizerTabClickListener());
        rlVirtualizer.setOnClickListener(new VirtualizerTabClickListener());

        // The visualizer tab takes the screen width divided by 1.3, truncated by the int cast: a
        // 1080-pixel screen gives 830 pixels.
        rlVisual.getLayoutParams().width = (int) (width / 1.3);

        settingPermission();
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK ends the current task, this activity included, and starts it
        // again with SplashActivity; super is never called, so Back does not simply finish this
        // screen.
        Intent startMain = new Intent(this, SplashActivity.class);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(startMain);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        // The Facebook ad is built before it is loaded, since loadFBInterstitial does nothing
        // while the field is null.
        initFBInterstitial(this);
        loadFBInterstitial();

        // The AdMob field must be assigned before loadAdmobAd, which calls loadAd on it.
        mInterstitialAdMob = buildAdmobInterstitial();
        loadAdmobAd();

        init();
    }

    /**
     * Required by EqualizerFragment.OnFragmentInteractionListener; the Uri passed in is ignored.
     */
    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.e("test", "onKeyDown");
        if (!Constant.editing) return super.onKeyDown(keyCode, event);
        else {
            Log.e("test", "not key down not edtting");
            // The || short-circuits, so volume keys return true without reaching super and other
            // keys fall through to the default handling.
            return keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                    || super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Every tab listener first shows an AdMob ad if one is loaded, then sets the four indicators
     * and the tab icons before swapping the fragment.
     */
    class EqualizerTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Constant.canClickMenu) {
                showAdmobInterstitial();
                indicatorEqualizer.setVisibility(View.VISIBLE);
                indicatorMode.setVisibility(View.INVISIBLE);
                indicatorVolume.setVisibility(View.INVISIBLE);
                indicatorMusic.setVisibility(View.INVISIBLE);
                iconEqualizer.setImageResource(R.drawable.ic_equalizer_light);
                iconVolume.setImageResource(R.drawable.ic_booster_light_left);
                iconVirtualizer.setImageResource(R.drawable.right_virtualizer);
                iconMode.setImageResource(R.drawable.ic_volume_normal);
                // A currentPos of 1 means the equalizer is already shown; otherwise a new
                // EqualizerFragment replaces the field, so it does not keep its previous instance.
                if (Constant.currentPos != 1) {
                    equalizerFragment = new EqualizerFragment();
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frame_container, equalizerFragment).
                            commitAllowingStateLoss();
                }
            }
        }
    }

    class VolumeTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Constant.canClickMenu) {
                showAdmobInterstitial();
                indicatorEqualizer.setVisibility(View.INVISIBLE);
                indicatorMode.setVisibility(View.VISIBLE);
                indicatorVolume.setVisibility(View.INVISIBLE);
                indicatorMusic.setVisibility(View.INVISIBLE);
                iconEqualizer.setImageResource(R.drawable.ic_equalizer_light_right);
                iconVirtualizer.setImageResource(R.drawable.right_virtualizer);
                iconVolume.setImageResource(R.drawable.ic_booster_light);
                iconMode.setImageResource(R.drawable.ic_volume_light_left);
                // Reuses the fragmentBoosterAll created in init rather than building a new one,
                // skipping the swap when currentPos is already 2.
                if (Constant.currentPos != 2) {
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frame_container, fragmentBoosterAll).
                            commitAllowingStateLoss();
                }
            }

        }
    }

    class ModeTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Constant.canClickMenu) {
                showAdmobInterstitial();
                indicatorEqualizer.setVisibility(View.INVISIBLE);
                indicatorMode.setVisibility(View.INVISIBLE);
                indicatorVolume.setVisibility(View.VISIBLE);
                indicatorMusic.setVisibility(View.INVISIBLE);
                iconEqualizer.setImageResource(R.drawable.ic_equalizer_normal);
                iconVirtualizer.setImageResource(R.drawable.right_virtualizer);
                iconVolume.setImageResource(R.drawable.ic_booster_light_right);
                iconMode.setImageResource(R.drawable.ic_mode_light);

                // Skips the swap when currentPos is already 3, and reuses the fragmentMode
                // instance from init.
                if (Constant.currentPos != 3)
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frame_container, fragmentMode).
                            commitAllowingStateLoss();
            }
        }
    }

    class VisualizerTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Ignores Constant.canClickMenu and the fragment container: it opens
            // MusicPlayerActivity and then shows the Facebook ad if one is loaded.
            startActivity(new Intent(MainActivity.this, MusicPlayerActivity.class));
            showFBInterstitial();
        }
    }

    class VirtualizerTabClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            if (Constant.canClickMenu) {
                showAdmobInterstitial();
                indicatorEqualizer.setVisibility(View.VISIBLE);
                indicatorMode.setVisibility(View.INVISIBLE);
                indicatorVolume.setVisibility(View.INVISIBLE);
                indicatorMusic.setVisibility(View.INVISIBLE);
                iconEqualizer.setImageResource(R.drawable.ic_equalizer_normal);
                iconVirtualizer.setImageResource(R.drawable.press_virtualizer);
                iconVolume.setImageResource(R.drawable.ic_booster_light_left);
                iconMode.setImageResource(R.drawable.ic_volume_normal);


                // A currentPos of 4 means the virtualizer is already shown; otherwise a fresh
                // VirtualizerFragment is created each time.
                if (Constant.currentPos != 4) {
                    virtualizerFragment = new VirtualizerFragment();
                    getSupportFragmentManager().
                            beginTransaction().
                            replace(R.id.frame_container, virtualizerFragment).
                            commitAllowingStateLoss();
                }
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from unregisterReceiver is swallowed, so onStop always completes.
        try {
            MyCallReceiver myCallReceiver = new MyCallReceiver();
            unregisterReceiver(myCallReceiver);
        } catch (Exception ex) {
        }
    }

    public void settingPermission() {
        // The write-settings permission exists only from API 23 (M); earlier versions need no
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(getApplicationContext())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                // Opens the system screen for this package with request code 200 and returns at
                // once without waiting for the user's choice.
                startActivityForResult(intent, 200);
            }
        }
    }

    public void showFBInterstitial() {
        // isAdLoaded gates the show, so nothing appears if the Facebook ad is still loading or
        // failed to load.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }
}
