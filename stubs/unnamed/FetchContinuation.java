// Stand-in for Firebase's fetch step (not served here): copies the backend's values into the fetched
// configs unless the fetched copy is younger than the minimum interval.
package unnamed;

import com.google.firebase.remoteconfig.internal.a;

public class FetchContinuation implements PendingTask.Continuation<ConfigData, ConfigData> {

    private final a handler;
    private final long minimumIntervalSeconds;

    public FetchContinuation(a handler, long minimumIntervalSeconds) {
        this.handler = handler;
        this.minimumIntervalSeconds = minimumIntervalSeconds;
    }

    @Override
    public PendingTask<ConfigData> then(PendingTask<ConfigData> cached) {
        long now = System.currentTimeMillis();
        if (now - cached.getResult().fetchTime < minimumIntervalSeconds * 1000) {
            return cached;
        }
        handler.e.put(new ConfigData(a.backend, now));
        return handler.e.b();
    }
}
