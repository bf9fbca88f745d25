/*
 * Touch handling drives the knob. ACTION_DOWN records the point and stops the parent intercepting.
 * Moves beyond the touch slop turn the finger's angle into progress through valueAt. ACTION_UP
 * with no such move counts as a tap. ClickListener.onTouch(true) and onTouch(false) bracket each
 * gesture. The knob fills a square of side knobSize at the top, with the label drawn beneath it.
 */
package photo.video.volumebooster.Volume_Booster.equilizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * A knob with progress 0 to 18 on a 270 degree arc. Dragging round the centre sets the progress,
 * a tap calls ClickListener.clickView(); while disabled it ignores touches and draws in grey.
 */
public class BassboostCircleView extends View {
    private static final int MAX_PROGRESS = 18;
    private int progress = 0;
    private String label = "";
    private int labelSize = 30;
    private boolean enableView = true;
    /**
     * Latches true for the rest of the gesture once the finger passes the touch slop; it tells a
     * drag from a tap.
     */
    private boolean moved;
    private float downX, downY;
    private onProgressChangedListener progressChangedListener;
    private ClickListener clickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public BassboostCircleView(Context context) {
        super(context);
    }

    public BassboostCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface onProgressChangedListener {
        void onProgressChanged(int value);
    }

    public interface ClickListener {
        void clickView();

        void onTouch(boolean isTouch);
    }

    public void setClickdListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnProgressChangedListener(onProgressChangedListener listener) {
        this.progressChangedListener = listener;
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setLabelSize(int labelSize) {
        this.labelSize = labelSize;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamped to the arc, e.g. 25 becomes 18 and -3 becomes 0.
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    public void setEnableView(boolean enableView) {
        this.enableView = enableView;
        invalidate();
    }

    // The knob's diameter: the label is drawn below it.
    private float knobSize() {
        // E.g. a 300 x 300 view with labelSize 30 gives min(300, 255) = 255.
        return Math.min(getWidth(), getHeight() - labelSize * 1.5f);
    }

    // The angle round the centre, measured clockwise from the start of the arc at 135 degrees;
    // beyond the arc's ends it keeps the nearer end.
    private int valueAt(float x, float y) {
        // Measured about (width / 2, knobSize / 2), the same centre onDraw uses.
        double angle = Math.toDegrees(Math.atan2(y - knobSize() / 2, x - getWidth() / 2f));
        // Adding 720 keeps the operand positive before %. Straight up: atan2 gives -90, (-90 - 135
        // + 720) % 360 = 135, which maps to 9, the middle. Straight right: 0 gives 225, which maps
        // to 15.
        double fromStart = (angle - 135 + 720) % 360;
        // Splits the bottom gap at 315: straight down gives exactly 315 and goes to 270, the end,
        // while anything past it goes to 0, the start.
        if (fromStart > 270) fromStart = fromStart > 315 ? 0 : 270;
        // Rounds to the nearest of the 19 steps from 0 to 18.
        return (int) Math.round(fromStart / 270 * MAX_PROGRESS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false while disabled lets the parent handle the touch instead.
        if (!enableView) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = event.getX();
                downY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (clickListener != null) clickListener.onTouch(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Compared against the distance from the down point, so small jitter during a tap
                // never changes the value.
                moved |= Math.hypot(event.getX() - downX, event.getY() - downY)
                        > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                int value = valueAt(event.getX(), event.getY());
                // The listener fires only on an actual change, and never before the slop is
                // passed.
                if (moved && value != progress) {
                    setProgress(value);
                    if (progressChangedListener != null) progressChangedListener.onProgressChanged(value);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Hands touch interception back to the parent on both UP and CANCEL.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (clickListener != null) {
                    clickListener.onTouch(false);
                    // A CANCEL still reports onTouch(false) but never counts as a click.
                    if (!moved && event.getActionMasked() == MotionEvent.ACTION_UP) clickListener.clickView();
                }
                break;
            default:
                break;
        }
        // Consuming every event while enabled is what brings the later MOVE and UP events to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = knobSize();
        float stroke = size / 10;
        // cy is size / 2, not the view's centre, because the knob sits at the top above the label.
        float cx = getWidth() / 2f, cy = size / 2, radius = size / 2 - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(enableView ? Color.rgb(0, 200, 255) : Color.GRAY);
        // E.g. progress 9 of 18 sweeps 135 degrees.
        canvas.drawArc(oval, 135, 270f * progress / MAX_PROGRESS, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(enableView ? Color.WHITE : Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(labelSize);
        // The baseline falls at 1.2 label sizes below the knob, within the 1.5 reserved by
        // knobSize.
        canvas.drawText(label, cx, size + labelSize * 1.2f, paint);
    }
}
