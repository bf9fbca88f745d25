/*
 * Shows three bars jumping while something plays: animateBars posts a runnable that gives each bar
 * a random height, redraws, and re-posts itself every 150 ms while animating holds; stopBars
 * clears the flag and drops any pending run. The runnable and onDraw share the heights array on
 * the UI thread.
 */
package photo.video.volumebooster.Volume_Booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

/**
 * Three small bars that jump while the song of their row is playing.
 */
public class EqualizerView extends View {
    private final float[] heights = {0.4f, 0.8f, 0.6f};
    private final Random random = new Random();
    private final Paint paint = new Paint();
    private boolean animating = false;
    private final Runnable moveBars = new MoveBarsRunnable();

    public EqualizerView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    class MoveBarsRunnable implements Runnable {
        @Override
        public void run() {
            // Each height lands between 0.2 and 1.0 of the view's height, so no bar vanishes.
            for (int i = 0; i < heights.length; i++) heights[i] = 0.2f + 0.8f * random.nextFloat();
            invalidate();
            if (animating) postDelayed(this, 150);
        }
    }

    public void animateBars() {
        // A second post would run two loops at once and double the rate.
        if (animating) return;
        animating = true;
        post(moveBars);
    }

    public void stopBars() {
        animating = false;
        removeCallbacks(moveBars);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Three bars and two gaps of equal width: a 100-px view gives 20-px bars at x = 0, 40 and
        // 80.
        float barWidth = getWidth() / (2f * heights.length - 1);
        for (int i = 0; i < heights.length; i++) {
            float left = 2 * i * barWidth;
            canvas.drawRect(left, getHeight() * (1 - heights[i]), left + barWidth, getHeight(), paint);
        }
    }
}
