/*
 * A Runnable that, when run, calls one of two static ActionHost methods on its stored target,
 * choosing by its stored action code.
 */
package com.assaabloy.mobilekeys.api.internal.handler;

public final class ActionRunnable implements Runnable {
   public final ActionHost target;
   public final int action;

   /**
    * Neither argument is checked. A null target is handed straight to the ActionHost call.
    */
   public ActionRunnable(ActionHost target, int action) {
      this.action = action;
      this.target = target;
   }

   @Override
   public final void run() {
      int action = this.action;
      ActionHost target = this.target;
      // 0 selects the primary action, any other value the secondary one
      switch (action) {
         case 0:
            ActionHost.performPrimaryAction(target);
            return;
         default:
            ActionHost.performSecondaryAction(target);
            return;
      }
   }
}
