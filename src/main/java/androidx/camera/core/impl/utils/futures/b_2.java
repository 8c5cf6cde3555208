package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Ties a completer to b under a time limit of d milliseconds on executor c, with the type code
 * choosing the timeout task. Both branches first pass the completer and b to Futures.i. If b is
 * still running, they schedule a c_2 (type 0) or an e_2 (other codes). A d_2 holding the scheduled
 * future then listens on b, run through CameraXExecutors.a(). A future that is already done gets
 * no timer.
 */
public final class b_2 implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final ListenableFuture b;
    public final ScheduledExecutorService c;
    /**
     * The delay for the scheduled task, in milliseconds, matching the TimeUnit passed to schedule.
     */
    public final long d;

    public b_2(ListenableFuture listenableFuture, ScheduledExecutorService scheduledExecutorService, long timeoutMillis, int type) {
        this.a = type;
        this.b = listenableFuture;
        this.c = scheduledExecutorService;
        this.d = timeoutMillis;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        StringBuilder append;
        switch (this.a) {
            case 0:
                Futures.i(completer, this.b);
                // The check avoids scheduling a timer for a future that has already finished.
                if (!this.b.isDone()) {
                    c_2 timeoutTask = new c_2(completer, this.b, this.d);
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    ScheduledFuture schedule = this.c.schedule(timeoutTask, this.d, timeUnit);
                    // The second argument to d_2 is 0 here and 1 in the default branch.
                    this.b.addListener(new d_2(schedule, 0), CameraXExecutors.a());
                }
                append = new StringBuilder("TimeoutFuture[");
                break;
            default:
                Futures.i(completer, this.b);
                if (!this.b.isDone()) {
                    e_2 timeoutRunnable = new e_2(10, completer, this.b);
                    TimeUnit timeUnit2 = TimeUnit.MILLISECONDS;
                    ScheduledFuture schedule2 = this.c.schedule(timeoutRunnable, this.d, timeUnit2);
                    this.b.addListener(new d_2(schedule2, 1), CameraXExecutors.a());
                }
                append = new StringBuilder("TimeoutFuture[");
                break;
        }
        // Both branches produce the same tag, for example "TimeoutFuture[" + b + "]".
        return append.append(this.b).append("]").toString();
    }
}
