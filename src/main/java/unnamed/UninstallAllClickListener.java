/*
 * Stateless click handler, shared as the single INSTANCE, that calls
 * ActMainPage.uninstallNextPackage on each click.
 */
package unnamed;

import android.view.View;

import com.melrolix.applist.activities.ActMainPage;

public final class UninstallAllClickListener implements View.OnClickListener {

    public static final UninstallAllClickListener INSTANCE = new UninstallAllClickListener();

    @Override
    public void onClick(View view) {
        ActMainPage.uninstallNextPackage();
    }
}
