/*
 * Builds the main screen that lists each package the package manager reports, with its label,
 * icon, version, install and update times and requested-permission count, and splits them into
 * system and user apps. onCreate does nearly all the work in one pass: it binds the views, scans
 * the packages into the shared static lists, starts ads, wires the search, feature-panel and sort
 * controls, registers a package-removal receiver and starts an update check. The lists, adapter,
 * context and activity are public static, so uninstallNextPackage and restartApp can work through
 * them without an instance, but only after onCreate has assigned them. Bulk removal shows the
 * system uninstall prompt for the package at the head of packagesToUninstall. Once that list is
 * empty, the app relaunches through SplashActivity with fresh lists.
 */
package com.melrolix.applist.activities;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.StrictMode;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.melrolix.applist.MyBroadcastReceiver;
import com.melrolix.applist.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import unnamed.ActMainBinding;
import unnamed.ActivateContinuation;
import unnamed.AdEventListener;
import unnamed.AdRequest;
import unnamed.AdapterCreator;
import unnamed.AdsFlags;
import unnamed.AdsLog;
import unnamed.AdsServices;
import unnamed.AdsStartup;
import unnamed.AppInfo;
import unnamed.AppListAdapter;
import unnamed.AppPrefs;
import unnamed.BackupMenuClickListener;
import unnamed.BaseActivity;
import unnamed.CompleteListener;
import unnamed.ConfigData;
import unnamed.Continuations;
import unnamed.FetchContinuation;
import unnamed.FirebaseCore;
import unnamed.Flag;
import unnamed.InitStatusProvider;
import unnamed.MobileAdsSettingManager;
import unnamed.PendingTask;
import unnamed.RemoteConfig;
import unnamed.RemoteConfigComponent;
import unnamed.SortMenuClickListener;
import unnamed.TaskRunners;
import unnamed.TaskUtils;
import unnamed.ThemeMenuClickListener;
import unnamed.UninstallAllClickListener;
import unnamed.UpdateCheckListener;
import unnamed.UpdateComponent;
import unnamed.UpdateInfoTask;
import unnamed.UpdateManager;
import unnamed.UpdateManagerFactory;
import unnamed.UpdateModule;
import unnamed.ValueWrapper;
import unnamed.ViewLookup;
import unnamed.WhatsAppMenuClickListener;

/**
 * Implements the adapter's callback and passes itself to each AppListAdapter it builds, so row
 * events come back to this activity.
 */
public class ActMainPage extends BaseActivity implements AppListAdapter.Callback {


    /**
     * Names of packages still to be uninstalled. Only element 0 is ever read here, and restartApp
     * replaces the list with an empty one.
     */
    public static ArrayList<String> packagesToUninstall = new ArrayList<>();
    /**
     * Assigned to this activity in onCreate. The static helpers use it to start activities, so
     * they must not run before onCreate.
     */
    public static Context appContext;
    /**
     * The adapter built in onCreate over appList. sortList notifies it, and the search listener
     * copies its context, date string and callback into each replacement adapter.
     */
    public static AppListAdapter appListAdapter;
    /**
     * The same activity as appContext; restartApp finishes it after launching the splash screen.
     */
    public static Activity currentActivity;

    /**
     * Every AppInfo built by onCreate's scan, in package manager order.
     */
    public ArrayList<AppInfo> allApps;
    /**
     * The list that search filters against and restores when the query is cleared.
     */
    public ArrayList<AppInfo> backupApps =
            new ArrayList<>();
    /**
     * Mirrors whether llToplayout is visible; toggleFeatures changes both together.
     */
    public boolean featuresVisible = false;
    public LinearLayoutManager layoutManager;
    public MyBroadcastReceiver packageRemovedReceiver;
    /**
     * Incremented once per non-system package in onCreate; added to sysApps, it gives the total
     * shown in tvAppCount.
     */
    public int playStoreAppCount = 0;
    /**
     * When true, a failed or cancelled update result in onActivityResult starts checkForUpdate
     * again.
     */
    public boolean shouldRetryUpdate = false;
    public int sysApps = 0;
    /**
     * Maps an exact lastUpdateTime in milliseconds to how many packages share that timestamp, so
     * the most common update moment can be found.
     */
    public HashMap<Long, Integer> updateTimeCounts;

    public ActMainBinding binding;

    /**
     * appList backs the main adapter, while systemApps and userApps split the same AppInfo objects
     * by FLAG_SYSTEM. onCreate clears appList and userApps but only appends to systemApps;
     * restartApp replaces all three with new empty lists.
     */
    public static ArrayList<AppInfo> appList = new ArrayList<>();
    public static ArrayList<AppInfo> systemApps = new ArrayList<>();
    public static ArrayList<AppInfo> userApps = new ArrayList<>();

    /**
     * Launches SplashActivity as a new task and clears the old one. It then finishes this activity
     * and drops the static lists, so the next onCreate rebuilds them from the package manager.
     */
    public static void restartApp() {
        Intent intent = new Intent(appContext, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        appContext.startActivity(intent);

        currentActivity.finish();
        systemApps = new ArrayList<>();
        userApps = new ArrayList<>();
        packagesToUninstall = new ArrayList<>();
        appList = new ArrayList<>();


    }

    /**
     * Shows the system uninstall prompt for the first queued package and returns without removing
     * that name. If the name is not taken off the queue before the next call, the same package is
     * prompted again. With an empty queue the app restarts instead.
     */
    public static void uninstallNextPackage() {
        if (packagesToUninstall.size() > 0) {
            String packageName = packagesToUninstall.get(0);
            Log.d("ActMainPage", "uninstallPackage: " + packageName);
            Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The package: scheme names the target, e.g. package:com.example.app for
            // ACTION_UNINSTALL_PACKAGE.
            intent.setData(Uri.parse("package:" + packageName));
            appContext.startActivity(intent);
        } else {
            restartApp();
            Log.d("ActMainPage", "uninstallPackage: ENDING");
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 is handled. RESULT_OK shows a success toast. Any other code,
        // including RESULT_CANCELED, shows a failure toast and first retries checkForUpdate if
        // shouldRetryUpdate is set.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 1001) {
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                Toast.makeText(currentActivity, "App Updated", Toast.LENGTH_SHORT).show();
                break;
            default:
                if (shouldRetryUpdate) {
                    checkForUpdate();
                    Log.d("ActMainPage", "onActivityResult: failed");
                }
                Toast.makeText(currentActivity, "App Updated Failure", Toast.LENGTH_SHORT).show();

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a confirmation dialog, and super is not called, so
        // back only closes the screen when Yes is chosen. No just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android
                .R.drawable.ic_dialog_alert)
                .setCancelable(true)
                .setTitle("Exit")
                .setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setNegativeButton("No", null).show();
    }

    //region Oncreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: bind views, set content and static references, scan
        // packages, start ads, wire listeners, find the most common update time, create the
        // adapter and sort, register the receiver, then check for updates.
        super.onCreate(savedInstanceState);
        // Inflated without a parent, so the root can be cast to RelativeLayout and later passed to
        // setContentView.
        View rootView = getLayoutInflater().inflate(R.layout.act_main, null, false);

        // Look up the required views; the first one that is missing is reported by its id.
        ActMainBinding inflatedBinding = null;
        int missingId;
        // missingId is assigned before each lookup, so after a break it still holds the id that
        // failed. inflatedBinding is assigned only when every lookup returned a view.
        bindViews:
        {
            missingId = R.id.adView;
            AdView adView = (AdView) ViewLookup.findChildViewById(rootView, R.id.adView);
            if (adView == null) {
                break bindViews;
            }
            missingId = R.id.chk_filter;
            SwitchCompat chkFilter = (SwitchCompat) ViewLookup.findChildViewById(rootView, R.id.chk_filter);
            if (chkFilter == null) {
                break bindViews;
            }
            missingId = R.id.et_country_code;
            EditText etCountryCode = (EditText) ViewLookup.findChildViewById(rootView, R.id.et_country_code);
            if (etCountryCode == null) {
                break bindViews;
            }
            missingId = R.id.et_number;
            EditText etNumber = (EditText) ViewLookup.findChildViewById(rootView, R.id.et_number);
            if (etNumber == null) {
                break bindViews;
            }
            missingId = R.id.iv_uparrow;
            ImageView ivUparrow = (ImageView) ViewLookup.findChildViewById(rootView, R.id.iv_uparrow);
            if (ivUparrow == null) {
                break bindViews;
            }
            missingId = R.id.iv_whatsapp;
            ImageView ivWhatsapp = (ImageView) ViewLookup.findChildViewById(rootView, R.id.iv_whatsapp);
            if (ivWhatsapp == null) {
                break bindViews;
            }
            missingId = R.id.ll_feature;
            LinearLayout llFeature = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.ll_feature);
            if (llFeature == null) {
                break bindViews;
            }
            // The root is not looked up; it is cast directly and passed twice to the binding
            // constructor.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            missingId = R.id.ll_toplayout;
            LinearLayout llToplayout = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.ll_toplayout);
            if (llToplayout == null) {
                break bindViews;
            }
            missingId = R.id.rv_apps;
            RecyclerView rvApps = (RecyclerView) ViewLookup.findChildViewById(rootView, R.id.rv_apps);
            if (rvApps == null) {
                break bindViews;
            }
            missingId = R.id.top_layout;
            LinearLayout topLayout = (LinearLayout) ViewLookup.findChildViewById(rootView, R.id.top_layout);
            if (topLayout == null) {
                break bindViews;
            }
            missingId = R.id.tv_app_count;
            TextView tvAppCount = (TextView) ViewLookup.findChildViewById(rootView, R.id.tv_app_count);
            if (tvAppCount == null) {
                break bindViews;
            }
            missingId = R.id.tv_heading;
            TextView tvHeading = (TextView) ViewLookup.findChildViewById(rootView, R.id.tv_heading);
            if (tvHeading == null) {
                break bindViews;
            }
            missingId = R.id.tv_hide;
            TextView tvHide = (TextView) ViewLookup.findChildViewById(rootView, R.id.tv_hide);
            if (tvHide == null) {
                break bindViews;
            }
            missingId = R.id.tv_uninstall_all;
            TextView tvUninstallAll = (TextView) ViewLookup.findChildViewById(rootView, R.id.tv_uninstall_all);
            if (tvUninstallAll == null) {
                break bindViews;
            }
            inflatedBinding = new ActMainBinding(rootLayout, adView, chkFilter, etCountryCode, etNumber, ivUparrow,
                    ivWhatsapp, llFeature, rootLayout, llToplayout, rvApps, topLayout,
                    tvAppCount, tvHeading, tvHide, tvUninstallAll);
        }
        // Fails fast with the resource name, e.g. a layout without tv_hide raises a
        // NullPointerException whose message names tv_hide.
        if (inflatedBinding == null) {
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = inflatedBinding;
        setContentView(rootView);
        // The static references are set before any listener can fire, because restartApp,
        // uninstallNextPackage and the toasts use them.
        appContext = this;
        currentActivity = this;
        Log.d("ActMainPage", "onCreate: started UI");
        setTitle("App Details 6.3");
        // A VmPolicy built with no detections replaces any VM policy set earlier in the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Only the main background is themed here. The other theme colors are applied in onResume,
        // so they refresh each time the screen returns.
        if (AppPrefs.isDarkTheme(this)) {
            binding.mainLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black));
        }

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.rvApps.setLayoutManager(layoutManager);
        // The divider follows the layout manager's vertical orientation and draws a line between
        // rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                binding.rvApps.getContext(),
                layoutManager.getOrientation());

        binding.rvApps.addItemDecoration(dividerItemDecoration);
        allApps = new ArrayList<>();
        Log.d("ActMainPage", "onCreate: loading list");

        ArrayList<AppInfo> myApps = new ArrayList<>();
        // Flag 0 loads no extra details. Permissions come from a second per-package query below.
        List<PackageInfo> packageInfos = getPackageManager().getInstalledPackages(0);
        PackageManager packageManager = getPackageManager();

        updateTimeCounts = new HashMap<>();
        userApps.clear();

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packageInfo = packageInfos.get(i);
            ApplicationInfo applicationInfo;

            try {
                // A separate ApplicationInfo is fetched for publicSourceDir and FLAG_SYSTEM. On
                // NameNotFoundException it is set to null and the stack trace is printed.
                applicationInfo = packageManager.getApplicationInfo(packageInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                applicationInfo = null;
            }
            AppInfo app = new AppInfo();
            // Label and icon come from the PackageInfo's own applicationInfo, not from the lookup
            // above.
            app.name = packageInfo.applicationInfo.loadLabel(getPackageManager()).toString();

            app.sourceDir = applicationInfo.publicSourceDir;

            // permissionCount stays 0 both when requestedPermissions is null and when the query
            // throws, so 0 covers either case.
            int permissionCount = 0;

            try {
                try {
                    PackageInfo packageInfoWithPermissions = packageManager.getPackageInfo(packageInfo.packageName, PackageManager.GET_PERMISSIONS);
                    String[] permissions = packageInfoWithPermissions.requestedPermissions;

                    if (permissions != null) {
                        permissionCount = permissions.length;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                app.permissionCount = permissionCount;

            } catch (Exception e) {
                e.printStackTrace();
            }

            app.packageName = packageInfo.packageName;
            app.versionName = packageInfo.versionName;
            app.firstInstallTime = packageInfo.firstInstallTime;
            app.versionCode = packageInfo.versionCode;
            app.lastUpdateTime = packageInfo.lastUpdateTime;

            //-----Initiallizing dates.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
            // Calendar uses the device's default time zone, so one timestamp can print differently
            // in other zones. hh is the 12-hour field.
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(app.lastUpdateTime);
            app.lastUpdateDate = dateFormat.format(calendar.getTime());
            app.icon = (packageInfo.applicationInfo.loadIcon(getPackageManager()));

            //-------adding to map for counting update frequency
            if (!updateTimeCounts.containsKey(packageInfo.lastUpdateTime)) {

                updateTimeCounts.put(packageInfo.lastUpdateTime, 1);
            } else {
                // A repeated timestamp is read, removed and put back one higher; put alone would
                // overwrite it the same way. Three packages updated in the same millisecond end
                // with a count of 3.
                int count = updateTimeCounts.get(packageInfo.lastUpdateTime);
                updateTimeCounts.remove(packageInfo.lastUpdateTime);
                updateTimeCounts.put(packageInfo.lastUpdateTime, ++count);
            }

            myApps.add(app);
            // Packages with FLAG_SYSTEM go to systemApps and sysApps. Every other package goes to
            // userApps and playStoreAppCount, whatever installed it.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                sysApps++;

                systemApps.add(app);
            } else {
                userApps.add(app);
                playStoreAppCount++;
            }
        }

        allApps.addAll(myApps);
        // backupApps becomes a separate list holding the same AppInfo objects, so sorting appList
        // later does not reorder it.
        backupApps = new ArrayList<>();
        backupApps.addAll(allApps);

        //Ads Load
        MobileAdsSettingManager mobileAdsSettingManager = MobileAdsSettingManager.getInstance();
        // Under the manager's lock, initializing is set before any work. A later onCreate in the
        // process therefore skips this block, even if this attempt ended in RemoteException.
        synchronized (mobileAdsSettingManager.lock) {
            if (!mobileAdsSettingManager.initializing && !mobileAdsSettingManager.initialized) {
                mobileAdsSettingManager.initializing = true;
                try {
                    if (AdsStartup.instance == null) {
                        AdsStartup.instance = new AdsStartup();
                    }
                    AdsStartup.instance.start(this, null);

                    // ensureClient runs before client is touched. The client then gets an adapter
                    // creator, is initialized and is given settings, in that order.
                    mobileAdsSettingManager.ensureClient(this);
                    mobileAdsSettingManager.client.setAdapterCreator(new AdapterCreator());
                    mobileAdsSettingManager.client.initialize();
                    mobileAdsSettingManager.client.applySettings(null,
                            new ValueWrapper<>(null));
                    // Throws NullPointerException if settings is still null; the catch below
                    // handles only RemoteException.
                    Objects.requireNonNull(mobileAdsSettingManager.settings);

                    AdsFlags.load(this);
                    Flag<Boolean> sdkInitFlag = AdsFlags.sdkInitFlag;
                    Boolean currentSetting = AdsServices.instance.flags.read(sdkInitFlag);

                    // When the SDK-init flag reads false and the version string does not end in 0,
                    // a notice is logged and initStatus is replaced. Otherwise initStatus is left
                    // unchanged.
                    if (!currentSetting && !mobileAdsSettingManager.getVersionString().endsWith("0")) {
                        AdsLog.info(
                                "Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAdsSettingManager.initStatus = new InitStatusProvider(mobileAdsSettingManager, 1);
                    }
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }


        //Ad Load end

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        // A single request is built once and reused for every load the countdown below makes.
        final AdRequest adRequest = new AdRequest(adRequestBuilder);
        binding.ivWhatsapp.setOnClickListener(v -> openWhatsApp());
        // Each ad callback only logs, so ad events do not change the screen.
        binding.adView.setAdListener(new AdEventListener() {
            @Override
            public void onAdClicked() {
                Log.d("ActMainPage", "onAdClicked: ");
            }

            @Override
            public void onAdClosed() {
                Log.d("ActMainPage", "onAdClosed: ");

            }

            @Override
            public void onAdImpression() {
                Log.d("ActMainPage", "onAdImpression: ");

            }

            @Override
            public void onAdLoaded() {
                Log.d("ActMainPage", "onAdLoaded: ");

            }

            @Override
            public void onAdOpened() {
                Log.d("ActMainPage", "onAdOpened: ");

            }
        });

        // Ticks every 6 seconds for 60 seconds, and each tick calls loadAd with the same request.
        // CountDownTimer fires its first tick right after start, so about ten loads are attempted,
        // and none after onFinish.
        CountDownTimer adCountDown = new CountDownTimer(60000, 6000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.adView.loadAd(adRequest);
            }

            @Override
            public void onFinish() {

            }
        };

        adCountDown.start();


        // The new checked value is ignored. Every change of the switch flips the panel, just as
        // tvHide, ivUparrow and the menu item do.
        binding.chkFilter.setOnCheckedChangeListener((compoundButton, isChecked) -> toggleFeatures());

        // Only IME_ACTION_SEND opens WhatsApp. Returning true marks every editor action as
        // handled, so other actions get no default handling.
        binding.etNumber.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                openWhatsApp();
            }
            return true;
        });

        binding.tvHide.setOnClickListener(v -> toggleFeatures());

        binding.ivUparrow.setOnClickListener(v -> toggleFeatures());

        //---finding the date with most apps updated.
        Integer maxCount = Collections.max(updateTimeCounts.values());
        // The loop keeps the last entry whose count equals the maximum, so on a tie the result
        // depends on HashMap iteration order, not on time. Collections.max throws on an empty map,
        // so the scan must have found at least one package.
        Map.Entry<Long, Integer> entryWithMaxValue = null;
        for (Map.Entry<Long, Integer> entry : updateTimeCounts.entrySet()) {
            if (maxCount.equals(entry.getValue())) {
                entryWithMaxValue = entry;
            }
        }


        // The timestamp shared by the most packages is formatted with the same pattern as each
        // row's date and passed to the adapter.
        long maxTime = entryWithMaxValue.getKey();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss.SSS");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(maxTime);
        String latestUpdatedDate = dateFormat.format(calendar.getTime());
        // For example, 150 system and 40 user packages give "Total: 190 ( Play Store : 40) ".
        binding.tvAppCount.setText("Total: " + (sysApps + playStoreAppCount) + " ( Play Store : " + (playStoreAppCount) + ") ");
        //----setting the date of latest update and date when there are moslty updated apps
        appList.clear();
        appList.addAll(allApps);
        // The adapter is built over appList itself, so sortList below reorders the list the
        // adapter shows and then notifies it.
        appListAdapter = new AppListAdapter(this, appList, latestUpdatedDate, this);
        binding.rvApps.setAdapter(appListAdapter);
        Log.d("ActMainPage", "onCreate: adapter set");
        //------- list created

        //---sort the list by sort order set in menu
        int order = AppPrefs.getSortOrder(this);
        // appListAdapter is already set here, so sortList refreshes the rows after sorting.
        sortList(appList, order);

        binding.tvUninstallAll.setOnClickListener(UninstallAllClickListener.INSTANCE);


        // The filter needs the package data scheme, because ACTION_PACKAGE_REMOVED broadcasts
        // carry a package: URI and an intent with data does not match a filter without a scheme.
        packageRemovedReceiver = new MyBroadcastReceiver();

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");

        // Registered here and unregistered in onDestroy, which ties the receiver to this
        // activity's lifetime.
        registerReceiver(packageRemovedReceiver, filter);
        Log.d("ActMainPage", "onCreate: register broadcast");


        checkForUpdate();
        // Hides the soft keyboard. When nothing has focus, an unattached View is created so the
        // call still has a view to take a token from.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = getCurrentFocus();
        if (focusedView == null) {
            focusedView = new View(this);
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        Toast.makeText(currentActivity, "Use backup button on top.", Toast.LENGTH_SHORT).show();
    }
    //endregion

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The backup, WhatsApp, sort and theme items each get a listener that receives this
        // activity. The features item returns false, so its click is not marked as consumed.
        getMenuInflater().inflate(R.menu.menu, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        MenuItem featuresItem = menu.findItem(R.id.action_features);
        MenuItem themeItem = menu.findItem(R.id.action_theme);
        MenuItem action_sort = menu.findItem(R.id.action_sort);
        MenuItem actionBackup = menu.findItem(R.id.action_backup);
        MenuItem actionWhatsApp = menu.findItem(R.id.action_whatsapp);

        actionBackup.setOnMenuItemClickListener(new BackupMenuClickListener(this));


        actionWhatsApp.setOnMenuItemClickListener(new WhatsAppMenuClickListener(this));



        action_sort.setOnMenuItemClickListener(new SortMenuClickListener(this));

        themeItem.setOnMenuItemClickListener(new ThemeMenuClickListener(this));

        featuresItem.setOnMenuItemClickListener(item -> {
            toggleFeatures();
            return false;
        });

        SearchManager searchManager = (SearchManager) getSystemService(SEARCH_SERVICE);
        // The SearchView is linked to this activity's searchable configuration only when the
        // action view exists.
        SearchView searchView = searchItem != null ? (SearchView) searchItem.getActionView() : null;
        if (searchView != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        // Filtering happens on submit only. The query is lowercased and matched as a substring of
        // each lowercased name in backupApps, e.g. "cam" matches "Camera".
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                query = query.toLowerCase();
                ArrayList<AppInfo> filteredList = new ArrayList<>();

                //looping through existing elements
                for (AppInfo s : backupApps) {
                    //if the existing elements contains the search input
                    if (s.name.toLowerCase().contains(query)) {
                        //adding the element to filtered list
                        filteredList.add(s);
                    }
                }
                // With no match, the current list stays on screen and a toast is shown. Otherwise
                // a new adapter over the matches is shown, while appListAdapter stays the main
                // adapter.
                if (filteredList.isEmpty()) {
                    Toast.makeText(appContext, "No App found", Toast.LENGTH_SHORT).show();
                } else {
                    binding.rvApps.setAdapter(new AppListAdapter(appListAdapter.context, filteredList, appListAdapter.updateDate, ActMainPage.this));
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Clearing the text shows a new adapter over backupApps, which is in scan order
                // rather than the chosen sort, because sortList sorted only appList.
                if (newText.isEmpty()) {
                    binding.rvApps.setAdapter(new AppListAdapter(ActMainPage.appListAdapter.context, backupApps, appListAdapter.updateDate, ActMainPage.appListAdapter.callback));
                }
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when a receiver was created, matching the registerReceiver call in
        // onCreate.
        if (packageRemovedReceiver != null) {
            unregisterReceiver(packageRemovedReceiver);
            Log.d("ActMainPage", "onDestroy: broadcast");
        }
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

    }


    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the dark or light palette to the header, feature panel, inputs and WhatsApp
        // icon on every resume, so a theme change made elsewhere shows on return. Dark uses
        // border_light on the inputs and light uses border_dark, so borders contrast with the
        // background.
        if (AppPrefs.isDarkTheme(this)) {
            binding.topLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black));
            binding.tvHeading.setTextColor(ContextCompat.getColor(appContext, R.color.white));
            binding.tvHeading.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black));
            binding.llFeature.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black));
            binding.etCountryCode.setBackground(ContextCompat.getDrawable(appContext, R.drawable.border_light));
            binding.etCountryCode.setTextColor(ContextCompat.getColor(appContext, R.color.white));
            binding.etNumber.setBackground(ContextCompat.getDrawable(appContext, R.drawable.border_light));
            binding.etNumber.setTextColor(ContextCompat.getColor(appContext, R.color.white));
            binding.ivWhatsapp.setBackgroundColor(ContextCompat.getColor(appContext, R.color.black));

        } else {
            binding.topLayout.setBackgroundColor(ContextCompat.getColor(appContext, R.color.white));
            binding.tvHeading.setTextColor(ContextCompat.getColor(appContext, R.color.black));
            binding.tvHeading.setBackgroundColor(ContextCompat.getColor(appContext, R.color.white));
            binding.llFeature.setBackgroundColor(ContextCompat.getColor(appContext, R.color.white));
            binding.etCountryCode.setBackground(ContextCompat.getDrawable(appContext, R.drawable.border_dark));
            binding.etCountryCode.setTextColor(ContextCompat.getColor(appContext, R.color.black));
            binding.etNumber.setBackground(ContextCompat.getDrawable(appContext, R.drawable.border_dark));
            binding.etNumber.setTextColor(ContextCompat.getColor(appContext, R.color.black));
            binding.ivWhatsapp.setBackgroundColor(ContextCompat.getColor(appContext, R.color.white));
        }

    }


    @Override
    public void onStop() {
        super.onStop();
    }

    public final void checkForUpdate() {

        // Runs two independent checks. One is a remote config fetch whose completion activates
        // fetched values and logs minimum_version and latest_version. The other runs only with an
        // active network and requests update info, whose result goes to UpdateCheckListener on the
        // main thread.
        FirebaseCore firebaseApp = FirebaseCore.getInstance();
        firebaseApp.checkNotDeleted();

        RemoteConfigComponent remoteConfigComponent = (RemoteConfigComponent) firebaseApp.components.get(RemoteConfigComponent.class);

        RemoteConfig remoteConfig = remoteConfigComponent.getDefault();

        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // The fetch is chained on fetchedConfigs using the handler's executor. onSuccessTask drops
        // the fetch result, so the listener sees only success or failure.
        fetchHandler.fetchedConfigs.get().continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, 10L))
                .onSuccessTask(Continuations.ignoreResult).addOnCompleteListener(new CompleteListener<Void>() {
            @Override
            public void onComplete(PendingTask<Void> task) {
                if (task.isSuccessful()) {
                    PendingTask<ConfigData> activatedTask = remoteConfig.activatedConfigs.get();
                    PendingTask<ConfigData> defaultTask = remoteConfig.defaultConfigs.get();
                    // Activation waits for both the activated and default config tasks before
                    // ActivateContinuation runs. The logs that follow do not wait for it, so they
                    // may show values from before this activation.
                    TaskUtils.whenAll(activatedTask, defaultTask).continueWithTask(remoteConfig.executor, new ActivateContinuation(remoteConfig, activatedTask, defaultTask));
                    Log.d("ActMainPage", "checkForUpdate: " + remoteConfig.getFlag("minimum_version"));
                    Log.d("ActMainPage", "checkForUpdate: " + remoteConfig.getText("minimum_version"));
                    Log.d("ActMainPage", "checkForUpdate: min->" + remoteConfig.getNumber("minimum_version") + " --- latest -> " + remoteConfig.getNumber("latest_version"));
                } else {
                    Log.d("ActMainPage", "onComplete: FAILURE FETCH");
                }
            }
        });
        // These logs run as soon as the fetch has started, before it completes, so they show
        // whatever values are active at call time.
        Log.d("ActMainPage", "checkForUpdate: " + remoteConfig.getFlag("minimum_version"));
        Log.d("ActMainPage", "checkForUpdate: " + remoteConfig.getText("minimum_version"));
        Log.d("ActMainPage", "checkForUpdate: min->" +remoteConfig.getNumber("minimum_version") +" --- latest -> "+remoteConfig.getNumber("latest_version"));

        boolean connected = false;
        // Any exception from the connectivity query is printed and leaves connected false, so the
        // update-info request is skipped.
        try {
            ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = cm != null ? cm.getActiveNetworkInfo() : null;
            if (netInfo != null && netInfo.isAvailable()
                    && netInfo.isConnected()) {
                connected = true;
            }
        } catch (Exception e) {
            System.out.println("CheckConnectivity Exception: " + e.getMessage());
        }

        if (connected) {
            UpdateComponent updateComponent;
            // Creates the update component once, under a class lock, from the application context.
            // It falls back to this activity when getApplicationContext returns null.
            synchronized (UpdateManagerFactory.class) {
                if (UpdateManagerFactory.instance == null) {
                    Context applicationContext = getApplicationContext();
                    UpdateModule updateModule = new UpdateModule(applicationContext == null ? this : applicationContext);
                    UpdateManagerFactory.instance = new UpdateComponent(updateModule);
                }
                updateComponent = UpdateManagerFactory.instance;
            }

            UpdateManager appUpdateManager = updateComponent.managerProvider.get();
            UpdateInfoTask task = appUpdateManager.getAppUpdateInfo();
            // Only success is handled; the listener runs on the main thread and is given this
            // activity and the manager.
            task.addOnSuccessListener(TaskRunners.mainThread, new UpdateCheckListener(this, appUpdateManager));
        }
    }


    public final void toggleFeatures() {
        // Flips llToplayout between GONE and VISIBLE and keeps featuresVisible in step. Because
        // featuresVisible starts false, the first call makes the panel visible.
        if (featuresVisible) {
            binding.llToplayout.setVisibility(View.GONE);
            featuresVisible = false;
        } else {
            binding.llToplayout.setVisibility(View.VISIBLE);
            featuresVisible = true;
        }
    }

    public final void openWhatsApp() {

        // The length check counts raw characters, so inputs under 10 characters only get a toast.
        // Exactly 10 are used as typed after trimming. Longer input has dashes, dots and spaces
        // removed and keeps the last ten characters, e.g. "+1 555-010-1234" becomes "5550101234".
        if (binding.etNumber.length() >= 10) {
            String code = binding.etCountryCode.getText().toString();
            // An empty country-code field is filled with +91 and a toast says so. A typed code is
            // used as it stands.
            if (code.length() == 0) {
                binding.etCountryCode.setText("+91");
                Toast.makeText(currentActivity, "Applied default country code +91", Toast.LENGTH_LONG).show();
                code = "+91";
            }

            String numberWithCode;
            if (binding.etNumber.length() == 10) {
                numberWithCode = code + binding.etNumber.getText().toString().trim();
            } else {
                String digits = binding.etNumber.getText().toString().trim().replace("-", "").replace(".", "").replace(" ", "");
                int numLen = digits.length();
                String lastTenDigits = digits.substring(Math.max(0, numLen - 10), numLen);
                numberWithCode = code + lastTenDigits;
            }
            // The code and number are appended to a WhatsApp send link and opened with
            // ACTION_VIEW, so whichever app handles that link opens it.
            String url = "https://api.whatsapp.com/send?phone=" + numberWithCode;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);

        } else {
            Toast.makeText(currentActivity, "Enter a valid number", Toast.LENGTH_SHORT).show();
        }
    }

    public final void sortList(ArrayList<AppInfo> AppList, int sortOrder) {
        // Orders 0 to 5 are name A to Z, name Z to A, newest update first, oldest update first,
        // newest install first and oldest install first; any other value leaves the list as it is.
        // Names are compared lowercased with String.compareTo. The sort is in place, so notifying
        // appListAdapter only affects the screen when AppList is the list that adapter shows.
        switch (sortOrder) {
            case 0:
                Collections.sort(AppList, (a1, a2) -> a1.name.toLowerCase().compareTo(a2.name.toLowerCase()));
                break;
            case 1:
                Collections.sort(AppList, (a1, a2) -> a2.name.toLowerCase().compareTo(a1.name.toLowerCase()));
                break;
            case 2:
                Collections.sort(AppList, (a1, a2) -> Long.compare(a2.lastUpdateTime, a1.lastUpdateTime));
                break;
            case 3:
                Collections.sort(AppList, (a1, a2) -> Long.compare(a1.lastUpdateTime, a2.lastUpdateTime));
                break;
            case 4:
                Collections.sort(AppList, (a1, a2) -> Long.compare(a2.firstInstallTime, a1.firstInstallTime));
                break;
            case 5:
                Collections.sort(AppList, (a1, a2) -> Long.compare(a1.firstInstallTime, a2.firstInstallTime));
                break;
            default:
                break;
        }
        if (appListAdapter != null) {
            appListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Has the public single-View signature a layout onClick attribute needs; its body is empty.
     */
    public void WriteBtn(View view) {
    }
}
