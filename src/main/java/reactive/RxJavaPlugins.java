package reactive;

import failures.BackpressureException;
import failures.CompositeFailure;
import failures.UndeliverableFailure;
import functions.BiFunction;
import functions.Consumer;
import functions.QueryMapper;
import helpers.ExceptionHelper;
import streams.ActivityInjectionTarget;
import streams.ItemStream;
import streams.Observer;
import streams.SingleObserver;

/**
 * These are global hooks for assembly, subscription and error handling. Each hook is read into a
 * local once, so a concurrent change cannot swap it between the null check and the call.
 */
public final class RxJavaPlugins {

  static volatile QueryMapper<? super ItemStream, ? extends ItemStream>                    onObservableAssembly;

  static volatile QueryMapper<? super ActivityInjectionTarget, ? extends ActivityInjectionTarget>                    onSingleAssembly;

  static volatile BiFunction<? super ItemStream, ? super Observer, ? extends Observer>                onObservableSubscribe;

  static volatile BiFunction<? super ActivityInjectionTarget, ? super SingleObserver, ? extends SingleObserver>   onSingleSubscribe;

  static volatile boolean enabled;

  static volatile Consumer<? super Throwable>                                     onErrorHandler;

  /**
   * Any Throwable from a hook, checked ones included, is rethrown through
   * ExceptionHelper.propagate.
   */
  static <T, U, R> R applyBiFunction(BiFunction<T, U, R> f, T t, U u) {
    try {
      return f.apply(t, u);
    } catch (Throwable ex) {
      throw ExceptionHelper.propagate(ex);
    }
  }

  static <T, R> R applyFunction(QueryMapper<T, R> f, T t) {
    try {
      return f.apply(t);
    } catch (Throwable ex) {
      throw ExceptionHelper.propagate(ex);
    }
  }

  public static <T> ItemStream<T> assembleObservable(ItemStream<T> source) {
    QueryMapper f = onObservableAssembly;
    if (f == null) {
      return source;
    }
    return (ItemStream<T>) applyFunction(f, source);
  }

  public static <T> ActivityInjectionTarget<T> assembleSingle(ActivityInjectionTarget<T> source) {
    QueryMapper f = onSingleAssembly;
    if (f == null) {
      return source;
    }
    return (ActivityInjectionTarget<T>) applyFunction(f, source);
  }

  public static void onError(Throwable error) {
    Consumer<? super Throwable> f = onErrorHandler;

    // A null error is replaced by a NullPointerException. Any type not listed in isBugException is
    // wrapped in UndeliverableFailure.
    if (error == null) {
      error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
    } else {
      if (!isBugException(error)) {
        error = new UndeliverableFailure(error);
      }
    }

    // If the handler itself throws, that exception is printed and sent to the uncaught handler
    // instead of the original.
    if (f != null) {
      try {
        f.accept(error);
        return;
      } catch (Throwable e) {
        e.printStackTrace();
        rethrowUncaught(e);
      }
    }

    // When no handler is set, the error is printed and passed to the current thread's uncaught
    // exception handler.
    error.printStackTrace();
    rethrowUncaught(error);
  }


  /**
   * These types are delivered unwrapped, while every other type gets wrapped.
   */
  static boolean isBugException(Throwable ex) {
    if (ex instanceof BackpressureException) {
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
    if (ex instanceof CompositeFailure) {
      return true;
    }
    return false;
  }

  static void rethrowUncaught(Throwable ex) {
    Thread thread = Thread.currentThread();
    thread.getUncaughtExceptionHandler().uncaughtException(thread, ex);
  }


  public static <T> Observer<? super T> wrapObserver(ItemStream<T> source, Observer<? super T> observer) {
    BiFunction<? super ItemStream, ? super Observer, ? extends Observer> f = onObservableSubscribe;
    if (f != null) {
      return (Observer<? super T>) applyBiFunction(f, source, observer);
    }
    return observer;
  }

  public static <T> SingleObserver<? super T> wrapSingleObserver(ActivityInjectionTarget<T> source, SingleObserver<? super T> observer) {
    BiFunction<? super ActivityInjectionTarget, ? super SingleObserver, ? extends SingleObserver> f = onSingleSubscribe;
    if (f != null) {
      return (SingleObserver<? super T>) applyBiFunction(f, source, observer);
    }
    return observer;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isFusionEnabled() {
    // Fusion is always reported as disabled.
    return false;
  }
}
