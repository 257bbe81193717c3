/*
 * Adds nothing to TextView; the text shows in whatever typeface the XML attributes set, or the
 * default.
 */
package com.briridex.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view in Roboto Regular, the platform's default sans-serif.
 */
public class RobotoTextViewRegular extends TextView {

    public RobotoTextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
