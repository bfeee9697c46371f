/*
 * Creates no UI of its own: on creation it starts ActMainPage and finishes, so Back from there
 * skips this screen.
 */
package com.melrolix.applist.activities;

import android.content.Intent;
import android.os.Bundle;

import unnamed.BaseActivity;

public class SplashActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, ActMainPage.class));
        finish();
    }
}
