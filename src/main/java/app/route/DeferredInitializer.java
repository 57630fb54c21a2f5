/*
 * Runs setup work once a context becomes available to an activity, with the work chosen by kind.
 * Kinds 0 and 1 both call inject on the activity, which the constructor requires to be an
 * InjectedActivity. Any other kind installs the AppCompat view factory and calls the delegate's
 * onCreate with the value fetched under the key androidx:appcompat.
 */
package app.route;

public final class DeferredInitializer implements androidx.activity.contextaware.OnContextAvailableListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public DeferredInitializer(InjectedActivity injectedActivity, int kind) {
        this.kind = kind;
        this.activity = injectedActivity;
    }

    @Override
    public final void a() {
        int kind = this.kind;
        androidx.appcompat.app.AppCompatActivity activity = this.activity;
        switch (kind) {
            case 0:
                ((InjectedActivity) activity).inject();
                return;
            case 1:
                ((InjectedActivity) activity).inject();
                return;
            default:
                androidx.appcompat.app.AppCompatDelegate delegate = activity.getDelegate();
                delegate.installViewFactory();
                delegate.onCreate(activity.p.b.a("androidx:appcompat"));
                return;
        }
    }
}
