/*
 * Holds one process-wide Context given to setContext, and hands out its application context. It
 * throws if nothing was set yet.
 */
package app.context;

import android.content.Context;

public class AppContext {

	public static Context context;

	public static Context getContext() {
		synchronized (AppContext.class) {
			if(context == null) {
				throw new NullPointerException("Call Base.initialize(context) within your Application onCreate() method.");
			}
			// The application context is returned rather than the stored one, so an Activity
			// passed in is not handed out.
			return context.getApplicationContext();
		}
	}

	public static void setContext(Context context) {
		AppContext.context = context;
	}

}
