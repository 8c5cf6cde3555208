/*
 * Holds a code, a d_2 callback and a Bluetooth device, and when run, passes all three to one of
 * three static d_2 methods chosen by kind.
 */
package app.dalrera;

import android.bluetooth.BluetoothDevice;

import com.assaabloy.mobilekeys.api.ble.gatt.server.d_2;

public final class DeviceTask
  implements Runnable
{
  public final d_2 callback;
  public final BluetoothDevice device;
  public final int code;
  public final int kind;
  
  /**
   * This constructor always sets kind to 1, so run calls d_2.d.
   */
  public DeviceTask(int code, d_2 callback, BluetoothDevice device)
  {
    this.kind = 1;
    this.callback = callback;
    this.code = code;
    this.device = device;
  }
  
  public DeviceTask(int code, d_2 callback, BluetoothDevice device, int t)
  {
    this.kind = t;
    this.code = code;
    this.callback = callback;
    this.device = device;
  }
  
  @Override
  public final void run()
  {
    // Kind 0 calls g and kind 1 calls d; every other value, negative ones included, falls to the
    // default branch and calls f.
    switch (this.kind)
    {
      case 0:
        d_2.g(this.code, this.callback, this.device);
        return;
      case 1:
        d_2.d(this.code, this.callback, this.device);
        return;
      default:
        d_2.f(this.code, this.callback, this.device);
        return;
    }
  }
}
