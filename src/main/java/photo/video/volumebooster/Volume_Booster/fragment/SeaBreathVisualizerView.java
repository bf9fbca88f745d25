/*
 * Fills the area under the latest waveform: onDraw runs a closed path from the bottom-left corner,
 * through one point per sample spread across the width, to the bottom-right corner.
 */
package photo.video.volumebooster.Volume_Booster.fragment;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * Draws the waveform as a wave filled down to the bottom edge.
 */
public class SeaBreathVisualizerView extends VisualizerView {
    private final Path path = new Path();

    public SeaBreathVisualizerView(Context context) {
        super(context);
        mPaint.setColor(Color.rgb(0, 150, 220));
    }

    public SeaBreathVisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.rgb(0, 150, 220));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one sample, length - 1 would be 0 and the x step would divide by zero.
        if (mBytes == null || mBytes.length < 2) return;
        float half = getHeight() / 2f;
        path.reset();
        path.moveTo(0, getHeight());
        for (int i = 0; i < mBytes.length; i++) {
            // Example: 5 samples on a 400-px view step x by 100; a sample of -1 reaches the bottom
            // edge, and 0 sits at mid-height.
            path.lineTo(getWidth() * i / (float) (mBytes.length - 1), half - sample(i) * half);
        }
        path.lineTo(getWidth(), getHeight());
        path.close();
        canvas.drawPath(path, mPaint);
    }
}
