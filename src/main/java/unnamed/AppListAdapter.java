/*
 * Binds installed-app records to RecyclerView rows inflated from row_app, showing an icon, the
 * name, details and an update line. Each row's checkbox reads and writes ActMainPage's static
 * uninstall queue, which outlives row recycling, so ticks survive scrolling.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolix.applist.R;
import com.melrolix.applist.activities.ActMainPage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.ViewHolder> {

    public interface Callback {
    }

    public Context context;
    final ArrayList<AppInfo> apps;
    public String updateDate;
    public Callback callback;

    public AppListAdapter(Context context, ArrayList<AppInfo> apps, String updateDate, Callback callback) {
        this.context = context;
        this.apps = apps;
        this.updateDate = updateDate;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_app, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AppInfo app = apps.get(position);
        // The colour is read from the theme preference on every bind: white when dark, black
        // otherwise.
        int textColor = ContextCompat.getColor(context, AppPrefs.isDarkTheme(context) ? R.color.white : R.color.black);
        holder.icon.setImageDrawable(app.icon);
        holder.name.setText(app.name);
        holder.name.setTextColor(textColor);
        // Pattern hh is the 12-hour clock with no AM/PM marker, so 1 am and 1 pm both print as 01;
        // the default locale and time zone apply.
        holder.details.setText(app.packageName + "\nVersion: " + app.versionName + " (" + app.versionCode + ")"
                + "\nInstalled: " + new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS").format(app.firstInstallTime)
                + "\nPermissions: " + app.permissionCount);
        holder.details.setTextColor(textColor);
        holder.updated.setText("Updated: " + app.lastUpdateDate);
        // Red marks an app whose lastUpdateDate string equals updateDate exactly; other rows use
        // the theme colour.
        holder.updated.setTextColor(app.lastUpdateDate.equals(updateDate) ? Color.RED : textColor);
        // A recycled holder still carries the listener of its previous app; clearing it first
        // stops setChecked below from editing that app's entry in the queue.
        holder.uninstall.setOnCheckedChangeListener(null);
        holder.uninstall.setChecked(ActMainPage.packagesToUninstall.contains(app.packageName));
        holder.uninstall.setOnCheckedChangeListener((button, checked) -> {
            // Removing before adding keeps each package in the queue at most once, however often
            // the box is toggled.
            ActMainPage.packagesToUninstall.remove(app.packageName);
            if (checked) {
                ActMainPage.packagesToUninstall.add(app.packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Holds a row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView name;
        final TextView details;
        final TextView updated;
        final CheckBox uninstall;

        ViewHolder(View row) {
            super(row);
            icon = row.findViewById(R.id.iv_icon);
            name = row.findViewById(R.id.tv_name);
            details = row.findViewById(R.id.tv_details);
            updated = row.findViewById(R.id.tv_updated);
            uninstall = row.findViewById(R.id.chk_uninstall);
        }
    }
}
