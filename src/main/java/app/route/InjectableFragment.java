/*
 * Serves six concrete fragment subclasses through one abstract class, picking one branch per
 * method from the index given to the constructor. Each branch wires the fragment to a component
 * manager and to a wrapped context. The context wrapper is built lazily from the superclass
 * context, the component manager is created once under a lock, and injection runs at most once per
 * instance. C and D follow the same order: build the wrapper if it is absent, then inject.
 * Injection asks b() for the component, which creates the manager on first use. m() and J hand out
 * that wrapper in place of the plain superclass context or inflater.
 */
package app.route;

import alexander.tolmachev.mycronygps.MapsGoogleFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

/**
 * Base fragment shared by several injected fragments; {@code fragmentIndex} selects the concrete
 * subclass whose injector is used.
 */
public abstract class InjectableFragment extends androidx.fragment.app.Fragment implements t7.b_2 {
    /**
     * Wrapper built from the superclass context and this fragment. It is null until the first
     * ensureContext call and is not reset anywhere here, so later calls reuse the same object.
     */
    public r7.l_2 componentContext;
    /**
     * Result of m5.f_2.y for the superclass context, taken in the same step that built the
     * wrapper. It can be true only once the wrapper exists, which lets m() return the wrapper even
     * when super.m() is null.
     */
    public boolean contextInjected;
    /**
     * Volatile so that the double-checked creation in getComponentManager makes a fully built
     * manager visible to threads that read the field without taking the lock.
     */
    public volatile r7.g_2 componentManager;
    /**
     * Picks the branch in every switch. Values 0 to 4 map to the fragment classes cast in
     * injectOnce, and any other value maps to RoutesFragment. The index must match the actual
     * subclass, or the cast in injectOnce throws ClassCastException.
     */
    public final int fragmentIndex;
    /**
     * Monitor for creating componentManager, one per instance. It is assigned in the constructor,
     * so it exists before any getComponentManager call can synchronize on it.
     */
    public final Object lock;
    /**
     * Guards injectOnce. It is set to true before the injector is fetched, so an injection that
     * throws is not retried on a later call.
     */
    public boolean injected;

    /**
     * Passes e6.a_2.l a condition and a message. The condition is true when no wrapper exists yet,
     * or when r7.g_2.c of the existing wrapper is the very same activity object (a reference
     * comparison). Only after that are the wrapper built and injection run, so a first call always
     * meets the condition.
     */
    @Override
    public final void C(Activity activity) {
        switch (fragmentIndex) {
            case 0: {
                // P is set before the check. Every index runs the same steps, and they differ only
                // in which ensureContext variant they call; all variants do identical work.
                P = true;
                r7.l_2 contextWrapper = componentContext;
                e6.a_2.l((contextWrapper == null || r7.g_2.c(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextZero();
                injectOnce();
                break;
            }
            case 1: {
                P = true;
                r7.l_2 contextWrapper = componentContext;
                e6.a_2.l((contextWrapper == null || r7.g_2.c(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextOne();
                injectOnce();
                break;
            }
            case 2: {
                P = true;
                r7.l_2 componentContext = this.componentContext;
                e6.a_2.l((componentContext == null || r7.g_2.c(componentContext) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextTwo();
                injectOnce();
                break;
            }
            case 3: {
                P = true;
                r7.l_2 wrapper = componentContext;
                e6.a_2.l((wrapper == null || r7.g_2.c(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextThree();
                injectOnce();
                break;
            }
            case 4: {
                P = true;
                r7.l_2 contextWrapper1 = componentContext;
                // The same condition as the other cases, written by De Morgan's law: false only
                // when a wrapper exists and r7.g_2.c maps it to a different activity.
                e6.a_2.l(contextWrapper1 != null && r7.g_2.c(contextWrapper1) != activity ? false : true, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextFour();
                injectOnce();
                break;
            }
            default: {
                P = true;
                r7.l_2 contextWrapper = componentContext;
                e6.a_2.l((contextWrapper == null || r7.g_2.c(contextWrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextDefault();
                injectOnce();
                break;
            }
        }
    }

    /**
     * The superclass call comes first, and the wrapper is built after it from whatever super.m()
     * returns at that point. Injection follows and is skipped when it has already happened.
     */
    @Override
    public void D(Context context) {
        switch (fragmentIndex) {
            case 0:
                super.D(context);
                ensureContextZero();
                injectOnce();
                break;
            case 1:
                super.D(context);
                ensureContextOne();
                injectOnce();
                break;
            case 2:
                super.D(context);
                ensureContextTwo();
                injectOnce();
                break;
            case 3:
                super.D(context);
                ensureContextThree();
                injectOnce();
                break;
            case 4:
                super.D(context);
                ensureContextFour();
                injectOnce();
                break;
            default:
                super.D(context);
                ensureContextDefault();
                injectOnce();
                break;
        }
    }

    /**
     * Each call wraps the superclass inflater in a new r7.l_2 around that inflater and this
     * fragment, then returns a clone bound to it. Views inflated through the clone therefore
     * receive the wrapper as their context, and no wrapper is reused between calls.
     */
    @Override
    public final LayoutInflater J(Bundle bundle) {
        switch (fragmentIndex) {
            case 0: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
            case 1: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
            case 2: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
            case 3: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
            case 4: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
            default: {
                LayoutInflater layoutInflater = super.J(bundle);
                return layoutInflater.cloneInContext(new r7.l_2(layoutInflater, this));
            }
        }
    }

    /**
     * Delegates to b() of the component manager. Reaching it through getComponentManager creates
     * the manager on first use, so injectOnce needs no separate setup step.
     */
    @Override
    public final Object b() {
        switch (fragmentIndex) {
            case 0:
                return this.getComponentManager().b();
            case 1:
                return this.getComponentManager().b();
            case 2:
                return this.getComponentManager().b();
            case 3:
                return this.getComponentManager().b();
            case 4:
                return this.getComponentManager().b();
            default:
                return this.getComponentManager().b();
        }
    }

    /**
     * Double-checked lazy creation. The unlocked null check skips the monitor once the manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     * Indexes 0 and 1 reach the same logic through the private helpers below.
     */
    public final r7.g_2 getComponentManager() {
        switch (fragmentIndex) {
            case 0:
                return this.lazyComponentManager();
            case 1:
                return this.lazyComponentManagerB();
            case 2:
                if (this.componentManager == null) {
                    Object lockRef = this.lock;
                    Object monitor = lockRef;
                    synchronized (monitor) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }
                // The result is never null: by this point either the field was already set, or
                // createComponentManager has just stored a new instance.
                return this.componentManager;
            case 3:
                if (this.componentManager == null) {
                    Object lockRef = this.lock;
                    Object monitor = lockRef;
                    synchronized (monitor) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }
                return this.componentManager;
            case 4:
                if (this.componentManager == null) {
                    Object lockRef = this.lock;
                    Object monitor = lockRef;
                    synchronized (monitor) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }

                return this.componentManager;
            default:
                if (this.componentManager == null) {
                    Object lockRef = this.lock;
                    Object monitor = lockRef;
                    synchronized (monitor) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }
                return this.componentManager;
        }
    }

    /**
     * Builds a new r7.g_2 around this fragment on each call. The locked sections call it only
     * while the field is null, so the stored manager is created once per fragment.
     */
    public final r7.g_2 createComponentManager() {
        switch (fragmentIndex) {
            case 0:
                return new r7.g_2(this);
            case 1:
                return new r7.g_2(this);
            case 2:
                return new r7.g_2(this);
            case 3:
                return new r7.g_2(this);
            case 4:
                return new r7.g_2(this);
            default:
                return new r7.g_2(this);
        }
    }

    /**
     * The same double-checked creation as in getComponentManager, used for index 0;
     * lazyComponentManagerB serves index 1 in the same way.
     */
    private final r7.g_2 lazyComponentManager() {
        if (this.componentManager == null) {
            Object lockRef = this.lock;
            Object monitor = lockRef;
            synchronized (monitor) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private final r7.g_2 lazyComponentManagerB() {
        if (this.componentManager == null){
            Object lockRef = this.lock;
            Object monitor = lockRef;
            synchronized (monitor) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Runs only while no wrapper exists. Later calls change neither field, even if super.m() has
     * changed since then.
     */
    public final void ensureContextZero() {
        if (this.componentContext == null){
            this.componentContext = new r7.l_2(super.m(), this);
            // Computed from the same super.m() that the wrapper was built from, so the flag always
            // describes the context behind the current wrapper.
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    public final void ensureContextOne() {
        if (this.componentContext == null) {
            this.componentContext = new r7.l_2(super.m(), this);
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    public final void ensureContextTwo() {
        if (this.componentContext == null){
            this.componentContext = new r7.l_2(super.m(), this);
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    public final void ensureContextThree() {
        if (this.componentContext == null) {
            this.componentContext = new r7.l_2(super.m(), this);
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    public final void ensureContextFour() {
        if (this.componentContext == null){
            this.componentContext = new r7.l_2(super.m(), this);
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    public final void ensureContextDefault() {
        if (this.componentContext == null) {
            this.componentContext = new r7.l_2(super.m(), this);
            this.contextInjected = m5.f_2.y(super.m());
        }
    }

    /**
     * Example: a fragment built with index 3 casts b() to ResultsFragment_GeneratedInjector and
     * itself to ResultsFragment. An index of 7 falls through to the default branch and expects a
     * RoutesFragment.
     */
    public final void injectOnce() {
        switch (fragmentIndex) {
            case 0:
                if (!this.injected) {
                    this.injected = true;
                    CameraFragment_GeneratedInjector injector = (CameraFragment_GeneratedInjector) this.b();
                    CameraFragment fragment = (CameraFragment) this;
                    // getClass() throws NullPointerException when b() returned null, so a null
                    // component stops injection at this point.
                    injector.getClass();
                }
                break;
            case 1:
                if (!this.injected) {
                    this.injected = true;
                    MapsGoogleFragment_GeneratedInjector injector = (MapsGoogleFragment_GeneratedInjector) this.b();
                    MapsGoogleFragment fragment = (MapsGoogleFragment) this;
                    injector.getClass();
                }
                break;
            case 2:
                if (!this.injected) {
                    this.injected = true;
                    MapFragment_GeneratedInjector injector = (MapFragment_GeneratedInjector) this.b();
                    MapFragment fragment = (MapFragment) this;
                    injector.getClass();
                }
                break;
            case 3:
                if (!this.injected) {
                    this.injected = true;
                    ResultsFragment_GeneratedInjector injector = (ResultsFragment_GeneratedInjector) this.b();
                    ResultsFragment fragment = (ResultsFragment) this;
                    injector.getClass();
                }
                break;
            case 4:
                if (!this.injected) {
                    this.injected = true;
                    CoordinatesFragment_GeneratedInjector injector = (CoordinatesFragment_GeneratedInjector) this.b();
                    CoordinatesFragment fragment = (CoordinatesFragment) this;
                    injector.getClass();
                }
                break;
            default:
                if (!this.injected) {
                    this.injected = true;
                    RoutesFragment_GeneratedInjector injector = (RoutesFragment_GeneratedInjector) this.b();
                    RoutesFragment fragment = (RoutesFragment) this;
                    injector.getClass();
                }
                break;
        }
    }

    /**
     * Has three outcomes. With a superclass context, the wrapper is returned, built first if
     * needed. With a null superclass context and contextInjected true, the existing wrapper is
     * still returned. Otherwise the result is null. Example: a wrapper built while m5.f_2.y gave
     * false leaves contextInjected false, so a later null super.m() yields null.
     */
    @Override
    public final Context m() {
        switch (fragmentIndex) {
            case 0:
                if (super.m() == null) {
                    if (this.contextInjected) {
                        this.ensureContextZero();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextZero();
                    return (Context)this.componentContext;
                }
            case 1:
                if (super.m() == null) {
                    if (this.contextInjected) {
                        this.ensureContextOne();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextOne();
                    return (Context)this.componentContext;
                }
            case 2:
                if (super.m() == null) {
                    if (this.contextInjected) {
                        this.ensureContextTwo();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextTwo();
                    return (Context)this.componentContext;
                }
            case 3:
                if (super.m() == null) {
                    if (this.contextInjected) {
                        this.ensureContextThree();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextThree();
                    return (Context)this.componentContext;
                }
            case 4:
                if (super.m() == null){
                    if (this.contextInjected) {
                        this.ensureContextFour();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextFour();
                    return (Context)this.componentContext;
                }
            default:
                if (super.m() == null) {
                    if (this.contextInjected) {
                        this.ensureContextDefault();
                        return (Context)this.componentContext;
                    } else {
                        return null;
                    }
                } else {
                    this.ensureContextDefault();
                    return (Context)this.componentContext;
                }
        }
    }

    /**
     * Passes this fragment and the superclass result to o5.g_2.j and returns whatever it gives.
     * The call is the same for every index.
     */
    @Override
    public final androidx.lifecycle.v1_2 n() {
        switch (fragmentIndex) {
            case 0:
                return o5.g_2.j(this, super.n());
            case 1:
                return o5.g_2.j(this, super.n());
            case 2:
                return o5.g_2.j(this, super.n());
            case 3:
                return o5.g_2.j(this, super.n());
            case 4:
                return o5.g_2.j(this, super.n());
            default:
                return o5.g_2.j(this, super.n());
        }
    }

    /**
     * fragmentIndex is fixed here for the fragment's lifetime. injected starts false, so the first
     * injectOnce call performs the injection.
     */
    public InjectableFragment(int fragmentIndex) {
        super();
        this.fragmentIndex = fragmentIndex;
        this.lock = new Object();
        this.injected = false;
    }
}
