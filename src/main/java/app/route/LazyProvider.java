package app.route;

public final class LazyProvider extends g8.j_2 implements f8.a_2 {
    public final int variant;
    public final l.m_2 owner;

    public LazyProvider(l.m_2 owner, int variant) {
        super(0);
        this.variant = variant;
        this.owner = owner;
    }

    /**
     * Evaluated on each call: variant 0 returns owner.p(), any other variant returns owner.i().
     */
    @Override
    public final Object m() {
        int variant = this.variant;
        l.m_2 owner = this.owner;
        switch (variant) {
            case 0:
                return owner.p();
            default:
                return owner.i();
        }
    }
}
