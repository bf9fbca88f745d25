/*
 * A ScrollView whose gesture interception a child can suspend: after setTouch(true), down and move
 * events stay with the child, and the next up event clears the flag and restores normal
 * interception.
 */
package photo.video.volumebooster.Volume_Booster.equilizer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewCustom extends ScrollView {
    private static final String TAG = "ScrollViewCustom";
    /**
     * Only setTouch sets it and each ACTION_UP resets it, so a suspension lasts at most until the
     * current gesture ends.
     */
    private boolean isTouch=false;
    public ScrollViewCustom(Context context) {
        super(context);
    }

    public ScrollViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewCustom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getAction()) {
            // With no break, ACTION_DOWN also runs the default branch, so the isTouch check covers
            // the start of a gesture too.
            case MotionEvent.ACTION_DOWN:
                Log.d(TAG, "ACTION_DOWN");

            default:
                Log.d(TAG, "ACTION_MOVE");
                if(!isTouch)
                    result = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_UP:
                Log.d(TAG, "ACTION_UP");
                isTouch=false;
                result = super.onInterceptTouchEvent(ev);
                break;
        }
        return result;
    }

    public void setTouch(boolean touch) {
        isTouch = touch;
    }
}
