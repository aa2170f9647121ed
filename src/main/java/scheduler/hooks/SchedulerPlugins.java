/*
 * Routes scheduler creation and hand-out through two optional, globally shared hooks.
 * createScheduler calls the callable directly when onInitHandler is unset and otherwise passes the
 * callable to that hook. applyScheduler returns its argument unchanged unless onSchedulerHandler
 * is set. Each handler is read once into a local, so a concurrent change to a volatile field
 * affects only later calls.
 */
package scheduler.hooks;

import java.util.concurrent.Callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Scheduler;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.functions.Function;

/** Optional hooks applied when a scheduler is created from a callable or handed out. */
public final class SchedulerPlugins {

  /**
   * When set, it replaces the direct call in createScheduler: the hook receives the callable
   * itself and decides how to produce the scheduler.
   */
  @Nullable
  public static volatile Function<Callable<Scheduler>, Scheduler> onInitHandler;

  @Nullable
  public static volatile Function<Scheduler, Scheduler> onSchedulerHandler;


  /**
   * Every Throwable from the handler, checked or not, goes through Exceptions.propagate, and
   * its result is thrown.
   */
  @NonNull
  public static <T, R> R applyHook(@Nullable Function<T, R> handler, @NonNull T value) {
    try {
      return handler.apply(value);
    } catch (Throwable ex) {
      // Exceptions.propagate rethrows RuntimeExceptions and Errors as they are and wraps checked
      // exceptions in a RuntimeException, so callers need no throws clause.
      throw Exceptions.propagate(ex);
    }
  }

  @NonNull
  public static Scheduler applyInitHook(@Nullable Function<Callable<Scheduler>, Scheduler> handler,
                                   @NonNull Callable<Scheduler> callable) {
    Scheduler r = applyHook(handler, callable);
    if (r == null) {
      throw new NullPointerException("Scheduler Callable returned null");
    }
    return r;
  }

  @NonNull
  public static Scheduler callScheduler(@NonNull Callable<Scheduler> callable) {
    try {
      // A null from the callable is thrown inside the try, so it also passes through propagate and
      // leaves as the same NullPointerException.
      Scheduler scheduler = callable.call();
      if (scheduler == null) {
        throw new NullPointerException("Scheduler Callable returned null");
      }
      return scheduler;
    } catch (Throwable ex) {
      throw Exceptions.propagate(ex);
    }
  }

  @NonNull
  public static Scheduler createScheduler(@NonNull Callable<Scheduler> scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    Function<Callable<Scheduler>, Scheduler> f = onInitHandler;
    if (f == null) {
      return callScheduler(scheduler);
    }
    return applyInitHook(f, scheduler);
  }

  @NonNull
  public static Scheduler applyScheduler(@NonNull Scheduler scheduler) {
    if (scheduler == null) {
      throw new NullPointerException("scheduler == null");
    }
    Function<Scheduler, Scheduler> f = onSchedulerHandler;
    if (f == null) {
      return scheduler;
    }
    return applyHook(f, scheduler);
  }
}
