/*
 * Runs in one step with no suspension point: it records an AuthProceedAction wrapping the holder's
 * HttpAuthHandler as the pending action, then turns the prompt's visibility state on.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.webview

import com.app.Holder
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/** Keeps the request's proceed action for the prompt's OK and shows the HTTP-auth prompt. */
class AuthDialogCoroutine(private val holder: Holder, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        @Suppress("UNCHECKED_CAST") (AuthDialogCoroutine(holder, completion as Continuation<Any?>) as Continuation<Unit>)

    override fun invoke(value: Any?, completion: Continuation<Any?>): Any? =
        (create(value, completion) as AuthDialogCoroutine).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // A failed result is rethrown here, before any auth state changes.
        result.getOrThrow()
        // Set before the visibility flips, so anything reacting to the prompt showing already
        // finds this request's action.
        AuthState.pendingAction = AuthProceedAction(holder.handler)
        AuthState.promptVisible.value = true
        return Unit
    }
}
