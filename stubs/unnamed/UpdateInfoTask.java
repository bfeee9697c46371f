// Stand-in for Play Core's Task<AppUpdateInfo> (not served here): hands the info to a success listener.
package unnamed;

import java.util.concurrent.Executor;

public class UpdateInfoTask {

    public interface SuccessListener {
        void onSuccess(UpdateManager.UpdateInfo info);
    }

    private final UpdateManager.UpdateInfo info;

    UpdateInfoTask(UpdateManager.UpdateInfo info) {
        this.info = info;
    }

    public void addOnSuccessListener(Executor executor, SuccessListener listener) {
        executor.execute(() -> listener.onSuccess(info));
    }
}
