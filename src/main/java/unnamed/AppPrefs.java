/*
 * Static accessors for two settings kept in a private SharedPreferences file named app_prefs: a
 * dark-theme flag defaulting to false and an integer sort order defaulting to 0.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    public static boolean isDarkTheme(Context context) {
        return prefs(context).getBoolean("dark_theme", false);
    }

    public static void setDarkTheme(Context context, boolean dark) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        prefs(context).edit().putBoolean("dark_theme", dark).apply();
    }

    public static int getSortOrder(Context context) {
        return prefs(context).getInt("sort_order", 0);
    }

    public static void setSortOrder(Context context, int order) {
        prefs(context).edit().putInt("sort_order", order).apply();
    }
}
