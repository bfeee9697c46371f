/*
 * Menu action that delegates to ActMainPage.openWhatsApp and returns true, marking the click as
 * consumed so no further handling of the item runs.
 */
package unnamed;

import android.view.MenuItem;

import com.melrolix.applist.activities.ActMainPage;

public class WhatsAppMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final ActMainPage activity;

    public WhatsAppMenuClickListener(ActMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.openWhatsApp();
        return true;
    }
}
