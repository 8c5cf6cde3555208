package camera.control;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.p;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.g;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.util.Util;

/**
 * Kind 0 applies enabled to a Camera2CameraControl. Any other kind forwards enabled to an audio
 * event dispatcher.
 */
public final class DeferredToggleTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public DeferredToggleTask(boolean enabled, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl camera2CameraControl = (Camera2CameraControl) this.target;
                boolean z = this.enabled;
                // Acts only when a changes; posting the same value again does nothing.
                if (camera2CameraControl.a != z) {
                    camera2CameraControl.a = z;
                    if (z) {
                        // OptionsUpdateTask leaves b true when it ran while a was false. The held
                        // submission happens here, once, and then b is cleared.
                        if (camera2CameraControl.b) {
                            Camera2CameraControlImpl camera2CameraControlImpl = camera2CameraControl.c;
                            camera2CameraControlImpl.getClass();
                            Futures.h(CallbackToFutureAdapter.getFuture(new p(9, camera2CameraControlImpl))).addListener(new g(8, camera2CameraControl), camera2CameraControl.d);
                            camera2CameraControl.b = false;
                            return;
                        }
                        return;
                    }
                    // Turning off fails the waiting completer g with a cancellation and drops it,
                    // so it cannot be completed again later.
                    CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("The camera control has became inactive.");
                    CallbackToFutureAdapter.Completer completer = camera2CameraControl.g;
                    if (completer != null) {
                        completer.setException(operationCanceledException);
                        camera2CameraControl.g = null;
                        return;
                    }
                    return;
                }
                return;
            default:
                AudioRendererEventListener.EventDispatcher eventDispatcher = (AudioRendererEventListener.EventDispatcher) this.target;
                eventDispatcher.getClass();
                int i = Util.a;
                eventDispatcher.b.l(this.enabled);
                return;
        }
    }
}
