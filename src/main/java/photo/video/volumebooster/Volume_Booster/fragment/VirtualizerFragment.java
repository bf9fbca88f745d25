/*
 * Shows the reverb, bass-boost and virtualizer controls for the audio effects held by
 * MusicPlayerService, and sizes parts of the layout from the screen size. onCreateView inflates
 * the layout and runs init, which wires the views, calls setUpPresetReverb and then
 * initBassboostAndVirtualizer, and finally turns everything on when the saved equalizer switch
 * reads "1". Each dial and spinner listener pushes a change straight to the shared effect object
 * and stores it as a string through SharedPreferencesUtil1. The same setup methods parse those
 * strings back the next time the view is built.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.media.audiofx.BassBoost;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import java.util.ArrayList;

import photo.video.volumebooster.R;
import photo.video.volumebooster.Volume_Booster.constant.Constant;
import photo.video.volumebooster.Volume_Booster.equilizer.BassboostCircleView;
import photo.video.volumebooster.Volume_Booster.service.MusicPlayerService;
import photo.video.volumebooster.Volume_Booster.utils.SharedPreferencesUtil1;

public class VirtualizerFragment extends Fragment {
    private RelativeLayout reverb_layout;
    private LinearLayout bassboost_layout;
    private Spinner spinnerReverb;
    private BassboostCircleView bb_virtualizerview;
    private BassboostCircleView bassboostCircleView;
    private View view;
    /**
     * The three effect objects come from MusicPlayerService.getInstance() rather than being
     * created here, so every setting changed through them acts on the service's effects.
     */
    private PresetReverb mPresetReverb;
    private Virtualizer mVirtualizer;
    private BassBoost mBassBoost;
    private SharedPreferencesUtil1 sharedPreferencesUtil1;

    /**
     * Must run after onCreateView has inflated view, since every lookup goes through it; it also
     * records 4 in Constant.currentPos.
     */
    private void init() {
        Constant.currentPos = 4;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int heightPixels = displayMetrics.heightPixels;
        int widthPixels = displayMetrics.widthPixels;
        sharedPreferencesUtil1 = new SharedPreferencesUtil1(getContext());

        reverb_layout = view.findViewById(R.id.reverb_layout);
        // Sizes are screen fractions: on a 1080×1920 display the reverb row gets 1920/15 = 128 px
        // of height and 1080/2 = 540 px of width.
        reverb_layout.getLayoutParams().height = heightPixels / 15;
        reverb_layout.getLayoutParams().width = widthPixels /2;
        bassboost_layout = view.findViewById(R.id.bassboost_layout);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bassboost_layout.getLayoutParams();
        // On the same display the bass-boost block starts 128 px lower and is 1920/3 = 640 px
        // tall; the params object is edited in place rather than replaced.
        params.setMargins(0, heightPixels / 15, 0, 0);
        params.height = heightPixels / 3;
        //Reverb

        spinnerReverb = view.findViewById(R.id.spinner_reverb);
        //virtualize and boosterview

        bassboostCircleView = view.findViewById(R.id.bb_boosterview);
        bb_virtualizerview = view.findViewById(R.id.bb_visualizerview);
        bb_virtualizerview.setClickdListener(new VirtualizerClickListener());
        bassboostCircleView.setLabel(getString(R.string.bass_booster));
        bb_virtualizerview.setLabel(getString(R.string.visualizer_effect));
        bassboostCircleView.setLabelSize(getResources().getDimensionPixelSize(R.dimen._12sdp));
        bb_virtualizerview.setLabelSize(getResources().getDimensionPixelSize(R.dimen._12sdp));
        bassboostCircleView.setClickdListener(new BassBoostClickListener());
        // setUpPresetReverb must come first because it assigns mPresetReverb, which
        // initBassboostAndVirtualizer disables when the switch is off; in the reverse order that
        // call would hit a null field.
        setUpPresetReverb();
        initBassboostAndVirtualizer();
        // With the switch at "1" this repeats the enabling done in initBassboostAndVirtualizer and
        // adds the reverb, which that method only ever turns off.
        if (SharedPreferencesUtil1.getturnON_OFEQUALIZER().equals("1")) {
            mBassBoost.setEnabled(true);
            mVirtualizer.setEnabled(true);
            bb_virtualizerview.setEnableView(true);
            bassboostCircleView.setEnableView(true);
            mPresetReverb.setEnabled(true);
        }
    }

    /**
     * Forces each effect on if it was off, restores its dial from the saved progress and attaches
     * the dial listener; the strength-support checks only log. Integer.parseInt throws
     * NumberFormatException unless both stored progress strings are whole numbers.
     */
    public void initBassboostAndVirtualizer() {
        mBassBoost = MusicPlayerService.getInstance().getmBassbooter();
        mVirtualizer = MusicPlayerService.getInstance().getmVirtualizer();
        boolean enabled = mBassBoost.getEnabled();
        if (!enabled) {
            Log.d("prototype_bassBoost", "enabling Bass Boost");
            mBassBoost.setEnabled(!enabled);
        }
        if (mBassBoost.getStrengthSupported()) {
            Log.d("prototype_bassBoost", "co ho tro");
        } else {
            Log.d("prototype_bassBoost", "khong ho tro");
        }
        bassboostCircleView.setProgress(Integer.parseInt(SharedPreferencesUtil1.getnumnberProgressBassBooster()));
        bassboostCircleView.setOnProgressChangedListener(new BassBoostProgressListener());
        boolean enabled1 = mVirtualizer.getEnabled();
        if (!enabled1) {
            Log.d("prototype_bassBoost", "enabling Bass Boost");
            mVirtualizer.setEnabled(!enabled1);
        }
        if (mVirtualizer.getStrengthSupported()) {
            Log.d("prototype_bassBoost", "co ho tro");
        } else {
            Log.d("prototype_bassBoost", "khong ho tro");
        }
        bb_virtualizerview.setProgress(Integer.parseInt(SharedPreferencesUtil1.getnumnberProgressVirtualize()));
        bb_virtualizerview.setOnProgressChangedListener(new VirtualizerProgressListener());
        // Whatever was enabled above, the final state follows the saved switch. "1" turns both
        // effects and both dials on (init then turns reverb on), and any other value turns them
        // and reverb off.
        if (SharedPreferencesUtil1.getturnON_OFEQUALIZER().equals("1")) {
            bb_virtualizerview.setEnableView(true);
            bassboostCircleView.setEnableView(true);
            mBassBoost.setEnabled(true);
            mVirtualizer.setEnabled(true);
        } else {
            mBassBoost.setEnabled(false);
            mVirtualizer.setEnabled(false);
            mPresetReverb.setEnabled(false);
            bb_virtualizerview.setEnableView(false);
            bassboostCircleView.setEnableView(false);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_virtualizer, container, false);
        init();
        return view;
    }

    /**
     * The seven labels are added in the same order as positions 0–6 in
     * ReverbPresetSelectedListener, so reordering or inserting entries here changes which preset
     * each label applies.
     */
    public void setUpPresetReverb() {
        ArrayList<String> effectName = new ArrayList<String>();
        effectName.add(getResources().getString(R.string.none_visual));
        effectName.add(getResources().getString(R.string.large_hall_visual));
        effectName.add(getResources().getString(R.string.large_room_visual));
        effectName.add(getResources().getString(R.string.medium_hall_visual));
        effectName.add(getResources().getString(R.string.medium_room_visual));
        effectName.add(getResources().getString(R.string.small_room_visual));
        effectName.add(getResources().getString(R.string.plate));
        mPresetReverb = MusicPlayerService.getInstance().getmReverb();
        ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item_revert, effectName);
        // Drop down layout style
        arrayAdapter.setDropDownViewResource(R.layout.spinner_show);
        // attaching data adapter to spinner
        spinnerReverb.setAdapter(arrayAdapter);
        // The saved position is parsed like the dial values, so a non-numeric string throws here;
        // the selection is made before the listener is attached.
        spinnerReverb.setSelection(Integer.parseInt(SharedPreferencesUtil1.getnumnbernumberPresetReverb()));
        spinnerReverb.setOnItemSelectedListener(new ReverbPresetSelectedListener());


    }


    /**
     * Turns a dial value into a virtualizer strength on an 18-step scale: 9 gives 9*1000/18 = 500,
     * 18 gives 1000, and 1 gives 55 after integer division.
     */
    class VirtualizerProgressListener implements BassboostCircleView.onProgressChangedListener {

        @Override
        public void onProgressChanged(int value) {
            Log.d("prototype_bassBoost", "bb_visualizerview+onProgressChanged" + value);
            // Multiplying before dividing keeps small values; dividing first would give 0 for
            // every value below 18.
            mVirtualizer.setStrength((short) (value * 1000 / 18));
            SharedPreferencesUtil1.setnumnberProgressVirtualize("" + value);
        }
    }

    /**
     * Uses the same mapping as the virtualizer dial, so 6 gives 333; the saved string is what
     * initBassboostAndVirtualizer parses back into this dial.
     */
    class BassBoostProgressListener implements BassboostCircleView.onProgressChangedListener {
        @Override
        public void onProgressChanged(int value) {
            Log.d("prototype_bassBoost", "bassboostCircleView+onProgressChanged" + value);
            mBassBoost.setStrength((short) (value * 1000 / 18));
            SharedPreferencesUtil1.setnumnberProgressBassBooster("" + value);
        }
    }

    class BassBoostClickListener implements BassboostCircleView.ClickListener {

        @Override
        public void clickView() {

        }

        @Override
        public void onTouch(boolean isTouch) {

        }
    }

    class VirtualizerClickListener implements BassboostCircleView.ClickListener {

        @Override
        public void clickView() {
        }

        @Override
        public void onTouch(boolean isTouch) {

        }
    }

    /**
     * Each spinner position maps straight to a PresetReverb constant, and any position above 6
     * changes nothing.
     */
    class ReverbPresetSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // The saved string is the spinner position, and it is read back by setUpPresetReverb.
            // Position 0 writes the preference before setPreset, so it is stored even if setPreset
            // throws.
            if (position == 0) {
                try {
                    SharedPreferencesUtil1.setnumnbernumberPresetReverb("0");
                    mPresetReverb.setPreset(PresetReverb.PRESET_NONE);
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (UnsupportedOperationException e) {
                    e.printStackTrace();
                }
            } else if (position == 1) {
                // Positions 1–6 have no catch, so if setPreset throws, the exception leaves the
                // listener after the new position has already been saved.
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("1");
                mPresetReverb.setPreset(PresetReverb.PRESET_LARGEHALL);
            } else if (position == 2) {
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("2");
                mPresetReverb.setPreset(PresetReverb.PRESET_LARGEROOM);
            } else if (position == 3) {
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("3");
                mPresetReverb.setPreset(PresetReverb.PRESET_MEDIUMHALL);
            } else if (position == 4) {
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("4");
                mPresetReverb.setPreset(PresetReverb.PRESET_MEDIUMROOM);
            } else if (position == 5) {
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("5");
                mPresetReverb.setPreset(PresetReverb.PRESET_SMALLROOM);
            } else if (position == 6) {
                SharedPreferencesUtil1.setnumnbernumberPresetReverb("6");
                mPresetReverb.setPreset(PresetReverb.PRESET_PLATE);
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    }
}
