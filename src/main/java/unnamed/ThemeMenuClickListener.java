/*
 * Menu action that flips the saved dark-theme flag and then calls ActMainPage.restartApp. The flag
 * is written first, so the restarted screens read the new value.
 */
package unnamed;

import android.view.MenuItem;

import com.melrolix.applist.activities.ActMainPage;

public class ThemeMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final ActMainPage activity;

    public ThemeMenuClickListener(ActMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        AppPrefs.setDarkTheme(activity, !AppPrefs.isDarkTheme(activity));
        ActMainPage.restartApp();
        return true;
    }
}
