/*
 * A Function0 lambda whose behaviour is chosen by kind, which is fixed at construction. Kind 0
 * supplies ViewModel CreationExtras and falls back to the activity's defaults. Any other kind
 * calls run and returns Unit. In run, kind 1 passes the target and the element held in the Ref
 * argument to the target's m.b. Every other kind calls m.c with the argument; on an IOException it
 * logs the failure and then calls c on that argument with PROTOCOL_ERROR.
 */
package app.route;

import f9.c0_2;
import f9.r_2;
import f9.y_2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.functions.Function0;
import g9.l_2;
import java.io.IOException;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class ConnectionTask extends Lambda implements Function0 {

   public final int kind;
   public final Object target;
   public final Object argument;

   public final void run() {
      switch (this.kind) {
         case 1:
            r_2 connection = (r_2) this.target;
            Object reference = this.argument;
            connection.m.b(connection, (c0_2) ((Ref.ObjectRef) reference).element);
            return;
         default:
            try {
               ((r_2) this.target).m.c((y_2) this.argument);
            } catch (IOException e) {
               l_2.i(4, e6.a_2.A(((r_2) this.target).o, "Http2Connection.Listener failure for "), e);
               y_2 stream = (y_2) this.argument;

               // The inner try stops an IOException thrown by the protocol-error call from leaving
               // run; that exception is ignored.
               try {
                  stream.c(f9.b_2.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }
            return;
      }
   }

   @Override
   public final Object invoke() {
      kotlin.Unit unit;
      switch (this.kind) {
         case 0:
            Function0 supplier = (Function0) this.target;
            CreationExtras value;
            if (supplier != null) {
               value = (CreationExtras) supplier.invoke();
               if (value != null) {
                  return value;
               }
            }

            // Reached when there is no supplier or when the supplier returns null.
            value = ((ComponentActivity) this.argument).getDefaultViewModelCreationExtras();
            return value;
         case 1:
            this.run();
            unit = kotlin.Unit.INSTANCE;
            return unit;
         default:
            this.run();
            unit = kotlin.Unit.INSTANCE;
            return unit;
      }
   }

   public ConnectionTask(r_2 connection, int kind, Object argument) {
      super(0);
      this.kind = kind;
      this.target = connection;
      this.argument = argument;
   }
}
