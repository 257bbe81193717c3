/*
 * Sets the sans-serif-medium family in the constructor, so text shows in that face.
 */
package com.briridex.ui.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view in Roboto Medium, the platform's sans-serif-medium.
 */
public class RobotoTextViewMedium extends TextView {

    public RobotoTextViewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after super, so it overrides any typeface the XML attributes had set.
        setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }
}
