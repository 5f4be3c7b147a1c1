/*
 * A Button that sizes its text so the label fits across the button's inner width on one line. A
 * binary search over pixel sizes 2 to 100 measures the text with a private copy of the button's
 * paint until the range is narrower than half a pixel, then applies the lower bound. The fit runs
 * again on measure, on text change and on width change, and onMeasure also forces the measured
 * width to the full width offered by the parent.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class FontFitButton extends Button {
    /**
     * Holds the trial sizes, so the button's own paint changes only through the final setTextSize.
     */
    private Paint textPaint;

    public FontFitButton(final Context context) {
        super(context);
        initPaint();
    }

    public FontFitButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        textPaint = new Paint();
        textPaint.set(getPaint());
    }

    /**
     * The range 2 to 100 halves eight times before it is under 0.5 (98, 49, … 0.38), so each fit
     * takes eight measurements; text too wide even at size 2 ends up at 2.
     */
    private void fitTextToWidth(final String text, final int viewWidth) {
        if (viewWidth <= 0) {
            return;
        }

        // The text must fit inside the padding, so both sides are taken off the width.
        final int targetWidth = viewWidth - getPaddingLeft() - getPaddingRight();

        textPaint.set(getPaint());

        float minTextSize = 2;
        float maxTextSize = 100;
        final float threshold = 0.5f; // How close we have to be

        while ((maxTextSize - minTextSize) > threshold) {
            final float testSize = (maxTextSize + minTextSize) / 2;
            textPaint.setTextSize(testSize);
            final float width = textPaint.measureText(text);
            if (width >= targetWidth) {
                maxTextSize = testSize;
            }
            else {
                minTextSize = testSize;
            }
        }
        // Use min so that we always undershoot, never overshoot
        setTextSize(TypedValue.COMPLEX_UNIT_PX, minTextSize);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int h = getMeasuredHeight();
        fitTextToWidth(getText().toString(), parentWidth);
        // Takes the spec's size whatever its mode, so the button reports the full width it was
        // offered.
        setMeasuredDimension(parentWidth, h);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before,
            final int after) {
        // Before the first layout getWidth() is 0, and the fit returns early until onSizeChanged
        // runs.
        fitTextToWidth(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        if (w != oldw) {
            fitTextToWidth(getText().toString(), w);
        }
    }
}
