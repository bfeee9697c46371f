// Stand-in for Firebase's activate step (not served here): makes a newer fetched copy the activated one.
package unnamed;

public class ActivateContinuation implements PendingTask.Continuation<Void, Boolean> {

    private final RemoteConfig remoteConfig;
    private final PendingTask<ConfigData> activatedTask;

    public ActivateContinuation(RemoteConfig remoteConfig, PendingTask<ConfigData> activatedTask,
                                PendingTask<ConfigData> defaultTask) {
        this.remoteConfig = remoteConfig;
        this.activatedTask = activatedTask;
    }

    @Override
    public PendingTask<Boolean> then(PendingTask<Void> all) {
        ConfigData fetched = remoteConfig.fetchHandler.fetchedConfigs.get().getResult();
        if (fetched.fetchTime <= activatedTask.getResult().fetchTime) {
            return PendingTask.done(false);
        }
        // Firebase's activate also updates A/B testing experiments after this put; this stub
        // stores the copy only.
        remoteConfig.activatedConfigs.put(fetched);
        return PendingTask.done(true);
    }
}
