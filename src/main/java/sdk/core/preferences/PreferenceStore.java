/*
 * Reads and writes string values in the app's default SharedPreferences, so every instance built
 * from any context of the app shares one file. setValue uses apply, so the value is visible to
 * reads at once and reaches disk later.
 */
package sdk.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String values kept in the default SharedPreferences, such as the stored user id and the consent
 * settings.
 */
public class PreferenceStore {

    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public String getValue(String key, String defaultValue) {
        // Gives defaultValue when the key is absent; a key stored with another type makes
        // getString throw ClassCastException.
        return preferences.getString(key, defaultValue);
    }

    public void setValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
