// Stand-in for Google Play services' TaskExecutors (not served here): runs on the main Looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskRunners {

    public static final Executor mainThread = command -> new Handler(Looper.getMainLooper()).post(command);
}
