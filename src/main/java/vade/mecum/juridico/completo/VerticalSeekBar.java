/*
 * SeekBar drawn and driven vertically. The superclass lays out and draws a horizontal bar with
 * width and height swapped, and the canvas is rotated a quarter turn so the bar appears vertical.
 * Touches are mapped from the vertical position straight to progress instead of going through the
 * superclass's horizontal handling.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {
    //This is like a regular seekbar but vertical

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context)
    {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        // Gives the superclass swapped sizes so it positions its track and thumb along the height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec,
            int heightMeasureSpec)
    {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured with swapped specs, so its result is swapped back to get the
        // real view size.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas c)
    {
        //Before progress drawable is About to be drawn rotate canvas
        c.rotate(90);
        //Move the drawing relative to new position
        c.translate(0, -getWidth());

        // Rotating 90 degrees clockwise turns the x axis downward, and translating by the width
        // moves the drawing back inside the view's bounds.
        super.onDraw(c);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        if (!isEnabled()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                //Instead we calculate the progress relative to height and then
                //send it to setProgress method
                setProgress((int) (getMax() * event.getY() / getHeight()));
                // Example: max 100, height 400 and a touch at y 100 give progress 25; a y outside
                // the view is clamped by setProgress. Running the size handler again with the
                // swapped sizes moves the thumb to the new progress.
                onSizeChanged(getWidth(), getHeight(), 0, 0);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returns true for every event while enabled, so the whole gesture stays with this view.
        return true;
    }
}
