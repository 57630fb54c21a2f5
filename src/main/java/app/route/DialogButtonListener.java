/*
 * Dialog button handler whose effect is chosen by the action code passed at construction; the
 * which argument is ignored, so every button on a dialog sharing one listener acts alike.
 */
package app.route;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
   public final int action;

   public DialogButtonListener(int action) {
      this.action = action;
   }

   /**
    * Only action 1 cancels the dialog. The other actions return.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.action) {
      case 0: {
         return;
      }
      case 1: {
         dialog.cancel();
         return;
      }
      case 2: {
         return;
      }
      default: {
         return;
      }
      }
   }
}
