// Stand-in for Firebase's ConfigCacheClient (not served here): keeps one ConfigData in memory.
package unnamed;

import java.util.HashMap;

public class ConfigCache {

    ConfigData data = new ConfigData(new HashMap<>(), 0);

    public PendingTask<ConfigData> get() {
        return PendingTask.done(data);
    }

    void put(ConfigData data) {
        this.data = data;
    }
}
