// Stand-in for Firebase's ConfigFetchHandler (not served here). backend stands for the Firebase
// server: empty until a caller fills it.
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import unnamed.ConfigCache;

public class ConfigFetchHandler {

    public static final Map<String, String> backend = new HashMap<>();

    public final ConfigCache fetchedConfigs = new ConfigCache();
    public final Executor executor = Runnable::run;
}
