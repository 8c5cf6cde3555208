/*
 * Connects a wrapped ListenableFuture to a CallbackToFutureAdapter completer, with the type code
 * choosing how. Type 0 adds a g listener over the completer on b, run through
 * CameraXExecutors.a(). Any other code hands both to Futures.j with false. The returned string
 * serves as the adapter's debug tag and names b.
 */
package androidx.camera.core.impl.utils.futures;

import androidx.camera.core.impl.g;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public final class a_2 implements CallbackToFutureAdapter.Resolver {
    public final int a;
    public final ListenableFuture b;

    public a_2(ListenableFuture listenableFuture, int type) {
        this.a = type;
        this.b = listenableFuture;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.a) {
            case 0:
                g task = new g(4, completer);
                this.b.addListener(task, CameraXExecutors.a());
                return "transformVoidFuture [" + this.b + "]";
            default:
                Futures.j(false, this.b, completer, CameraXExecutors.a());
                return "nonCancellationPropagating[" + this.b + "]";
        }
    }
}
