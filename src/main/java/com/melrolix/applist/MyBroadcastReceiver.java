/*
 * Drops the package named in each received intent's data from the shared uninstall queue, then has
 * the main page start the next uninstall.
 */
package com.melrolix.applist;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolix.applist.activities.ActMainPage;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ActMainPage.packagesToUninstall.remove(intent.getData().getSchemeSpecificPart());
        ActMainPage.uninstallNextPackage();
    }
}
