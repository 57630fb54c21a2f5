package app.route;

import alexander.tolmachev.mycronygps.MapsActivity;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
   public final int action;

   public DialogButtonListener(int action) {
      this.action = action;
   }

   /**
    * Only action 1 cancels the dialog. The other actions read a static field and return.
    */
   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(this.action) {
      case 0: {
         return;
      }
      case 1: {
         int stability = MapsActivity.stability;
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
