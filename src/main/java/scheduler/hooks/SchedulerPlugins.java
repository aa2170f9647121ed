package scheduler.hooks;

import java.util.concurrent.Callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.rx.callback.AppExecutors;

import exceptions.ExceptionHelper;

import functions.ThrowingFunction;

/** Optional hooks applied when a scheduler is created from a callable or handed out. */
public final class SchedulerPlugins {

  @Nullable
  public static volatile ThrowingFunction<Callable<AppExecutors>, AppExecutors> onInitHandler;

  @Nullable
  public static volatile ThrowingFunction<AppExecutors, AppExecutors> onSchedulerHandler;


  /**
   * Every Throwable from the handler, checked or not, goes through ExceptionHelper.propagate, and
   * its result is thrown.
   */
  @NonNull
  public static <T, R> R applyHook(@Nullable ThrowingFunction<T, R> handler, @NonNull T value) {
    try {
      return handler.apply(value);
    } catch (Throwable ex) {
      throw ExceptionHelper.propagate(ex);
    }
  }

  /**
   * The hook receives the callable itself, so it decides whether to invoke it. A null result is
   * rejected.
   */
  @NonNull
  public static AppExecutors applyInitHook(@Nullable ThrowingFunction<Callable<AppExecutors>, AppExecutors> handler,
                                   @NonNull Callable<AppExecutors> callable) {
    AppExecutors r = applyHook(handler, callable);
    if (r == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return r;
  }

  @NonNull
  public static AppExecutors callScheduler(@NonNull Callable<AppExecutors> callable) {
    try {
      AppExecutors scheduler = callable.call();
      // This NullPointerException is thrown inside the try, so it also passes through propagate.
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      throw ExceptionHelper.propagate(ex);
    }
  }

  @NonNull
  public static AppExecutors createScheduler(@NonNull Callable<AppExecutors> scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    // The volatile field is read once, so a concurrent change cannot swap handlers between the
    // check and the call.
    ThrowingFunction<Callable<AppExecutors>, AppExecutors> f = onInitHandler;
    if (f == null) {
      return callScheduler(scheduler);
    }
    return applyInitHook(f, scheduler);
  }

  @NonNull
  public static AppExecutors applyScheduler(@NonNull AppExecutors scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    ThrowingFunction<AppExecutors, AppExecutors> f = onSchedulerHandler;
    if (f == null) {
      // With no hook installed, the same instance is returned.
      return scheduler;
    }
    return applyHook(f, scheduler);
  }
}
