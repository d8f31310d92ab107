// Stand-in for rx.core.
package rx.core.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadScheduler {

    public static Executor mainThread() {
        return new Executor() {
            public void execute(Runnable command) {
                new Handler(Looper.getMainLooper()).post(command);
            }
        };
    }
}
