package app.route;

public final class DeferredInitializer implements m.b_2 {
    public final int kind;
    public final q.m_2 activity;

    public DeferredInitializer(InjectedActivity injectedActivity, int kind) {
        this.kind = kind;
        this.activity = injectedActivity;
    }

    /**
     * Kinds 0 and 1 both run injection. Any other kind fetches the activity's delegate, calls it,
     * then passes it the value stored under the key "androidx:appcompat".
     */
    @Override
    public final void a() {
        int kind = this.kind;
        q.m_2 activity = this.activity;
        switch (kind) {
            case 0:
                ((InjectedActivity) activity).inject();
                return;
            case 1:
                ((InjectedActivity) activity).inject();
                return;
            default:
                q.s_2 delegate = activity.v();
                delegate.a();
                delegate.d(activity.p.b.a("androidx:appcompat"));
                return;
        }
    }
}
