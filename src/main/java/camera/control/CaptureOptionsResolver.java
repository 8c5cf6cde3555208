package camera.control;

import androidx.camera.camera2.interop.Camera2CameraControl;
import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * Future resolver for Camera2CameraControl. Kind 0 queues an add of capture options (task kind 1);
 * any other kind queues a clear (task kind 0).
 */
public final class CaptureOptionsResolver implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final Camera2CameraControl control;

    public CaptureOptionsResolver(Camera2CameraControl control, int kind) {
        this.kind = kind;
        this.control = control;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 0:
                Camera2CameraControl camera2CameraControl = this.control;
                // Throws NullPointerException on a null control before anything is queued.
                camera2CameraControl.getClass();
                camera2CameraControl.d.execute(new OptionsUpdateTask(camera2CameraControl, completer, 1));
                return "addCaptureRequestOptions";
            default:
                Camera2CameraControl camera2CameraControl2 = this.control;
                camera2CameraControl2.getClass();
                camera2CameraControl2.d.execute(new OptionsUpdateTask(camera2CameraControl2, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}
