/*
 * Base class for SettingsFragment that swaps the fragment's context for an r7.l_2 wrapper and
 * returns an inflater cloned onto one. inject builds the wrapper only when none exists, so the
 * first host context is kept. C and D both call inject, and only the first of them casts the
 * result of b to RouteCallback. b creates its r7.g_2 manager lazily. m returns the wrapper, or
 * null when there is no host context and injected is false.
 */
package app.route;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

public abstract class HiltFragmentBase extends androidx.preference.PreferenceFragmentCompat implements t7.b_2 {

   public r7.l_2 componentContext;
   public boolean injected;
   public volatile r7.g_2 componentManager;
   public final Object componentLock = new Object();
   public boolean injectionDone = false;

   @Override
   public final void C(Activity activity) {
      this.P = true;
      r7.l_2 context = this.componentContext;
      boolean sameContext;
      // sameContext is false only when a wrapper already exists and r7.g_2.c maps it to a
      // different activity. The value is passed to e6.a_2.l together with the retained-fragment
      // message.
      if (context != null && r7.g_2.c(context) != activity) {
         sameContext = false;
      } else {
         sameContext = true;
      }

      e6.a_2.l(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.inject();
      if (!this.injectionDone) {
         this.injectionDone = true;
         RouteCallback callback = (RouteCallback) this.b();
         SettingsFragment fragment = (SettingsFragment)this;
         callback.getClass();
      }
   }

   @Override
   public void D(Context context) {
      super.D(context);
      this.inject();
      if (!this.injectionDone) {
         this.injectionDone = true;
         RouteCallback callback = (RouteCallback) this.b();
         SettingsFragment fragment = (SettingsFragment)this;
         callback.getClass();
      }
   }

   @Override
   public final LayoutInflater J(Bundle savedInstanceState) {
      LayoutInflater inflater = super.J(savedInstanceState);
      return inflater.cloneInContext(new r7.l_2(inflater, this));
   }

   @Override
   public final Object b() {
      // Double-checked locking: the volatile field lets later calls skip the lock, and the second
      // check inside the lock stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = new r7.g_2(this);
            }
         }
      }
      return this.componentManager.b();
   }

   public final void inject() {
      if (this.componentContext == null) {
         Context context = super.m();
         this.componentContext = new r7.l_2(context, this);
         this.injected = m5.f_2.y(super.m());
      }
   }

   @Override
   public final Context m() {
      if (super.m() == null && !this.injected) {
         return null;
      } else {
         this.inject();
         return this.componentContext;
      }
   }

   @Override
   public final androidx.lifecycle.v1_2 n() {
      androidx.lifecycle.v1_2 factory = super.n();
      return o5.g_2.j(this, factory);
   }
}
