/*
 * Reads the signed-in account's stored strings from one private SharedPreferences file named
 * "mangocash", each under a fixed key. Every getter returns an empty string when its key was never
 * written, so callers never get null. Writing goes through getEditor, and nothing is saved until
 * the caller commits or applies that editor.
 */
package app.core.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** The signed-in user's settings, kept in the app's SharedPreferences (sign-in stores them). */
public class SessionManager {
    private final SharedPreferences preferences;

    public SessionManager(Context context) {
        preferences = context.getSharedPreferences("mangocash", Context.MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public String getLocation() {
        return preferences.getString("location", "");
    }

    public String getStartAppId() {
        return preferences.getString("startAppId", "");
    }

    public String getUnityGameId() {
        return preferences.getString("unityGameId", "");
    }

    /** The points of the bonus just won, stored under "spinwine". */
    public String getWinPoints() {
        return preferences.getString("spinwine", "");
    }
}
