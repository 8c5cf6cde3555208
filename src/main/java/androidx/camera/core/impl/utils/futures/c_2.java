package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeoutException;

/**
 * Timeout task that fails the completer with a TimeoutException naming the future and the limit,
 * for example "Future[f] is not done within 500", with no unit appended. It returns setException's
 * boolean boxed, which is false when the completer had already finished.
 */
public final class c_2 implements Callable {
    public final CallbackToFutureAdapter.Completer a;
    public final ListenableFuture b;
    public final long c;

    public c_2(CallbackToFutureAdapter.Completer completer, ListenableFuture listenableFuture, long timeoutMillis) {
        this.a = completer;
        this.b = listenableFuture;
        this.c = timeoutMillis;
    }

    @Override
    public final Object call() {
        TimeoutException timeoutException = new TimeoutException("Future[" + this.b + "] is not done within " + this.c + "");
        return this.a.setException(timeoutException);
    }
}
