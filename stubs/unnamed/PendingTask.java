// Stand-in for Google Play services' Task (not served here): a result that completes now or later,
// with continuations run on the Executor given, the main thread otherwise.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingTask<T> {

    public interface Continuation<T, R> {
        PendingTask<R> then(PendingTask<T> task) throws Exception;
    }

    public interface SuccessContinuation<T, R> {
        PendingTask<R> then(T result) throws Exception;
    }

    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    public static <T> PendingTask<T> done(T result) {
        PendingTask<T> task = new PendingTask<>();
        task.finish(result, null);
        return task;
    }

    /**
     * Here a finished task can be finished again, which overwrites its result; a real Task rejects
     * a second completion with an exception.
     */
    void finish(T result, Exception error) {
        this.result = result;
        this.error = error;
        complete = true;
        for (Runnable action : waiting) {
            action.run();
        }
        waiting.clear();
    }

    void whenDone(Executor executor, Runnable action) {
        if (complete) {
            executor.execute(action);
        } else {
            waiting.add(() -> executor.execute(action));
        }
    }

    public boolean isSuccessful() {
        return complete && error == null;
    }

    /**
     * Returns the stored field even when the task is incomplete or failed (null then). Play
     * services' Task throws IllegalStateException or RuntimeExecutionException in those cases
     * instead.
     */
    public T getResult() {
        return result;
    }

    public <R> PendingTask<R> continueWithTask(Executor executor, Continuation<T, R> continuation) {
        PendingTask<R> next = new PendingTask<>();
        whenDone(executor, () -> {
            try {
                PendingTask<R> inner = continuation.then(this);
                inner.whenDone(Runnable::run, () -> next.finish(inner.result, inner.error));
            } catch (Exception e) {
                next.finish(null, e);
            }
        });
        return next;
    }

    public <R> PendingTask<R> onSuccessTask(SuccessContinuation<? super T, R> continuation) {
        return continueWithTask(TaskRunners.mainThread, task -> {
            if (task.error == null) {
                return continuation.then(task.result);
            }
            PendingTask<R> failed = new PendingTask<>();
            failed.finish(null, task.error);
            return failed;
        });
    }

    public PendingTask<T> addOnCompleteListener(CompleteListener<T> listener) {
        whenDone(TaskRunners.mainThread, () -> listener.onComplete(this));
        return this;
    }
}
