/*
 * Holds optional global hooks for RxJava Observable and Single. Assembly hooks may replace a
 * source when it is built, subscribe hooks may replace the observer attached to it, and an error
 * handler receives errors that cannot be delivered. Each hook is a static volatile field read once
 * per call, and a null hook leaves the input unchanged. Hook failures are rethrown as unchecked
 * exceptions, while errors passed to onError go to the handler or, failing that, to the current
 * thread's uncaught exception handler.
 */
package reactive;

import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.util.ExceptionHelper;
import io.reactivex.Single;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;

public final class RxJavaPlugins {

  static volatile Function<? super Observable, ? extends Observable>                    onObservableAssembly;

  static volatile Function<? super Single, ? extends Single>                    onSingleAssembly;

  static volatile BiFunction<? super Observable, ? super Observer, ? extends Observer>                onObservableSubscribe;

  static volatile BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver>   onSingleSubscribe;

  static volatile boolean enabled;

  static volatile Consumer<? super Throwable>                                     onErrorHandler;

  /**
   * Any Throwable from a hook, checked ones included, is rethrown through
   * ExceptionHelper.wrapOrThrow.
   */
  static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
    try {
      return f.apply(t, u);
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  /**
   * Same unchecked rethrow as applyBiFunction, for one-argument hooks, so assembly callers need no
   * throws clause.
   */
  static <T, R> R applyFunction(Function<T, R> f, T t) {
    try {
      return f.apply(t);
    } catch (Throwable ex) {
      throw ExceptionHelper.wrapOrThrow(ex);
    }
  }

  public static <T> Observable<T> assembleObservable(Observable<T> source) {
    // Reading the volatile field into a local once means that a hook cleared by another thread
    // between the null check and the call cannot be null at the call.
    Function f = onObservableAssembly;
    if (f == null) {
      return source;
    }
    return (Observable<T>) applyFunction(f, source);
  }

  public static <T> Single<T> assembleSingle(Single<T> source) {
    Function f = onSingleAssembly;
    if (f == null) {
      return source;
    }
    return (Single<T>) applyFunction(f, source);
  }

  public static void onError(Throwable error) {
    Consumer<? super Throwable> f = onErrorHandler;

    // A null error is replaced by a NullPointerException. Any type not listed in isBugException is
    // wrapped in UndeliverableException.
    if (error == null) {
      error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
    } else {
      if (!isBugException(error)) {
        error = new UndeliverableException(error);
      }
    }

    // If the handler itself throws, its exception is printed and sent to the uncaught handler;
    // control then falls through, and the error itself is printed and sent there too.
    if (f != null) {
      try {
        f.accept(error);
        return;
      } catch (Throwable e) {
        e.printStackTrace();
        rethrowUncaught(e);
      }
    }

    error.printStackTrace();
    rethrowUncaught(error);
  }


  /**
   * Instance checks match subclasses as well, so a NumberFormatException, for example, counts as
   * an IllegalArgumentException and is not wrapped.
   */
  static boolean isBugException(Throwable ex) {
    if (ex instanceof MissingBackpressureException) {
      return true;
    }
    if (ex instanceof IllegalStateException) {
      return true;
    }
    if (ex instanceof NullPointerException) {
      return true;
    }
    if (ex instanceof IllegalArgumentException) {
      return true;
    }
    if (ex instanceof CompositeException) {
      return true;
    }
    return false;
  }

  static void rethrowUncaught(Throwable ex) {
    Thread thread = Thread.currentThread();
    // Thread.getUncaughtExceptionHandler falls back to the thread group when no handler is set, so
    // ex reaches the same place an uncaught throw would.
    thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
  }


  public static <T> Observer<? super T> wrapObserver(Observable<T> source, Observer<? super T> observer) {
    BiFunction<? super Observable, ? super Observer, ? extends Observer> f = onObservableSubscribe;
    if (f != null) {
      return (Observer<? super T>) applyBiFunction(f, source, observer);
    }
    return observer;
  }

  public static <T> SingleObserver<? super T> wrapSingleObserver(Single<T> source, SingleObserver<? super T> observer) {
    BiFunction<? super Single, ? super SingleObserver, ? extends SingleObserver> f = onSingleSubscribe;
    if (f != null) {
      return (SingleObserver<? super T>) applyBiFunction(f, source, observer);
    }
    return observer;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  /**
   * Returns a constant false, whatever the enabled flag holds.
   */
  public static boolean isFusionEnabled() {
    return false;
  }
}
