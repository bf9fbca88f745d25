/*
 * setProgress stores the target and restarts MoveArcRunnable. Each run moves shownProgress one
 * step towards the target and redraws, until the two are equal. onDraw paints the arc from
 * shownProgress, never directly from progress, so the arc glides to each new value.
 */
package photo.video.volumebooster.Volume_Booster.boosterData;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import photo.video.volumebooster.R;

/**
 * The booster dial: a track, a progress arc for progress 0 to 15 and an inner circle inset by
 * sizeOffsetMain2. The arc moves towards the set progress by mPercentOffset percent of the range
 * every mPostDelayed ms. A tap calls ComucationCroller.clickBooster().
 */
public class Croller extends View {
    private static final int MAX_PROGRESS = 15;
    private int progress = 0;
    /**
     * The animated value actually drawn; it lags behind progress until MoveArcRunnable catches up.
     */
    private float shownProgress = 0;
    private int sizeOffsetMain2 = 0;
    private int mPostDelayed = 30;
    private int mPercentOffset = 5;
    private ComucationCroller listenerCroller;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Runnable moveArc = new MoveArcRunnable();

    public Croller(Context context) {
        super(context);
        // Clickable, so a tap reaches performClick and from there the listener.
        setClickable(true);
    }

    public Croller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public interface ComucationCroller {
        void clickBooster();
    }

    class MoveArcRunnable implements Runnable {
        @Override
        public void run() {
            // With the defaults, step = 15 * 5 / 100 = 0.75, so going from 0 to 15 takes 20 runs
            // at 30 ms, about 600 ms.
            float step = MAX_PROGRESS * mPercentOffset / 100f;
            float diff = progress - shownProgress;
            // Snaps to the target once within one step, e.g. a remaining 0.5 lands exactly on it
            // instead of overshooting and swinging back.
            shownProgress = Math.abs(diff) <= step ? progress : shownProgress + Math.signum(diff) * step;
            invalidate();
            // The snap makes exact equality reachable, which is what ends the chain.
            if (shownProgress != progress) postDelayed(this, mPostDelayed);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        // Drops any pending run first, so a new target never leaves two chains running.
        removeCallbacks(moveArc);
        post(moveArc);
    }

    public int getProgress() {
        return progress;
    }

    public void setSizeOffsetMain2(int sizeOffsetMain2) {
        this.sizeOffsetMain2 = sizeOffsetMain2;
        invalidate();
    }

    public void setListenerCroller(ComucationCroller listenerCroller) {
        this.listenerCroller = listenerCroller;
    }

    public void setmPostDelayed(int mPostDelayed) {
        this.mPostDelayed = mPostDelayed;
    }

    public void setmPercentOffset(int mPercentOffset) {
        this.mPercentOffset = mPercentOffset;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listenerCroller != null) listenerCroller.clickBooster();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        // For a 240 px square: stroke 20, radius 100, so the stroke's outer edge sits at 110,
        // inside the 120 half-size.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, radius = size / 2 - stroke;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.DKGRAY);
        // Android angles run clockwise from three o'clock, so a 270 degree sweep from 135 leaves a
        // 90 degree gap centred at the bottom.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setColor(Color.rgb(255, 140, 0));
        // E.g. shownProgress 7.5 of 15 sweeps 135 degrees, reaching the top.
        canvas.drawArc(oval, 135, 270 * shownProgress / MAX_PROGRESS, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(40, 40, 60));
        // Clamped at 0, so a large sizeOffsetMain2 never gives a negative radius.
        canvas.drawCircle(cx, cy, Math.max(0, radius - stroke / 2 - sizeOffsetMain2), paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 10);
        // The baseline is pushed down by size / 30 so the text sits roughly centred on cy.
        canvas.drawText(getContext().getString(R.string.boost), cx, cy + size / 30, paint);
    }
}
