// Stand-in for Play Core's AppUpdateManager (not served here). storeVersionCode stands for the
// Play Store's latest version of this app: 0 (no update) unless a test sets it.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class UpdateManager {

    public static int storeVersionCode;

    private final Context context;

    UpdateManager(Context context) {
        this.context = context;
    }

    public UpdateInfoTask getAppUpdateInfo() {
        try {
            int installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            return new UpdateInfoTask(new UpdateInfo(storeVersionCode > installed));
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public void startUpdateFlowForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())), requestCode);
    }

    public static class UpdateInfo {

        public final boolean updateAvailable;

        UpdateInfo(boolean updateAvailable) {
            this.updateAvailable = updateAvailable;
        }
    }
}
