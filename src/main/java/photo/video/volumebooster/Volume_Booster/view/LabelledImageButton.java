package photo.video.volumebooster.Volume_Booster.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * An ImageButton that writes its content description under its image, white on a dark strip, so
 * that a plain shape still says what the control does. It hides and shows with the button.
 */
public class LabelledImageButton extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float labelSize;
    // The strip under the image that holds the label: padded off in the constructor, drawn in onDraw.
    private final float stripHeight;

    public LabelledImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        labelSize = getResources().getDisplayMetrics().scaledDensity * 11;
        stripHeight = labelSize * 1.4f;
        paint.setTextAlign(Paint.Align.CENTER);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) stripHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null) return;
        String label = getContentDescription().toString();
        paint.setTextSize(labelSize);
        float width = paint.measureText(label);
        if (width > getWidth()) paint.setTextSize(labelSize * getWidth() / width);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, getHeight() - stripHeight, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawText(label, getWidth() / 2f, getHeight() - labelSize * 0.4f, paint);
    }
}
