/*
 * Holds direct references to the main screen's views, so callers read fields instead of looking
 * views up. The constructor only copies each argument into its matching final field. The fields
 * cannot be reassigned afterwards, so a new binding is needed if the views are recreated.
 */
package unnamed;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

public class ActMainBinding {

    public final AdView adView;
    public final SwitchCompat chkFilter;
    public final EditText etCountryCode;
    public final EditText etNumber;
    public final ImageView ivUparrow;
    public final ImageView ivWhatsapp;
    public final LinearLayout llFeature;
    public final RelativeLayout mainLayout;
    public final LinearLayout llToplayout;
    public final RecyclerView rvApps;
    public final LinearLayout topLayout;
    public final TextView tvAppCount;
    public final TextView tvHeading;
    public final TextView tvHide;
    public final TextView tvUninstallAll;

    /**
     * Arguments must follow the declared order exactly: several share a type (two EditTexts, two
     * ImageViews, two RelativeLayouts, three LinearLayouts, four TextViews), so swapped arguments
     * of the same type still compile but bind the wrong views to the named fields.
     */
    public ActMainBinding(RelativeLayout root, AdView adView, SwitchCompat chkFilter, EditText etCountryCode,
                          EditText etNumber, ImageView ivUparrow, ImageView ivWhatsapp, LinearLayout llFeature,
                          RelativeLayout mainLayout, LinearLayout llToplayout, RecyclerView rvApps,
                          LinearLayout topLayout, TextView tvAppCount, TextView tvHeading, TextView tvHide,
                          TextView tvUninstallAll) {
        this.adView = adView;
        this.chkFilter = chkFilter;
        this.etCountryCode = etCountryCode;
        this.etNumber = etNumber;
        this.ivUparrow = ivUparrow;
        this.ivWhatsapp = ivWhatsapp;
        this.llFeature = llFeature;
        this.mainLayout = mainLayout;
        this.llToplayout = llToplayout;
        this.rvApps = rvApps;
        this.topLayout = topLayout;
        this.tvAppCount = tvAppCount;
        this.tvHeading = tvHeading;
        this.tvHide = tvHide;
        this.tvUninstallAll = tvUninstallAll;
    }
}
