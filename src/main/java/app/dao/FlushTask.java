package app.dao;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class FlushTask implements Callable {
   public final int kind;
   public final Object target;

   public FlushTask(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object call() throws IOException {
      // Kind 0 runs deleteByRoute with no bound parameters. Any other kind expects an s3.d_2
      // target.
      switch(this.kind) {
      case 0: {
         LocationDatabase database = (LocationDatabase)this.target;
         i3.f_2 statement = database.deleteByRoute.c();

         try {
            database.database.b();

            try {
               statement.v();
               database.database.l();
            } finally {
               database.database.i();
            }
         } finally {
            database.deleteByRoute.f(statement);
         }

         return v7.i_2.a;
      }
      default: {
         s3.d_2 state = (s3.d_2)this.target;
         // The test and the calls that follow run under the target's monitor, so code locking the
         // same object cannot interleave. Nothing happens when t is null.
         synchronized(state) {
            if (state.t != null) {
               state.l0();
               if (state.e0()) {
                  state.j0();
                  state.v = 0;
               }
            }
         }

         return null;
      }
      }
   }
}
