package app.coroutine

import b8.c_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import m5.f_2

class ParamCoroutine <T>(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    private val block: suspend T.() -> Any?,
    private val receiver: T
) : c_2(completion, context) {

    /**
     * 0 means not started, 1 running, 2 finished; resuming after 2 throws.
     */
    private var state = 0
    @Suppress("UNCHECKED_CAST")
    override fun q(result: Any?): Any? {

        when(state){

            0->{
                state = 1
                f_2.P(result)
                // Passing this as the continuation makes a later suspension resume here in state
                // 1.
                return (block as Function2<T, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1->{
                state = 2
                f_2.P(result)
                return result
            }
            else -> error("This coroutine had already completed")
        }

    }
}
