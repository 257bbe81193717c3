// Stand-in for the old Android support library's Fragment (not served here; the app uses androidx):
// Glide 3 names it in its overloads, so it must exist, but no fragment of the app is one.
package android.support.v4.app;

public class Fragment {
}
