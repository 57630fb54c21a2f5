package app.route;

public final class ViewModelResumeState extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MapViewModel viewModel;
    public Object result;
    public int label;
    public final MapViewModel viewModel2;

    public ViewModelResumeState(MapViewModel viewModel, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.viewModel2 = viewModel;}
    @Override
    public Object invokeSuspend(Object object) {
        this.result = object;
        // The sign bit of label flags a resumed call, so awaitExport continues from its saved state.
        this.label |= Integer.MIN_VALUE;
        return (Object) viewModel2.awaitExport(ViewModelResumeState.this);
    }
}
