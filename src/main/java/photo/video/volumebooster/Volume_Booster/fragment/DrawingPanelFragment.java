/*
 * Builds a DrawingPanel view whose first constructor argument is chosen from
 * Visualizer_fragment.randno, and attaches a touch listener that shows or hides the next and
 * previous buttons. Those buttons, the isVisible flag, mHandler and mRunnable are all static
 * fields of Visualizer_fragment, so this fragment changes that fragment's UI directly.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class DrawingPanelFragment extends Fragment {
    boolean isVisible = true;
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only randno values 2 to 8 create a panel (for example 3 gives 16, 8 gives 18). For any
        // other value v stays null, setOnTouchListener throws NullPointerException, the empty
        // catch swallows it, and null is returned as the view.
        View v = null;
        if (Visualizer_fragment.randno == 2) {
            v = new DrawingPanel(getActivity(), 10, 0, 0, true);
        } else if (Visualizer_fragment.randno == 3) {
            v = new DrawingPanel(getActivity(), 16, 0, 0, true);
        } else if (Visualizer_fragment.randno == 4) {
            v = new DrawingPanel(getActivity(), 13, 0, 0, true);
        } else if (Visualizer_fragment.randno == 5) {
            v = new DrawingPanel(getActivity(), 15, 0, 0, true);
        } else if (Visualizer_fragment.randno == 6) {
            v = new DrawingPanel(getActivity(), 12, 0, 0, true);
        } else if (Visualizer_fragment.randno == 7) {
            v = new DrawingPanel(getActivity(), 17, 0, 0, true);
        } else if (Visualizer_fragment.randno == 8) {
            v = new DrawingPanel(getActivity(), 18, 0, 0, true);
        }
        try {
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Log.e("onTouch11", "ontouch");
                    // Only ACTION_DOWN flips the state: a tap while visible hides both buttons,
                    // and the next tap shows them again. Both branches remove any pending
                    // mRunnable from mHandler.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (Visualizer_fragment.isVisible) {
                            Visualizer_fragment.isVisible = false;
                            Visualizer_fragment.buttonNext.setVisibility(View.GONE);
                            Visualizer_fragment.buttonPrevious.setVisibility(View.GONE);
                            Visualizer_fragment.mHandler.removeCallbacks(Visualizer_fragment.mRunnable);
                        } else {
                            Visualizer_fragment.isVisible = true;
                            Visualizer_fragment.buttonNext.setVisibility(View.VISIBLE);
                            Visualizer_fragment.buttonPrevious.setVisibility(View.VISIBLE);
                            Visualizer_fragment.mHandler.removeCallbacks(Visualizer_fragment.mRunnable);
                        }

                    }
                    // Returning true consumes every event, so the listener keeps receiving the
                    // rest of the gesture even though only the down event does anything.
                    return true;
                }
            });
        } catch (NullPointerException e) {
        }
        return v;
    }

}
