package app.route;

import f9.c0_2;
import f9.r_2;
import f9.y_2;
import g8.j_2;
import g8.p_2;
import f8.a_2;
import g9.l_2;
import java.io.IOException;
import l.m_2;
import y2.b_2;

/**
 * kind selects the work. 0 returns a supplier's value, 1 passes the reference's field to the
 * listener, and any other value notifies the listener of a stream.
 */
public final class ConnectionTask extends j_2 implements a_2 {

   public final int kind;
   public final Object target;
   public final Object argument;

   public final void run() {
      switch (this.kind) {
         case 1:
            r_2 connection = (r_2) this.target;
            Object reference = this.argument;
            connection.m.b(connection, (c0_2) ((p_2) reference).l);
            return;
         default:
            try {
               ((r_2) this.target).m.c((y_2) this.argument);
            } catch (IOException e) {
               // A listener failure is logged with the connection's name, and the stream is then
               // closed with PROTOCOL_ERROR.
               l_2.i(4, e6.a_2.A(((r_2) this.target).o, "Http2Connection.Listener failure for "), e);
               y_2 stream = (y_2) this.argument;

               // A second IOException from closing is dropped, so run never throws it.
               try {
                  stream.c(f9.b_2.PROTOCOL_ERROR, e);
               } catch (IOException ignored) {
               }
            }
            return;
      }
   }

   @Override
   public final Object m() {
      v7.i_2 unit;
      switch (this.kind) {
         case 0:
            a_2 supplier = (a_2) this.target;
            b_2 value;
            // A null supplier, or a null result from it, falls back to the argument's value.
            if (supplier != null) {
               value = (b_2) supplier.m();
               if (value != null) {
                  return value;
               }
            }

            value = ((m_2) this.argument).e();
            return value;
         case 1:
            this.run();
            unit = v7.i_2.a;
            return unit;
         default:
            this.run();
            unit = v7.i_2.a;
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
