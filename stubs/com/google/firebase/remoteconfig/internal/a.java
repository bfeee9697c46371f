// Stand-in for Firebase's ConfigFetchHandler (not served here). backend stands for the Firebase
// server: empty until a caller fills it. e holds the fetched configs, c is the fetch Executor.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ConfigCache;

public class a {

    public static final Map<String, String> backend = new HashMap<>();

    public final ConfigCache e = new ConfigCache();
    public final Executor c = Runnable::run;
}
