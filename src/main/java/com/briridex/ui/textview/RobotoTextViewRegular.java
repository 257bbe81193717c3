package com.briridex.ui.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view in Roboto Regular when the app ships assets/fonts/Roboto-Regular.ttf; without that file it
 * keeps the default typeface.
 */
public class RobotoTextViewRegular extends TextView {

    public RobotoTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf"));
        } catch (RuntimeException e) {
            // No font file: the default typeface stays.
        }
    }
}
