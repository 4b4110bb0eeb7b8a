/*
 * A shared Continuation that ignores every result. It reports the empty coroutine context and
 * resumeWith does nothing, so any success or failure passed to it is dropped.
 */
package app.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {
    public static final EmptyContinuation instance = new EmptyContinuation();
    public static final EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;

    @Override // kotlin.coroutines.Continuation
    public final CoroutineContext getContext() {
        return emptyContext;
    }

    @Override // kotlin.coroutines.Continuation
    public final void resumeWith(Object result) {
    }
}
