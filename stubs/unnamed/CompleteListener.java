// Stand-in for Google Play services' OnCompleteListener (not served here).
package unnamed;

public interface CompleteListener<T> {
    void onComplete(PendingTask<T> task);
}
