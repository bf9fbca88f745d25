/*
 * Fills a frame with a visualizer picked at random and swaps it every minute or when the next or
 * previous button is pressed. A draw of 0–1 out of eight picks SeaBreathFragment and other draws
 * pick DrawingPanelFragment. onCreateView runs init, which makes the first draw, shows that
 * visualizer and starts both timers, and then runs click, which needs the buttons, Random and hide
 * task that init creates. The buttons, the draw, the current fragment, the visibility flag and
 * both handlers are static, so they are shared across instances. A two-second task hides the
 * buttons, and a touch anywhere on the view toggles them.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import photo.video.volumebooster.R;

public class Visualizer_fragment extends Fragment {
    /**
     * These are static, so every instance and both timers see the same buttons, draw and fragment;
     * each new view replaces them in init.
     */
    public static ImageButton buttonNext;
    public static ImageButton buttonPrevious;
    public static Random rnd;
    public static Handler change_visualizer = new Handler();
    public static int randno;
    public static int flag = 0;
    public static Fragment fragment = null;
    public static boolean fullscreen = false;
    public static boolean isVisible = true;
    /**
     * mHandler runs mRunnable, the hide task, which is posted by init and by the previous button
     * and removed by the touch toggle.
     */
    public static Handler mHandler = new Handler();
    public static Runnable mRunnable;
    static Context context;
    Activity activity;
    FrameLayout frameLayout;
    ScheduledExecutorService myScheduledExecutorService;
    View view;
    Runnable get_Random_Number;

    public void click() {

        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // Toggles both buttons, hiding or showing them, and cancels the pending hide.
                    // Returning true consumes every touch on the root view.
                    if (isVisible) {
                        buttonNext.setVisibility(View.GONE);
                        buttonPrevious.setVisibility(View.GONE);
                        isVisible = false;
                        mHandler.removeCallbacks(mRunnable);

                    } else {
                        isVisible = true;
                        buttonNext.setVisibility(View.VISIBLE);
                        buttonPrevious.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(mRunnable);
                    }

                }
                return true;
            }
        });
        buttonNext.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // This logs the previous draw, because the new one is taken on the next line.
                Log.e("count", String.valueOf(randno));
                // nextInt(8) gives 0–7. 0–1 pick SeaBreathFragment and 2–7 pick
                // DrawingPanelFragment, as in show_layout.
                randno = rnd.nextInt(8);
                if (randno <= 1) {
                    fragment = new SeaBreathFragment();
                } else if (randno >= 1) {
                    if (randno < 9) {
                        Log.e("count?>>", String.valueOf(randno));
                        fragment = new DrawingPanelFragment();
                    } else {
                        fragment = new SeaBreathFragment();
                    }
                }

                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager
                            .beginTransaction();
                    // replace puts the new fragment in place of whatever R.id.frame currently
                    // holds.
                    fragmentTransaction.replace(R.id.frame, fragment).commit();
                    Log.e("Fragment", "fragment");

                } else {
                    // error in creating fragment
                    Log.e("AllSong_Fragment", "Error in creating fragment");
                }
            }


        });

        buttonPrevious.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                randno = rnd.nextInt(8);
                // The previous button re-arms the two-second hide; the next button does not.
                mHandler.postDelayed(mRunnable, 2000);

                // 3–7 pick DrawingPanelFragment with flag 1, and 0–1 pick SeaBreathFragment with
                // flag 0. A draw of 2 matches neither branch, so fragment keeps whatever instance
                // was last assigned.
                if (randno > 2) {
                    flag = 1;
                    Log.e("count........1", String.valueOf(randno));
                    fragment = new DrawingPanelFragment();
                } else if (randno <= 1) {
                    flag = 0;
                    if (randno >= 0) {
                        Log.e("count........", String.valueOf(randno));
                        fragment = new SeaBreathFragment();
                    }


                }

                if (fragment != null) {
                    FragmentManager fragmentManager = getFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager
                            .beginTransaction();
                    fragmentTransaction.replace(R.id.frame, fragment).commit();
                    Log.e("Fragment", "fragment");

                } else {
                    // error in creating fragment
                    Log.e("AllSong_Fragment", "Error in creating fragment");
                }
            }


        });

    }

    /**
     * Looks up views on view, so it must run after inflation, and it must run before click, which
     * uses the buttons, rnd and mRunnable assigned here.
     */
    public void init() {
        context = getActivity();
        buttonNext = view.findViewById(R.id.btnnext1);
        buttonPrevious = view.findViewById(R.id.btnPrevious);
        frameLayout = view.findViewById(R.id.frame);
        rnd = new Random();
        randno = rnd.nextInt(8);
        Log.e("RandomNumber", String.valueOf(randno));
        show_layout();
        myScheduledExecutorService = Executors.newScheduledThreadPool(1);
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // Both branches hide both buttons and leave isVisible false, so the next touch on
                // the view shows them again.
                if (isVisible) {
                    isVisible = false;
                    buttonPrevious.setVisibility(View.GONE);
                    buttonNext.setVisibility(View.GONE);

                } else {

                    buttonPrevious.setVisibility(View.GONE);
                    buttonNext.setVisibility(View.GONE);
                }

            }

        };

        mHandler.postDelayed(mRunnable, 2000);
        // Each run draws a new number, swaps the visualizer and posts itself again, giving a 60000
        // ms cycle that lasts until onDestroyView removes it.
        get_Random_Number = new Runnable() {
            @Override
            public void run() {
                randno = rnd.nextInt(8);
                show_layout();

                change_visualizer.postDelayed(this, 60000);
            }
        };

        change_visualizer.postDelayed(get_Random_Number, 60000);

    }

    @Override

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.visualizerfragment, container, false);
        activity = getActivity();
        init();
        click();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The handler is shared, so only this view's minute timer is removed; init posts it again.
        change_visualizer.removeCallbacks(get_Random_Number);
    }

    /**
     * Reads the current randno, so the caller must draw it first, as init and the minute timer do.
     */
    public void show_layout() {
        try {
            // 0–1 pick SeaBreathFragment (two chances in eight), 2–7 pick DrawingPanelFragment.
            if (randno <= 1) {
                fragment = new SeaBreathFragment();
            } else {
                fragment = new DrawingPanelFragment();
            }

            // This also runs from the minute timer, possibly after the activity has saved its
            // state. commit can then throw IllegalStateException. Every exception is swallowed,
            // leaving the current visualizer in place.
            if (fragment != null) {
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager
                        .beginTransaction();
                fragmentTransaction.replace(R.id.frame, fragment).commit();

            }

        } catch (NullPointerException e) {
        } catch (IllegalStateException e) {

        } catch (Exception e) {
        }

    }
}
