package camera.control;

import androidx.camera.camera2.internal.Camera2CameraControlImpl;
import androidx.camera.camera2.internal.p;
import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.g;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Both kinds run identical steps. Kind only records whether an add (1) or a clear (0) queued the
 * task.
 */
public final class OptionsUpdateTask implements Runnable {
    public final int kind;
    public final Camera2CameraControl control;
    public final CallbackToFutureAdapter.Completer completer;

    public OptionsUpdateTask(Camera2CameraControl camera2CameraControl, CallbackToFutureAdapter.Completer completer, int i) {
        this.kind = i;
        this.control = camera2CameraControl;
        this.completer = completer;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                // b is set first so that, if a is false, DeferredToggleTask submits the update
                // once a turns true.
                camera2CameraControl.b = true;
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                // A previous caller's completer is failed with a cancellation before it is
                // replaced. Each future settles once, and g holds only the newest.
                CallbackToFutureAdapter.Completer completer = camera2CameraControl.g;
                if (completer != null) {
                    completer.setException(operationCanceledException);
                    camera2CameraControl.g = null;
                }
                camera2CameraControl.g = this.completer;
                // Submits now only while a is true, then clears b; otherwise b stays true for
                // later.
                if (camera2CameraControl.a) {
                    Camera2CameraControlImpl camera2CameraControlImpl = camera2CameraControl.c;
                    camera2CameraControlImpl.getClass();
                    Futures.h(CallbackToFutureAdapter.getFuture(new p(9, camera2CameraControlImpl))).addListener(new g(8, camera2CameraControl), camera2CameraControl.d);
                    camera2CameraControl.b = false;
                    return;
                }
                return;
            default:
                // Same steps as kind 0.
                Camera2CameraControl camera2CameraControl2 = this.control;
                camera2CameraControl2.b = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                CallbackToFutureAdapter.Completer completer2 = camera2CameraControl2.g;
                if (completer2 != null) {
                    completer2.setException(operationCanceledException2);
                    camera2CameraControl2.g = null;
                }
                camera2CameraControl2.g = this.completer;
                if (camera2CameraControl2.a) {
                    Camera2CameraControlImpl camera2CameraControlImpl2 = camera2CameraControl2.c;
                    camera2CameraControlImpl2.getClass();
                    Futures.h(CallbackToFutureAdapter.getFuture(new p(9, camera2CameraControlImpl2))).addListener(new g(8, camera2CameraControl2), camera2CameraControl2.d);
                    camera2CameraControl2.b = false;
                    return;
                }
                return;
        }
    }
}
