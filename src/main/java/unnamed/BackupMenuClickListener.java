/*
 * Menu action that copies the APK of each user app into the app's external backup folder on a
 * background thread, then shows the saved count in a toast on the UI thread.
 */
package unnamed;

import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.melrolix.applist.activities.ActMainPage;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

public class BackupMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final ActMainPage activity;

    public BackupMenuClickListener(ActMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        File dir = activity.getExternalFilesDir("backup");
        // The copy is taken before the thread starts, so the loop does not see later changes to
        // userApps.
        ArrayList<AppInfo> apps = new ArrayList<>(ActMainPage.userApps);
        new Thread(() -> {
            int saved = 0;
            for (AppInfo app : apps) {
                try {
                    Files.copy(Paths.get(app.sourceDir), new File(dir, app.packageName + ".apk").toPath(),
                            StandardCopyOption.REPLACE_EXISTING);
                    saved++;
                } catch (IOException e) {
                    Log.e("Backup", "onMenuItemClick: " + app.packageName, e);
                }
            }
            // A final copy of the counter for the lambda; a failed copy is logged and skipped, not
            // counted.
            int count = saved;
            activity.runOnUiThread(() ->
                    Toast.makeText(activity, count + " apps saved to " + dir, Toast.LENGTH_LONG).show());
        }).start();
        return true;
    }
}
