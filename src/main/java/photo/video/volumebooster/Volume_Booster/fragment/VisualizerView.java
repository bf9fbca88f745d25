package photo.video.volumebooster.Volume_Booster.fragment;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A view fed with the waveform bytes of a Visualizer; each update keeps the bytes and redraws.
 * The bytes are unsigned 8-bit samples, 128 being silence.
 */
public class VisualizerView extends View {
    protected byte[] mBytes;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public VisualizerView(Context context) {
        super(context);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateVisualizer(byte[] bytes) {
        mBytes = bytes;
        invalidate();
    }

    // The sample at index i as a value from -1 to 1.
    protected float sample(int i) {
        return ((mBytes[i] & 0xff) - 128) / 128f;
    }
}
