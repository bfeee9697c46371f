/*
 * Plain mutable holder of per-app details; every field is public and unchecked, so readers may see
 * null or zero for anything the builder left unset.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class AppInfo {

    public String name;
    public String packageName;
    public String versionName;
    public int versionCode;
    public String sourceDir;
    public int permissionCount;
    public long firstInstallTime;
    public long lastUpdateTime;
    public String lastUpdateDate;
    public Drawable icon;
}
