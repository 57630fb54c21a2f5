/*
 * Base activity that lazily builds one r7.b_2 per instance and exposes its b() result. variant
 * picks the concrete subclass: 0 expects a FullscreenActivity, and any other value a MapsActivity.
 * The constructor registers a ContextAvailableListener through m. onCreate takes an r7.i_2 from an
 * r7.d_2 obtained through androidx.lifecycle.y1_2 and fills its a field if that field is empty;
 * onDestroy clears the field again. p wraps the superclass factory in a q7.f_2, together with
 * values from the TripComponent entry. Apart from inject and the listener tag, both variant
 * branches run the same code.
 */
package app.route;

import alexander.tolmachev.mycronygps.FullscreenActivity;
import alexander.tolmachev.mycronygps.MapsActivity;

import android.os.Bundle;

import java.util.Map;
import java.util.Objects;

public abstract class InjectedActivity extends androidx.appcompat.app.AppCompatActivity implements t7.b_2 {
    /**
     * Set in onCreate only when the application implements t7.b_2; otherwise it stays null, which
     * onDestroy tolerates.
     */
    public r7.i_2 cameraScope;
    /**
     * Declared volatile so that threads reading it without the lock see the holder fully built
     * once getComponent publishes it inside the synchronized block.
     */
    public volatile r7.b_2 componentHolder;
    public final int variant;
    public final Object lock = new Object();
    /**
     * Guards inject so its body runs once per instance; the flag is read and written without the
     * lock.
     */
    public boolean injected = false;

    public InjectedActivity(int variant) {
        super();
        this.variant = variant;
        // The listener gets tag 1 only for variant 1; every other variant, not just 0, gets tag 0.
        if (variant != 1) {
            m(new ContextAvailableListener(this, 0));
            return;
        }
        m(new ContextAvailableListener(this, 1));
    }

    @Override
    public final Object b() {
        switch (variant) {
            case 0:
                return getComponent().b();
            default:
                return getComponent().b();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (variant) {
            case 0:
                super.onCreate(bundle);
                if (getApplication() instanceof t7.b_2) {
                    r7.f_2 manager = getComponent().o;
                    androidx.activity.ComponentActivity owner = manager.l;
                    r7.i_2 holder = ((r7.d_2) new androidx.lifecycle.y1_2(owner, new q7.d_2(manager, 1, manager.m))
                            .a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(r7.d_2.class))).c;
                    cameraScope = holder;
                    // Filled only when empty, so a value already present in holder.a is not
                    // replaced by a new e() result.
                    if (holder.a == null) {
                        holder.a = e();
                    }
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof t7.b_2) {
                    r7.f_2 manager = getComponent().o;
                    androidx.activity.ComponentActivity owner = manager.l;
                    r7.i_2 holder = ((r7.d_2) new androidx.lifecycle.y1_2(owner, new q7.d_2(manager, 1, manager.m))
                            .a(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(r7.d_2.class))).c;
                    cameraScope = holder;
                    if (holder.a == null) {
                        holder.a = e();
                    }
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (variant) {
            case 0:
                {
                    super.onDestroy();
                    r7.i_2 holder = cameraScope;
                    if (holder != null) {
                        // Cleared after the superclass teardown; this is skipped when onCreate
                        // never set cameraScope.
                        holder.a = null;
                    }
                    return;
                }
            default:
                {
                    super.onDestroy();
                    r7.i_2 holder = cameraScope;
                    if (holder != null) {
                        holder.a = null;
                    }
                    return;
                }
        }
    }

    @Override
    public final androidx.lifecycle.v1_2 p() {
        switch (variant) {
            case 0:
                {
                    androidx.lifecycle.v1_2 factory = super.p();
                    d7.e_2 entry = ((TripComponent) (q7.a_2) m5.f_2.k(q7.a_2.class, this)).a();
                    // Objects.requireNonNull makes a null superclass factory fail here with
                    // NullPointerException rather than inside q7.f_2.
                    return new q7.f_2((Map) entry.l, Objects.requireNonNull(factory), (p7.a_2) entry.m);
                }
            default:
                {
                    androidx.lifecycle.v1_2 factory = super.p();
                    d7.e_2 entry = ((TripComponent) (q7.a_2) m5.f_2.k(q7.a_2.class, this)).a();
                    return new q7.f_2((Map) entry.l, Objects.requireNonNull(factory), (p7.a_2) entry.m);
                }
        }
    }

    public final r7.b_2 getComponent() {
        switch (variant) {
            case 0:
                // The unlocked check avoids synchronizing once the holder exists. The recheck
                // under the lock ensures that only one r7.b_2 is created when threads race on
                // first use.
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            r7.b_2 holder;
                            switch (variant) {
                                case 0:
                                    holder = new r7.b_2(this);
                                    break;
                                default:
                                    holder = new r7.b_2(this);
                                    break;
                            }
                            componentHolder = holder;
                        }
                    }
                }
                return componentHolder;
            default:
                if (componentHolder == null) {
                    synchronized (lock) {
                        if (componentHolder == null) {
                            r7.b_2 holder;
                            switch (variant) {
                                case 0:
                                    holder = new r7.b_2(this);
                                    break;
                                default:
                                    holder = new r7.b_2(this);
                                    break;
                            }
                            componentHolder = holder;
                        }
                    }
                }
                return componentHolder;
        }
    }

    public final void inject() {
        switch (variant) {
            case 0:
                if (!injected) {
                    injected = true;
                    // The casts throw ClassCastException when b() or this does not match the
                    // variant; getClass fails fast with NullPointerException if b() returned null.
                    FragmentState component = (FragmentState) b();
                    FullscreenActivity activity = (FullscreenActivity) this;
                    component.getClass();
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    AppMarker component = (AppMarker) b();
                    MapsActivity activity = (MapsActivity) this;
                    component.getClass();
                }
                return;
        }
    }
}
