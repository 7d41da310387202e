/*
 * Keeps a first-launch flag in the app-private otv_welcome preferences.
 */
package welcome;

import android.content.Context;
import android.content.SharedPreferences;

public class WelcomePrefs {

    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    public WelcomePrefs(Context context) {
        prefs = context.getSharedPreferences("otv_welcome", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public boolean isFirstTimeLaunch() {
        // Defaults to true when the key has never been written.
        return prefs.getBoolean("IsFirstTimeLaunch", true);
    }

    public void setFirstTimeLaunch(boolean isFirstTimeLaunch) {
        editor.putBoolean("IsFirstTimeLaunch", isFirstTimeLaunch);
        // commit writes synchronously on the calling thread and returns once the value is stored.
        editor.commit();
    }
}
