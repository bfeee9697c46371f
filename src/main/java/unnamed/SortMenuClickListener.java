/*
 * Menu action that opens a single-choice dialog of sort orders, with the saved order preselected.
 * Picking one saves its index, re-sorts ActMainPage's shared appList through sortList, then closes
 * the dialog.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import com.melrolix.applist.activities.ActMainPage;

public class SortMenuClickListener implements MenuItem.OnMenuItemClickListener {

    /**
     * An entry's index is the value stored as the sort order: 0 is Name A-Z and 5 is Oldest
     * install. Reordering the array therefore changes what already saved values mean.
     */
    private static final String[] ORDERS = {"Name A-Z", "Name Z-A", "Newest update", "Oldest update",
            "Newest install", "Oldest install"};

    private final ActMainPage activity;

    public SortMenuClickListener(ActMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        new AlertDialog.Builder(activity)
                .setTitle("Sort")
                .setSingleChoiceItems(ORDERS, AppPrefs.getSortOrder(activity), (dialog, which) -> {
                    AppPrefs.setSortOrder(activity, which);
                    activity.sortList(ActMainPage.appList, which);
                    dialog.dismiss();
                })
                .show();
        return true;
    }
}
