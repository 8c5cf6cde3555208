/*
 * Defers a call on an e_2 instance to run(), which calls c() when kind is 0 and b() for any other
 * kind.
 */
package app.dalrera;

import com.assaabloy.mobilekeys.api.ble.gatt.server.e_2;

public final class TargetTask
  implements Runnable
{
  public final e_2 target;
  public final int kind;
  
  public TargetTask(e_2 target, int kind)
  {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void run()
  {
    int kind = this.kind;
    e_2 target = this.target;
    // Any kind other than 0 takes the default branch, so negative kinds also call b().
    switch (kind)
    {
      case 0:
        target.c();
        return;
      default:
        target.b();
        return;
    }
  }
}
