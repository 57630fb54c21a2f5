package app.route;

import b8.h_2;
import com.yandex.mapkit.Animation;
import f8.Function2;
import m5.f_2;
import v7.Unit;
import z7.Continuation;

/**
 * Each emission builds a new instance that finishes with Unit. The emitted integer is read and
 * discarded, and the fragment is never changed.
 */
public final class EmptyCoroutineTask extends h_2 implements Function2 {
    public final MapFragment fragment;

    public EmptyCoroutineTask(MapFragment mapFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = mapFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((EmptyCoroutineTask) o(Integer.valueOf(((Number) obj).intValue()), (Continuation) obj2)).q(Unit.a);
    }

    @Override
    public final Continuation o(Object obj, Continuation continuation) {
        EmptyCoroutineTask task = new EmptyCoroutineTask(this.fragment, continuation);
        // The emitted value is not used.
        ((Number) obj).intValue();
        return task;
    }

    @Override
    public final Object q(Object obj) {
        f_2.P(obj);
        Animation animation = MapFragment.SMOOTH_ANIMATION;
        // This only fails on a null fragment; otherwise it has no effect.
        this.fragment.getClass();
        return Unit.a;
    }
}
