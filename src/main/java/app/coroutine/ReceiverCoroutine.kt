/*
 * Works like ParamCoroutine but on RestrictedContinuationImpl, which takes no context. That suits
 * restricted suspend blocks, which may suspend only through their receiver's own members.
 */
package app.coroutine

import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.ResultKt

// Starts the receiver block on the first resume and passes the result through on the second one
class ReceiverCoroutine<T, R>(
    private val receiver: T,
    completion: Continuation<Any?>,
    private val block: suspend T.() -> R
) : RestrictedContinuationImpl(completion) {

    /**
     * The value is 0 before the block, 1 after it is called and 2 after the result is returned.
     */
    private var state = 0
    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? {

        when(state){

            0->{
                state = 1
                ResultKt.throwOnFailure(result)
                // The cast calls the suspend lambda with this continuation, so a suspended block
                // later resumes this object into state 1.
                return (block as Function2<T, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1->{
                state = 2
                ResultKt.throwOnFailure(result)
                return result
            }
            else -> error("This coroutine had already completed")
        }

    }
}
