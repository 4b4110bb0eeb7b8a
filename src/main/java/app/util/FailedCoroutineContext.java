/*
 * Wraps a CoroutineContext together with a Throwable. fold, get, minusKey and plus all forward to
 * the delegate unchanged, so lookups and combination behave as on the delegate while the failure
 * field carries the error. minusKey and plus return the delegate's results rather than a new
 * wrapper, so their results do not hold the failure.
 */
package app.util;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;

import kotlin.jvm.functions.Function2;

public final class FailedCoroutineContext implements CoroutineContext {
    public final Throwable failure;
    public final CoroutineContext delegate;

    public FailedCoroutineContext(CoroutineContext delegate, Throwable failure) {
        this.failure = failure;
        this.delegate = delegate;
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Object fold(Object initial, Function2 operation) {
        return delegate.fold(initial, operation);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final Element get(Key key) {
        return delegate.get(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        return delegate.minusKey(key);
    }

    @Override // kotlin.coroutines.CoroutineContext
    public final CoroutineContext plus(CoroutineContext context) {
        return delegate.plus(context);
    }
}
