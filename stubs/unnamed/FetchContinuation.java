// Stand-in for Firebase's fetch step (not served here): copies the backend's values into the fetched
// configs unless the fetched copy is younger than the minimum interval.
package unnamed;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class FetchContinuation implements PendingTask.Continuation<ConfigData, ConfigData> {

    private final ConfigFetchHandler handler;
    private final long minimumIntervalSeconds;

    public FetchContinuation(ConfigFetchHandler handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public PendingTask<ConfigData> then(PendingTask<ConfigData> cached) {
        long now = System.currentTimeMillis();
        if (now - cached.getResult().fetchTime < minimumIntervalSeconds * 1000) {
            return cached;
        }
        handler.fetchedConfigs.put(new ConfigData(ConfigFetchHandler.backend, now));
        return handler.fetchedConfigs.get();
    }
}
