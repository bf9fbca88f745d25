package photo.video.volumebooster.Volume_Booster.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * Draws the captured waveform as a row of bars, shifted by x and y, filled or outlined. Once on
 * screen it has SeaBreathFragment attach the player's Visualizer to it, and it releases that
 * Visualizer when it leaves the screen.
 */
public class DrawingPanel extends VisualizerView {
    private final int bars;
    private final int x;
    private final int y;

    public DrawingPanel(Context context, int bars, int x, int y, boolean filled) {
        super(context);
        this.bars = bars;
        this.x = x;
        this.y = y;
        mPaint.setColor(Color.rgb(255, 140, 0));
        mPaint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SeaBreathFragment.updateVisualizer(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (SeaBreathFragment.visualizer != null) {
            SeaBreathFragment.visualizer.release();
            SeaBreathFragment.visualizer = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBytes == null || mBytes.length == 0) return;
        float barWidth = getWidth() / (float) bars;
        for (int i = 0; i < bars; i++) {
            float level = Math.abs(sample(i * mBytes.length / bars));
            float left = x + i * barWidth;
            canvas.drawRect(left + barWidth / 8, y + getHeight() * (1 - level), left + barWidth * 7 / 8, y + getHeight(), mPaint);
        }
    }
}
