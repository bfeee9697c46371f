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

public class BackupMenuClickListener implements MenuItem.OnMenuItemClickListener {

    private final ActMainPage activity;

    public BackupMenuClickListener(ActMainPage activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        File dir = activity.getExternalFilesDir("backup");
        int saved = 0;
        for (AppInfo app : ActMainPage.userApps) {
            try {
                Files.copy(Paths.get(app.sourceDir), new File(dir, app.packageName + ".apk").toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
                saved++;
            } catch (IOException e) {
                Log.e("Backup", "onMenuItemClick: " + app.packageName, e);
            }
        }
        Toast.makeText(activity, saved + " apps saved to " + dir, Toast.LENGTH_LONG).show();
        return true;
    }
}
