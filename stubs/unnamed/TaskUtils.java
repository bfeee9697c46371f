// Stand-in for Google Play services' Tasks (not served here): whenAll completes once every task has.
package unnamed;

public class TaskUtils {

    public static PendingTask<Void> whenAll(PendingTask<?>... tasks) {
        PendingTask<Void> all = new PendingTask<>();
        int[] left = {tasks.length};
        for (PendingTask<?> task : tasks) {
            task.whenDone(Runnable::run, () -> {
                if (--left[0] == 0) {
                    all.finish(null, null);
                }
            });
        }
        return all;
    }
}
