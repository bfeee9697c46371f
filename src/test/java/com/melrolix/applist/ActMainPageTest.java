/*
 * Robolectric tests of the main page driven as a user would drive it. Each test starts the app
 * through SplashActivity, then uses menus, rows, dialogs and the keyboard, and checks the listed
 * names, toasts and started intents. setUp installs three packages with fixed times and small APK
 * files. It also sets the static remote-config backend and store version, which would otherwise
 * keep values from earlier tests. The row helpers idle the main looper first so that pending list
 * updates are laid out before rows are read.
 */
package com.melrolix.applist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.melrolix.applist.activities.ActMainPage;
import com.melrolix.applist.activities.SplashActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import unnamed.UpdateManager;

/**
 * h800dp sets a tall screen, and native graphics mode lets views measure and draw with real
 * pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActMainPageTest {

    /**
     * A fresh folder for each test, holding the fake APK files that the installed packages point
     * to.
     */
    @Rule
    public TemporaryFolder apks = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Three packages, the third flagged as system; the last two arguments are the
        // first-install and last-update times in milliseconds.
        install("com.example.zeta", "Zeta Notes", 0, 1000, 5000);
        install("com.example.alpha", "Alpha Maps", 0, 3000, 4000);
        install("com.example.sys", "Mid System", ApplicationInfo.FLAG_SYSTEM, 2000, 3000);
        // Both values are static and outlive a test, so each is set here; a store version of 0
        // means no newer version is offered.
        ConfigFetchHandler.backend.put("minimum_version", "3");
        ConfigFetchHandler.backend.put("latest_version", "5");
        UpdateManager.storeVersionCode = 0;
    }

    private void install(String packageName, String label, int flags, long installed, long updated) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "2.0";
        info.firstInstallTime = installed;
        info.lastUpdateTime = updated;
        // Two requested permissions give Permissions: 2, and the versionCode left at 0 gives
        // Version: 2.0 (0).
        info.requestedPermissions = new String[]{"android.permission.INTERNET", "android.permission.CAMERA"};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        File apk = apks.newFile(packageName + ".apk");
        // Each APK holds just its package name, which the backup test reads back from the copies.
        Files.write(apk.toPath(), packageName.getBytes());
        // Both source paths point at the temp file, so copying from sourceDir finds real bytes.
        info.applicationInfo.sourceDir = info.applicationInfo.publicSourceDir = apk.getPath();
        // Registers the package with Robolectric's package manager so the app's own listing sees
        // it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Starts the app as the launcher does: SplashActivity, then the screen it opens. */
    private static ActMainPage launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash must finish itself and start the main page; the intent it started then builds the
        // ActMainPage under test.
        assertTrue(splash.isFinishing());
        return Robolectric.buildActivity(ActMainPage.class, shadowOf(splash).getNextStartedActivity()).setup().get();
    }

    private static List<View> rows(ActMainPage page) {
        // Runs posted work such as adapter updates and layout first; getChildCount only counts
        // rows the RecyclerView has laid out.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < page.binding.rvApps.getChildCount(); i++) {
            rows.add(page.binding.rvApps.getChildAt(i));
        }
        return rows;
    }

    private static TextView name(View row) {
        return row.findViewById(R.id.tv_name);
    }

    private static List<String> names(ActMainPage page) {
        List<String> names = new ArrayList<>();
        rows(page).forEach(row -> names.add(name(row).getText().toString()));
        return names;
    }

    private static View row(ActMainPage page, String name) {
        // A name that is not shown gives index -1, so get throws and the test fails there.
        return rows(page).get(names(page).indexOf(name));
    }

    private static void clickMenu(ActMainPage page, int id) {
        // Runs the menu item's action as a tap would, through the activity's options menu.
        shadowOf(page).getOptionsMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void startListsEveryPackageSortedByName() {
        ActMainPage page = launch();
        assertEquals("App Details 6.3", page.getTitle().toString());
        // Four rows: the three installed packages plus App Details, the name the title also shows,
        // sorted by name whatever their flags or times.
        assertEquals("Total: 4 ( Play Store : 3) ", page.binding.tvAppCount.getText().toString());
        assertEquals(List.of("Alpha Maps", "App Details", "Mid System", "Zeta Notes"), names(page));
        // LaunchApp.text joins the row's texts and turns newlines into spaces, so the details read
        // as one line.
        String zeta = LaunchApp.text(row(page, "Zeta Notes"));
        assertTrue(zeta, zeta.contains("com.example.zeta Version: 2.0 (0)") && zeta.contains("Permissions: 2"));
    }

    @Test
    public void searchFiltersByNameAndClearingShowsAll() {
        ActMainPage page = launch();
        SearchView search = (SearchView) shadowOf(page).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // Submitting MAP matches Alpha Maps, so matching ignores case.
        search.setQuery("MAP", true);
        assertEquals(List.of("Alpha Maps"), names(page));
        // A query with no match leaves the previous filtered list in place and only shows a toast.
        search.setQuery("nothing", true);
        assertEquals("No App found", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha Maps"), names(page));
        // An empty query that is not submitted still restores all four rows, so clearing acts on
        // the text change alone.
        search.setQuery("", false);
        assertEquals(4, names(page).size());
    }

    @Test
    public void sortIsAppliedAndKeptForTheNextStart() {
        ActMainPage page = launch();
        // Opens the sort dialog; clicking list position 4 picks its fifth choice.
        clickMenu(page, R.id.action_sort);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 4, 4);
        assertEquals(List.of("Alpha Maps", "Mid System", "Zeta Notes", "App Details"), names(page));
        // Position 1 gives a different order, and that last choice is the one checked after a
        // relaunch.
        clickMenu(page, R.id.action_sort);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(List.of("Zeta Notes", "Mid System", "App Details", "Alpha Maps"), names(page));
        // A new launch builds a fresh activity yet shows the same order, so the chosen sort is
        // stored beyond the activity.
        assertEquals(List.of("Zeta Notes", "Mid System", "App Details", "Alpha Maps"), names(launch()));
    }

    @Test
    public void themeRestartsIntoDark() {
        ActMainPage page = launch();
        clickMenu(page, R.id.action_theme);
        // The theme item restarts through SplashActivity rather than changing the page in place.
        assertTrue(page.isFinishing());
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // The new launch reads the dark choice: a black background and white row names, the colour
        // AppListAdapter picks when the dark preference is set.
        ActMainPage dark = launch();
        assertEquals(Color.BLACK, ((ColorDrawable) dark.binding.mainLayout.getBackground()).getColor());
        assertEquals(Color.WHITE, name(rows(dark).get(0)).getCurrentTextColor());
    }

    @Test
    public void featuresPanelToggles() {
        ActMainPage page = launch();
        View panel = page.binding.llToplayout;
        // The panel starts hidden; the features item and the filter checkbox show it, and the hide
        // text and the up arrow hide it.
        assertEquals(View.GONE, panel.getVisibility());
        clickMenu(page, R.id.action_features);
        assertEquals(View.VISIBLE, panel.getVisibility());
        page.binding.tvHide.performClick();
        assertEquals(View.GONE, panel.getVisibility());
        page.binding.chkFilter.performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        page.binding.ivUparrow.performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void whatsAppNeedsTenDigitsAndDefaultsTheCode() {
        ActMainPage page = launch();
        // Five digits are refused with a toast and no started intent.
        page.binding.etNumber.setText("12345");
        clickMenu(page, R.id.action_whatsapp);
        assertEquals("Enter a valid number", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity takes the next started intent off the queue and gives null when
        // none was started.
        assertNull(shadowOf(page).getNextStartedActivity());
        page.binding.etNumber.setText("98765 43210");
        // The keyboard send action takes the same path as the menu item; the space is dropped and
        // +91 is put in front.
        page.binding.etNumber.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210",
                shadowOf(page).getNextStartedActivity().getDataString());
        // Dashes and spaces are removed too: the nine digits typed come out after +91.
        page.binding.etNumber.setText("123-456 78 9");
        page.binding.etNumber.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("https://api.whatsapp.com/send?phone=+91123456789",
                shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void backupCopiesTheUserApks() throws Exception {
        ActMainPage page = launch();
        // The toast count is noted so that the loop below waits for a new toast.
        int toasts = ShadowToast.shownToastCount();
        clickMenu(page, R.id.action_backup);
        // The copy runs on its own thread and posts its toast to the main looper, so this waits up
        // to 500 rounds of 10 ms, idling the looper each round.
        for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        File dir = page.getExternalFilesDir("backup");
        // Copies hold the package name that each fake APK was written with.
        assertEquals("com.example.zeta", Files.readString(new File(dir, "com.example.zeta.apk").toPath()));
        assertEquals("com.example.alpha", Files.readString(new File(dir, "com.example.alpha.apk").toPath()));
        // The system-flagged package gets no copy, yet the count is three, so the copied list
        // holds one entry besides zeta and alpha.
        assertFalse(new File(dir, "com.example.sys.apk").exists());
        assertEquals("3 apps saved to " + dir, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void uninstallRunsThroughTheTickedAppsThenRestarts() {
        ActMainPage page = launch();
        // Ticks Mid System, Zeta Notes and Alpha Maps, then unticks Mid System, leaving Zeta then
        // Alpha queued.
        row(page, "Mid System").findViewById(R.id.chk_uninstall).performClick();
        row(page, "Zeta Notes").findViewById(R.id.chk_uninstall).performClick();
        row(page, "Alpha Maps").findViewById(R.id.chk_uninstall).performClick();
        row(page, "Mid System").findViewById(R.id.chk_uninstall).performClick();
        // Uninstall all asks the system to remove the first queued package, zeta, by a package:
        // URI.
        page.binding.tvUninstallAll.performClick();
        Intent uninstall = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.zeta", uninstall.getDataString());
        // A removal broadcast for zeta takes it off the queue and starts the uninstall of alpha;
        // idling the looper delivers the broadcast.
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.zeta")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("package:com.example.alpha", shadowOf(page).getNextStartedActivity().getDataString());
        page.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        shadowOf(Looper.getMainLooper()).idle();
        // With the queue empty, the page restarts through SplashActivity and finishes.
        assertEquals(SplashActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void updateCheckLogsConfigAndStartsTheFlowOnlyForANewerVersion() {
        ActMainPage page = launch();
        // The log carries the minimum and latest values that setUp put into
        // ConfigFetchHandler.backend.
        assertTrue(ShadowLog.getLogsForTag("ActMainPage").stream()
                .anyMatch(log -> log.msg.equals("checkForUpdate: min->3 --- latest -> 5")));
        // With storeVersionCode 0, no update flow is started.
        assertNull(shadowOf(page).getNextStartedActivity());
        // 64 is above the installed versionCode, so a new launch starts the flow.
        UpdateManager.storeVersionCode = 64;
        page = launch();
        Intent flow = shadowOf(page).getNextStartedActivity();
        // The flow's result is fed back: OK gives App Updated, and cancelled gives App Updated
        // Failure.
        shadowOf(page).receiveResult(flow, Activity.RESULT_OK, null);
        assertEquals("App Updated", ShadowToast.getTextOfLatestToast());
        shadowOf(page).receiveResult(flow, Activity.RESULT_CANCELED, null);
        assertEquals("App Updated Failure", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksBeforeExit() {
        ActMainPage page = launch();
        // Back only opens a confirmation dialog; the page finishes after the positive button is
        // clicked, once the looper has run the click.
        page.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to exit?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertFalse(page.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
