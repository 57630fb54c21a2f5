package app.route;

public final class MapViewModelContinuation extends b8.c_2 {
    public MapViewModel owner;
    public final MapViewModel viewModel;
    public Object result;
    public int i;

    public MapViewModelContinuation(MapViewModel viewModel, z7.e_2 continuation) {
        super(continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // The sign bit in i marks this as a resumption before loadState is entered again.
        this.i |= Integer.MIN_VALUE;
        return this.viewModel.loadState(this);
    }
}
