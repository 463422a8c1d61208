/*
 * Adapts a SingleSource into an Observable. Each subscription wraps the downstream Observer in a
 * CreateObserver and subscribes that wrapper to the source. The wrapper turns a success into one
 * value followed by completion, and passes errors through. Disposing it, which the downstream can
 * do through the Disposable it receives, also disposes the upstream subscription.
 */
package app.rx.single;

import io.reactivex.internal.disposables.DisposableHelper;

import io.reactivex.internal.observers.DeferredScalarDisposable;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class SingleCreate<T> extends Observable<T> {

    final SingleSource<? extends T> source;

    public SingleCreate(SingleSource<? extends T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        // A new CreateObserver is made per subscription, so no state is shared between
        // subscribers.
        source.subscribe(createObserver(observer));
    }

    public static <T> SingleObserver<T> createObserver(Observer<? super T> s) {
        return new CreateObserver<>(s);
    }

    // Passes the single success value or error on to the downstream observer.
    static final class CreateObserver<T>
            extends DeferredScalarDisposable<T> implements SingleObserver<T> {

        Disposable upstream;

        CreateObserver(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate accepts only the first Disposable; a second onSubscribe is disposed and
            // reported instead of replacing the stored upstream.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                // The downstream receives this wrapper rather than the upstream Disposable, so its
                // dispose() goes through the override below.
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // DeferredScalarDisposable.complete emits the value and then onComplete, unless the
            // wrapper was already disposed.
            complete(value);
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }

        @Override
        public void dispose() {
            super.dispose();
            upstream.dispose();
        }
    }
}
