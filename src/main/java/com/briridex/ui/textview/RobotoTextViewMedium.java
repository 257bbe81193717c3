package com.briridex.ui.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view in Roboto Medium when the app ships assets/fonts/Roboto-Medium.ttf; without that file it
 * keeps the default typeface.
 */
public class RobotoTextViewMedium extends TextView {

    public RobotoTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf"));
        } catch (RuntimeException e) {
            // No font file: the default typeface stays.
        }
    }
}
