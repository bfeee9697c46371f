// Stand-in for FirebaseRemoteConfig (not served here): reads the activated value, then the default.
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public class RemoteConfig {

    public final ConfigFetchHandler fetchHandler = new ConfigFetchHandler();
    public final ConfigCache activatedConfigs = new ConfigCache();
    public final ConfigCache defaultConfigs = new ConfigCache();
    public final Executor executor = Runnable::run;

    private String value(String key, String otherwise) {
        String value = activatedConfigs.data.values.get(key);
        if (value == null) {
            value = defaultConfigs.data.values.get(key);
        }
        return value == null ? otherwise : value;
    }

    public boolean getFlag(String key) {
        return Boolean.parseBoolean(value(key, "false"));
    }

    public String getText(String key) {
        return value(key, "");
    }

    /**
     * A non-numeric value throws here, whereas FirebaseRemoteConfig.getLong falls back to the
     * default or 0.
     */
    public long getNumber(String key) {
        return Long.parseLong(value(key, "0"));
    }
}
