/*
 * Keeps the context it is given in a public field for the code that uses it.
 */
package app.video.core.service;

import android.content.Context;

/**
 * Gives the API and registration code the application context.
 */
public class AppHelper {

    public Context context;

    public AppHelper(Context context) {
        this.context = context;
    }
}
