// Stand-in for rx.core.
package rx.core.schedulers;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class IoScheduler {

    public static Executor io() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
