/*
 * Receives the result of an update-info lookup and starts the update flow from the held activity
 * with request code 1001, but only when updateAvailable is true; otherwise it does nothing.
 */
package unnamed;

import com.melrolix.applist.activities.ActMainPage;

public class UpdateCheckListener implements UpdateInfoTask.SuccessListener {

    private final ActMainPage activity;
    private final UpdateManager updateManager;

    public UpdateCheckListener(ActMainPage activity, UpdateManager updateManager) {
        this.activity = activity;
        this.updateManager = updateManager;
    }

    @Override
    public void onSuccess(UpdateManager.UpdateInfo info) {
        if (info.updateAvailable) {
            updateManager.startUpdateFlowForResult(activity, 1001);
        }
    }
}
