// Stand-in for the old Android support library's FragmentActivity (not served here; the app uses
// androidx): Glide 3 names it in its overloads and instanceof checks, so it must exist, but no
// activity of the app is one.
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
}
