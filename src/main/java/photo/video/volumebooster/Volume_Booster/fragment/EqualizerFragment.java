/*
 * Drives a five-band audio equalizer screen: each vertical seek bar's 0–100 progress is mapped
 * linearly onto the band level range of the Equalizer taken from MusicPlayerService, and progress
 * values are stored as strings under keys "row_0".."row_4" in shared preferences. A spinner lists
 * "Custom" followed by the platform presets; choosing a preset applies it, reads the resulting
 * levels back into the seek bars, stores them and animates a single smoothed line chart whose five
 * points mirror those stored values. A toggle stores an on/off flag, enables or disables both the
 * effect and the bars, and shows an interstitial ad when one is loaded. onCreateView must run
 * findViews before initDataEqualizer and generateData, because those read the views and
 * preferences helper it sets up.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.activity.SettingActivity;
import photo.video.volumebooster.Volume_Booster.boosterData.BaseCreative;
import photo.video.volumebooster.Volume_Booster.boosterData.BaseObjectAnimator;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.equilizer.ScrollViewCustom;
import photo.video.volumebooster.Volume_Booster.equilizer.Utilities;
import photo.video.volumebooster.Volume_Booster.equilizer.VerticalSeekBar;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil1;

/**
 * Fragment whose host activity must implement OnFragmentInteractionListener; it listens to its own
 * seek bars and toggle, while nested listener classes handle the spinner, settings icon and entry
 * animation.
 */
public class EqualizerFragment extends Fragment implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    View view_fill_line_chart;
    private View view;
    private TextView txv_name_present;
    private Equalizer mEqualizer;                            // Khai báo thư viện equalizer
    private int mMinLevel;                                  //minimum equalizer band level
    private int mMaxLevel;                                  //maximum equalizer band level
    private Spinner spinnerPreset;                          //spinner show custom preset
    private TextView eqBand50hzText;                        //write frequency band
    private TextView eqBand130hzText;
    private TextView eqBand320hzText;
    private TextView eqBand800hzText;
    private TextView eqBand2khzText;
    private TextView eqBand50hzGainText;                    //write values of frequency band
    private TextView eqBand130hzGainText;
    private TextView eqBand320hzGainText;
    private TextView eqBand800hzGainText;
    private TextView eqBand2khzGainText;
    private VerticalSeekBar eqBand50hzSeekbar;              //seekbar for frequency band
    private VerticalSeekBar eqBand130hzSeekbar;
    private VerticalSeekBar eqBand320hzSeekbar;
    private VerticalSeekBar eqBand800hzSeekbar;
    private VerticalSeekBar eqBand2khzSeekbar;
    private ImageView imageOnOff;
    /**
     * Set by the preset listener so that the next onProgressChanged call marks its change as
     * coming from the spinner, after which that call clears it again.
     */
    public boolean checked = false;
    /**
     * Index i in these three arrays is the band index passed to the Equalizer, so the array order
     * filled in findViews decides which bar drives which band.
     */
    private SeekBar[] mSeekBars = new SeekBar[EQUALIZER_MAX_SEEKBAR];
    private TextView[] mControlCustomEqualizer = new TextView[EQUALIZER_MAX_SEEKBAR];
    private TextView[] mControlName = new TextView[EQUALIZER_MAX_SEEKBAR];
    /**
     * Every band loop in this class is bounded by this constant, not by the band count the
     * Equalizer reports.
     */
    private static final int EQUALIZER_MAX_SEEKBAR = 5;
    private LinearLayout layoutChoosePreset;
    private TextView btnPreset;
    private ImageView imgSettings;
    private View viewClickable;
    private LineChartData data;
    private LineChartView chart;
    // The maximum number of chart lines.
    private int maxNumberOfLines = 4;
    private int numberOfLines = 1;
    private int numberOfPoints = 12;
    /**
     * Sized from the two fields above, which are declared earlier and so already initialized;
     * moving them below this line would give zero-length arrays.
     */
    float[][] randomNumbersTab = new float[maxNumberOfLines][numberOfPoints];
    private boolean hasLines = true;
    /**
     * Read in onStopTrackingTouch; when false, a finished drag switches the spinner back to
     * Custom.
     */
    public boolean isFromSpinner = false;
    private SharedPreferencesUtil1 sharedPreferencesUtil1;
    // Interstitial
    private InterstitialAd interstitialAd;

    private ScrollViewCustom scrollViewCustom;

    /**
     * Argument keys read in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    private LinearLayout equilizer_layout;

    /**
     * Host callback, set in onAttach and cleared in onDetach.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * Binds every view, sizes the equalizer area, creates the preferences helper used by the other
     * methods, registers this fragment as click and seek listener, and fills the three band arrays
     * in low-to-high order.
     */
    private void findViews() {
        //scale Layout chart view
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;

        equilizer_layout = view.findViewById(R.id.equilizer_layout);

        ViewGroup.LayoutParams equilizer_layout_params = equilizer_layout.getLayoutParams();
        ((LinearLayout.LayoutParams) equilizer_layout_params).height = (int) (height / 1.8);

        // Must exist before initDataEqualizer and onClick, which read the on/off and preset flags
        // through it.
        sharedPreferencesUtil1 = new SharedPreferencesUtil1(getContext());
        view_fill_line_chart = view.findViewById(R.id.view_fill_line_chart);
        view_fill_line_chart.setVisibility(View.VISIBLE);
        spinnerPreset = view.findViewById(R.id.spinnerPreset);
        imageOnOff = view.findViewById(R.id.image_on_off);
        layoutChoosePreset = view.findViewById(R.id.layout_choose_preset);
        btnPreset = view.findViewById(R.id.btn_preset);
        chart = view.findViewById(R.id.line_chart);
        //find the views of each frequency band
        eqBand50hzGainText = view.findViewById(R.id.eq_band50hz_gain_text);
        eqBand50hzText = view.findViewById(R.id.eq_band50hz_text);
        eqBand50hzSeekbar = view.findViewById(R.id.eq_band50hz_seekbar);
        eqBand130hzGainText = view.findViewById(R.id.eq_band130hz_gain_text);
        eqBand130hzText = view.findViewById(R.id.eq_band130hz_text);
        eqBand130hzSeekbar = view.findViewById(R.id.eq_band130hz_seekbar);
        eqBand320hzGainText = view.findViewById(R.id.eq_band320hz_gain_text);
        eqBand320hzText = view.findViewById(R.id.eq_band320hz_text);
        eqBand320hzSeekbar = view.findViewById(R.id.eq_band320hz_seekbar);
        eqBand800hzGainText = view.findViewById(R.id.eq_band800hz_gain_text);
        eqBand800hzText = view.findViewById(R.id.eq_band800hz_text);
        eqBand800hzSeekbar = view.findViewById(R.id.eq_band800hz_seekbar);
        eqBand2khzGainText = view.findViewById(R.id.eq_band2khz_gain_text);
        eqBand2khzText = view.findViewById(R.id.eq_band2khz_text);
        eqBand2khzSeekbar = view.findViewById(R.id.eq_band2khz_seekbar);
        imgSettings = view.findViewById(R.id.imv_settings);
        viewClickable = view.findViewById(R.id.view_clickable);
        txv_name_present = view.findViewById(R.id.txv_name_present);

        scrollViewCustom = view.findViewById(R.id.scv_fragment_equalizer);

        layoutChoosePreset.setOnClickListener(this);
        imgSettings.setOnClickListener(new SettingsClickListener());
        imageOnOff.setOnClickListener(this);
        eqBand800hzSeekbar.setOnSeekBarChangeListener(this);
        eqBand2khzSeekbar.setOnSeekBarChangeListener(this);
        eqBand320hzSeekbar.setOnSeekBarChangeListener(this);
        eqBand130hzSeekbar.setOnSeekBarChangeListener(this);
        eqBand50hzSeekbar.setOnSeekBarChangeListener(this);

        mSeekBars[0] = eqBand50hzSeekbar;
        mSeekBars[1] = eqBand130hzSeekbar;
        mSeekBars[2] = eqBand320hzSeekbar;
        mSeekBars[3] = eqBand800hzSeekbar;
        mSeekBars[4] = eqBand2khzSeekbar;

        mControlName[0] = eqBand50hzText;
        mControlName[1] = eqBand130hzText;
        mControlName[2] = eqBand320hzText;
        mControlName[3] = eqBand800hzText;
        mControlName[4] = eqBand2khzText;


        mControlCustomEqualizer[0] = eqBand50hzGainText;
        mControlCustomEqualizer[1] = eqBand130hzGainText;
        mControlCustomEqualizer[2] = eqBand320hzGainText;
        mControlCustomEqualizer[3] = eqBand800hzGainText;
        mControlCustomEqualizer[4] = eqBand2khzGainText;

    }

    /**
     * Generates values for chart.
     */
    private void generateValues() {
        // Fills all 4 x 12 slots with Math.random() * 100, giving values from 0 up to but not
        // including 100.
        for (int i = 0; i < maxNumberOfLines; ++i) {
            for (int j = 0; j < numberOfPoints; ++j) {
                randomNumbersTab[i][j] = (float) Math.random() * 100f;
            }
        }
    }


    private void initFBInterstitial(Context context) {
        // The ad placement id comes from a string resource; of the listener callbacks only
        // dismissal does anything.
        interstitialAd = new InterstitialAd(getActivity(), context.getResources().getString(R.string.fb_interstitial));

        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loading the next ad right after dismissal lets a later showFBInterstitial call
                // find one ready.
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

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private void loadFBInterstitial() {
        // Does nothing if initFBInterstitial has not run yet.
        if (interstitialAd != null)
            interstitialAd.loadAd();
    }

    public void showFBInterstitial() {
        // When loading is still under way or has failed, the call returns without showing
        // anything.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * Builds numberOfLines (here one) lines of five points each, with x = band index 0..4 and y =
     * the stored progress for that band parsed from its string; a band never saved reads as 0. Any
     * exception, such as an unparsable stored string, is printed and leaves data unassigned.
     */
    private void generateData() {
        try {
            List<Line> lines = new ArrayList<Line>();
            for (int i = 0; i < numberOfLines; ++i) {
                List<PointValue> values = new ArrayList<PointValue>();
                for (int j = 0; j < EQUALIZER_MAX_SEEKBAR; ++j) {
                    values.add(new PointValue(j, Float.parseFloat(SharedPreferencesUtil1.mSP.getString("row_" + j, "0"))));
                }

                Line line = new Line(values);
                line.setColor(ChartUtils.COLORS[i]);
                // Cubic smoothing draws a curve through the five band values; points and labels
                // are hidden so only the line shows.
                line.setCubic(true);
                line.setFilled(false);
                line.setHasLabels(false);
                line.setHasLines(hasLines);
                line.setHasPoints(false);
                lines.add(line);
            }


            data = new LineChartData(lines);
            data.setBaseValue(Float.NEGATIVE_INFINITY);
            chart.setLineChartData(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the animation target of every chart point to the saved value of its band.
     */
    private void prepareDataAnimation() {
        // Only sets targets; points move when chart.startDataAnimation() is called afterwards, as
        // updateDataLineChartFromSpinner does. Each point's x (0..4) is cast back to int to
        // rebuild the same "row_" key used when saving.
        for (Line line : data.getLines()) {
            for (PointValue value : line.getValues()) {

                Log.d("prepareDataAnimation", value + "");
                // Here I modify target only for Y values but it is OK to modify X targets as well.
                value.setTarget(value.getX(), Float.parseFloat(SharedPreferencesUtil1.mSP.getString("row_" + (int) value.getX(), "0")));

            }
        }
    }

    /**
     * Moves the animation target of every chart point to the given point and starts the animation.
     */
    private void prepareDataAnimationSeekBarDrag(float x_target_point, float y) {
        // Every point of every line receives the same target (x_target_point, y), so after the
        // animation all points coincide at that position.
        for (Line line : data.getLines()) {
            for (PointValue value : line.getValues()) {

                Log.d("prepareDataAnimation", value + "");
                value.setTarget(x_target_point, y);

            }
        }
        chart.startDataAnimation();
    }

    private void resetViewport() {
        // Fix viewport to the 5 bands and a height range of (-5,105)
        final Viewport v = new Viewport(chart.getMaximumViewport());
        // right = 4 matches the last band's x value; the margin of 5 above and below keeps a point
        // at 0 or 100 off the border.
        v.bottom = -5;
        v.top = 105;
        v.left = 0;
        v.right = 4;
        // The same viewport becomes both the scroll limit and the visible area, with the visible
        // change animated.
        chart.setMaximumViewport(v);
        chart.setCurrentViewportWithAnimation(v);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the callback interface fails at attach time with a
        // RuntimeException rather than later in onButtonPressed.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are optional; without them both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Load layout menu feature for fragment
        if (view == null)
            view = inflater.inflate(R.layout.fragment_equalizer, container, false);

        // The inflated view is kept across onCreateView calls, so it may still sit in the previous
        // container; a View can have only one parent, so it is detached here before being
        // returned.
        ViewGroup viewGroupParent = (ViewGroup) view.getParent();
        if (viewGroupParent != null) {
            viewGroupParent.removeView(view);
        }
        // A new interstitial is created and a load started on every view creation.
        initFBInterstitial(getActivity());
        loadFBInterstitial();

        // Order matters: findViews binds views and creates the preferences helper,
        // initDataEqualizer needs both, and generateData needs the chart.
        findViews();
        initDataEqualizer();
        generateValues();
        generateData();


        // Disable viewport recalculations, the viewport is set by resetViewport().
        chart.setViewportCalculationEnabled(false);

        // Runs after viewport calculation is disabled so the chart keeps this fixed range instead
        // of fitting its data.
        resetViewport();
        // Menu clicks stay blocked until MenuAnimatorListener sees the slide-in animation end.
        Constant.canClickMenu = false;

        // run animation feature
        BaseCreative baseCreative = new BaseCreative();

        // Slides the whole fragment view in from 800 px left of its place to its resting position.
        ObjectAnimator activityAnimator = ObjectAnimator.ofFloat(view, BaseObjectAnimator.TRANSLATION_X, -800f, 0f);
        baseCreative.addAnimator(activityAnimator);
        baseCreative.startAnimationTogether();

        baseCreative.setDuration(300);
        baseCreative.addListener(new MenuAnimatorListener());

        // Records this screen as position 1 in the shared Constant state.
        Constant.currentPos = 1;

        return view;
    }

    @Override
    public void onClick(View view) {
        if (view == imageOnOff) {

            // The stored flag is the string "0" or "1": "0" switches everything on, any other
            // value switches everything off.
            if (sharedPreferencesUtil1.getturnON_OFEQUALIZER().equals("0")) {
                // The ad is shown before switching on and after switching off; either call does
                // nothing if no ad is loaded.
                showFBInterstitial();
                sharedPreferencesUtil1.setturnON_OFEQUALIZER("1");
                imageOnOff.setImageResource(R.drawable.ic_switch_on);
                mEqualizer.setEnabled(true);
                for (int i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
                    mSeekBars[i].setEnabled(true);
                }
            } else {
                imageOnOff.setImageResource(R.drawable.ic_switch_off);
                sharedPreferencesUtil1.setturnON_OFEQUALIZER("0");
                mEqualizer.setEnabled(false);
                for (int i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
                    mSeekBars[i].setEnabled(false);
                }
                showFBInterstitial();
            }

        }


    }

    /**
     * Forwards a Uri to the host activity; does nothing after onDetach has cleared the listener.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Only the first element of band is used, read as milliHertz.
     */
    public String formatBandLabel(final int[] band) {
        return milliHzToString(band[0]);
    }

    /**
     * Integer division truncates: 60000 gives "60Hz", 14000000 gives "14kHz", 1500000 gives
     * "1kHz", and anything under 1000 gives an empty string.
     */
    public String milliHzToString(final int milliHz) {
        // round to integer
        if (milliHz < 1000) return "";
        if (milliHz < 1000000) return milliHz / 1000 + "Hz";
        return milliHz / 1000000 + "kHz";
    }

    //set data integrated to layout

    public void initDataEqualizer() {
        // Takes the shared Equalizer from the service singleton and its [min, max] level range,
        // which every progress conversion in this class uses. The whole setup sits in one try, so
        // any exception is printed and the remaining steps, including the on/off state, are
        // skipped.
        try {
            mEqualizer = MusicPlayerService.getInstance().getEqualizer();
            final short[] mbandLevelRange = mEqualizer.getBandLevelRange();
            mMinLevel = mbandLevelRange[0];
            mMaxLevel = mbandLevelRange[1];
            // The spinner and its listener must be in place before the saved position is selected
            // below.
            setupSpinner();
            Log.d("EqualizerFragment11", "mMinLevel :" + mMinLevel + " mMaxLevel : " + mMaxLevel);
            for (short i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
                Log.d("EqualizerFragment11", "getCenterFreq :" + mEqualizer.getCenterFreq(i));

                // getCenterFreq reports milliHertz, so dividing by 1000 hands Hz to the label
                // helper; bands 0..4 are asked for whatever count the device reports.
                mControlName[i].setText(Utilities.changerTitleNumberHZ(mEqualizer.getCenterFreq(i) / 1000));

            }

            // With the preset flag "1", restoring the saved spinner position lets the selection
            // listener reapply that preset; otherwise the stored per-band progress is restored
            // directly.
            if (sharedPreferencesUtil1.getOn_SPPreIsCustomEqualizer().equals("1")) {
                spinnerPreset.setSelection(
                        Integer.parseInt(sharedPreferencesUtil1.getpositionPresetEqualizer()));
            } else {
                setUpDataToEqualizer();
            }


            // The stored on/off flag decides both the effect state and whether the bars accept
            // input, matching what onClick sets.
            if (sharedPreferencesUtil1.getturnON_OFEQUALIZER().equals("1")) {
                mEqualizer.setEnabled(true);
                imageOnOff.setImageResource(R.drawable.ic_switch_on);
                for (int i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
                    mSeekBars[i].setEnabled(true);
                }
            } else {
                mEqualizer.setEnabled(false);

                imageOnOff.setImageResource(R.drawable.ic_switch_off);
                for (int i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
                    mSeekBars[i].setEnabled(false);
                }
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // checked turns exactly one progress change into a spinner change and then clears; every
        // other change marks isFromSpinner false.
        if (checked) {
            isFromSpinner = true;
            checked = false;

        } else {
            isFromSpinner = false;
        }
        // Linear map from 0..100 onto the band range in integer arithmetic. With a range of
        // -1500..1500, progress 50 gives 0 and progress 33 gives -1500 + 99000 / 100 = -510.
        short newBandLevel = (short) (mMinLevel + (mMaxLevel - mMinLevel) * progress / 100);

        for (short i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
            // The matching array index is the band number given to setBandLevel.
            if (seekBar == mSeekBars[i]) {
                // ignore progress outside the 0..100 range
                if (progress > 100 || progress < 0) {
                    break;
                }

                mEqualizer.setBandLevel(i, newBandLevel);
                break;
            }
        }
    }

    public void setPrivateRowEqualizerToShare(int row, int progress) {

        // Progress is stored as a decimal string under "row_" + row, the key generateData,
        // prepareDataAnimation and setUpDataToEqualizer parse; commit writes synchronously, so the
        // chart reads the new value right after.
        SharedPreferencesUtil1.mEditor.putString("row_" + row, progress + "");
        SharedPreferencesUtil1.mEditor.commit();
    }

    public void setUpDataToEqualizer() {

        // Setting a bar's progress triggers onProgressChanged when the value changes, which pushes
        // the stored level into the Equalizer; a missing key gives 0, the bottom of the range.
        for (int i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
            Log.d("setUpDataToEqualizer1 " + i, "" + SharedPreferencesUtil1.mSP.getString("row_" + i, "0"));
            mSeekBars[i].setProgress(
                    Integer.parseInt(SharedPreferencesUtil1.mSP.getString("row_" + i, "0")));
        }


        // The saved position: "Custom" after a drag, the first built-in preset before any choice.
        spinnerPreset.setSelection(Integer.parseInt(sharedPreferencesUtil1.getpositionPresetEqualizer()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs only when a user drag ends. Unless the change was marked as coming from the
        // spinner, the preset flag is cleared and the spinner returns to "Custom" at position 0,
        // whose handler only stores the position.
        for (short i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {
            if (seekBar == mSeekBars[i]) {
                if (!isFromSpinner) {

                    sharedPreferencesUtil1.setOn_SPPreIsCustomEqualizer("0");
                    spinnerPreset.setSelection(0);

                }

                // The dragged bar's final progress is stored before the chart animates toward the
                // stored values.
                setPrivateRowEqualizerToShare(i, mSeekBars[i].getProgress());

            }
        }

        updateDataLineChartFromSpinner();
    }

    //events
    class SpinnerPresetSelectedListener implements AdapterView.OnItemSelectedListener {

        /**
         * Position 0 is "Custom" and only saves the position; a position p above 0 applies
         * platform preset p - 1, so position 3 applies preset 2.
         */
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


            try {
                sharedPreferencesUtil1.setpositionPresetEqualizer(position + "");
                if (position > 0) {
                    isFromSpinner = true;
                    mEqualizer.usePreset((short) (position - 1));
                    for (short i = 0; i < EQUALIZER_MAX_SEEKBAR; i++) {

                        // Reads the level the preset set and maps it back to 0..100, the inverse
                        // of onProgressChanged: with range -1500..1500 a level of 300 gives 1800 *
                        // 100 / 3000 = 60.
                        mSeekBars[i].setProgress(

                                (mEqualizer.getBandLevel(i) - mMinLevel)
                                        * 100 / (mMaxLevel - mMinLevel));


                        // Set after setProgress, so it affects the next progress change, caused by
                        // the next band's setProgress or by the next user drag.
                        checked = true;
                        sharedPreferencesUtil1.setOn_SPPreIsCustomEqualizer("1");
                        Log.e("test", "is : " + isFromSpinner);

                        // Each band is stored and the chart re-animated inside the loop, so the
                        // chart animates once per band.
                        setPrivateRowEqualizerToShare(i, mSeekBars[i].getProgress());
                        updateDataLineChartFromSpinner();
                    }
                }

            } catch (IllegalStateException ex) {
                // Any of these three exceptions is printed and stops the loop, leaving the
                // remaining bands unchanged.
                ex.printStackTrace();
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (UnsupportedOperationException ex) {
                ex.printStackTrace();
            }

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {


        }
    }

    /**
     * Targets are taken from the stored values first, then the animation moves every point from
     * its current position to them.
     */
    public void updateDataLineChartFromSpinner() {
        prepareDataAnimation();
        chart.startDataAnimation();
    }

    /**
     * Position 0 is always "Custom", so platform preset n sits at position n + 1, which the
     * selection listener undoes.
     */
    public void setupSpinner() {
        ArrayList<String> arrayList = new ArrayList<>();

        arrayList.add("Custom");
        Log.d("arraylist", arrayList.get(0));
        for (short i = 0; i < mEqualizer.getNumberOfPresets(); i++) {
            arrayList.add(mEqualizer.getPresetName(i));
        }
        // setup spinner
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        // The spinner is a third of the screen width by a fifteenth of its height, for example 360
        // x 128 on a 1080 x 1920 display.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width / 3, height / 15);
        params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        spinnerPreset.setLayoutParams(params);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                R.layout.spinner_item_equalizer, arrayList);
        adapter.setDropDownViewResource(R.layout.spinner_show);
        spinnerPreset.setAdapter(adapter);
        // Attaching the listener here lets the later setSelection calls in initDataEqualizer and
        // setUpDataToEqualizer reach it.
        spinnerPreset.setOnItemSelectedListener(new SpinnerPresetSelectedListener());

    }

    class MenuAnimatorListener implements Animator.AnimatorListener {

        @Override
        public void onAnimationStart(Animator animation) {

        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Re-enables the menu clicks that onCreateView blocked for the slide-in.
            Constant.canClickMenu = true;
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    // click setting => start activity setting
    class SettingsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Opens SettingActivity on top of the host activity.
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    /**
     * Callback contract the host activity must implement, checked in onAttach.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
