/*
 * Plays one sound through the MediaActionSound held by a MapViewModel: FOCUS_COMPLETE when playing
 * is true, SHUTTER_CLICK when false. invoke makes a fresh instance through create, carrying over
 * the view model and flag, and runs its body once with Unit without suspending.
 */
package app.route;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PlaySoundCoroutine extends SuspendLambda implements Function2<Object, Object, Object>
{

    /**
     * Fixed at construction and passed on to each instance create makes.
     */
    public final boolean playing;
    public final MapViewModel soundHolder;


    public PlaySoundCoroutine(MapViewModel soundHolder, Continuation completion, boolean playing)
    {
        // Arity 2 matches the two-argument invoke.
        super(2, completion);
        this.playing = playing;
        this.soundHolder = soundHolder;
    }

    @Override
    public final Object invoke(Object p1, Object p2)
    {
        // create ignores p1, so only the continuation reaches the new instance.
        PlaySoundCoroutine coro = (PlaySoundCoroutine) create(p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coro.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object p1, Continuation p2)
    {
        MapViewModel soundHolder = this.soundHolder;
        boolean playing = this.playing;
        return new PlaySoundCoroutine(soundHolder, p2, playing);
    }

    @Override
    public final Object invokeSuspend(Object arg0)
    {
        ResultKt.throwOnFailure(arg0);
        boolean flag = playing;
        MapViewModel soundHolder = this.soundHolder;
        if (flag)
        {
            soundHolder.mediaSound.play(android.media.MediaActionSound.FOCUS_COMPLETE);
        } else
        {
            soundHolder.mediaSound.play(android.media.MediaActionSound.SHUTTER_CLICK);
        }
        return Unit.INSTANCE;
    }
}
