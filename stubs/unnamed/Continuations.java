// Stand-in for the Firebase continuation that drops a task's result (not served here).
package unnamed;

public class Continuations {

    public static final PendingTask.SuccessContinuation<Object, Void> ignoreResult = result -> PendingTask.done(null);
}
