package photo.video.volumebooster.Volume_Booster.equilizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar drawn and measured rotated by 90 degrees, so it runs vertically with its minimum at the
 * bottom.
 */
public class VerticalSeekBar extends SeekBar
{
    protected int width, height, oldWidth, oldHeight;
    protected OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context)
    {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas paramCanvas)
    {
        // Rotating by -90 degrees and shifting by the height puts the horizontal track along the
        // view's height.
        paramCanvas.rotate(-90.0F);
        paramCanvas.translate(-getHeight(), 0.0F);
        super.onDraw(paramCanvas);
    }

    @Override
    protected void onMeasure(int paramInt1, int paramInt2)
    {
        // The width and height specs are swapped for super and the result swapped back, so the
        // track length comes from the height.
        super.onMeasure(paramInt2, paramInt1);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onSizeChanged(int w, int h, int ow, int oh)
    {
        // Super gets swapped sizes to match the rotated drawing; the unswapped sizes are kept here
        // so setProgress can replay them.
        super.onSizeChanged(h, w, oh, ow);

        this.width  = w;
        this.height = h;
        this.oldWidth  = ow;
        this.oldHeight = oh;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e)
    {
        // If the seekbar is disabled, do nothing
        if (!isEnabled())
        {
            return false;
        }
        else switch(e.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                // Keeps the parent from intercepting touch events while dragging
                getParent().requestDisallowInterceptTouchEvent(true);
                setSelected(true);
                // Tells we are changing progress
                if (changeListener != null) changeListener.onStartTrackingTouch(this);
                break;
            case MotionEvent.ACTION_UP:
                // Lets the parent intercept touch events again
                getParent().requestDisallowInterceptTouchEvent(false);
                setSelected(false);
                // Tells we stopped changing progress
                if (changeListener != null) changeListener.onStopTrackingTouch(this);
                break;
            case MotionEvent.ACTION_MOVE:
                // The *getMax()-* allows inverting, taking min as max, and vice-versa
                int pr = getMax()-(int)(getMax() * e.getY() / getHeight());
                // Calls the new setProgress method in this class
                setProgress(pr);
                // Resets internal data attributes to new view size
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                // Tells we changed the progress (fromUser=true), giving it as kept within 0..max
                if (changeListener != null) changeListener.onProgressChanged(this, getProgress(), true);
                break;
            default:
                break;
        }

        // Returning true while enabled keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public synchronized void setOnSeekBarChangeListener(OnSeekBarChangeListener l)
    {
        // The listener is kept here and not handed to super, so only the calls made in this class
        // reach it.
        changeListener=l;
    }

    @Override
    public synchronized void setProgress(int pr)
    {
        // Checks bounds and sets new progress, defaults to zero otherwise
        if (pr>=0) super.setProgress(pr);
        else       super.setProgress(0);
        // Resets the internal data attributes to current view size
        onSizeChanged(width, height, oldWidth, oldHeight);
        // Tells we changed the progress (fromUser=false), giving it as kept within 0..max
        if (changeListener != null) changeListener.onProgressChanged(this, getProgress(), false);
    }
}
