/*
 * Draws a play triangle or two pause bars from one boolean, and flips that boolean on every
 * finger-down. Each flip redraws the button and reports the new value to the listener, if one is
 * set. The paint and path are created once and reused on every draw, and setColor recolours the
 * button and redraws it.
 */
package com.briridex.video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A button drawn as a pause sign while playing and as a play sign while paused. A touch switches
 * the state and tells the listener.
 */
public class PlayPauseButton extends View {

    /**
     * Told each time a touch switches the button.
     */
    public interface Listener {
        void onPlayPauseChanged(View button, boolean isPlaying);
    }

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    /**
     * Starts false, so the play triangle shows first; only a touch changes it.
     */
    public boolean playing = false;
    public Listener listener;

    public PlayPauseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setOnControlStatusChangeListener(Listener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The state switches as the finger goes down.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            playing = !playing;
            invalidate();
            if (listener != null) {
                listener.onPlayPauseChanged(this, playing);
            }
        }
        // Returning true for every action claims the whole gesture; only the down flips the state,
        // so moves, ups and cancels change nothing.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        if (playing) {
            // Two bars, each a fifth of the width, around the middle.
            canvas.drawRect(w * 0.25f, h * 0.2f, w * 0.45f, h * 0.8f, paint);
            // On a view 100 px wide the bars run from 25 to 45 and from 55 to 75, with a 10 px gap
            // between them.
            canvas.drawRect(w * 0.55f, h * 0.2f, w * 0.75f, h * 0.8f, paint);
        } else {
            path.reset();
            // A triangle pointing right: its back edge is at 30% of the width, from 20% to 80% of
            // the height, and its tip is at 80% of the width, at mid-height.
            path.moveTo(w * 0.3f, h * 0.2f);
            path.lineTo(w * 0.8f, h * 0.5f);
            path.lineTo(w * 0.3f, h * 0.8f);
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
