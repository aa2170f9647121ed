package app.events2;

import java.util.concurrent.Executor;

/**
 * The listener type is ? super T, so a listener for a supertype such as Object can subscribe to T.
 */
public interface EventSubscriber {
    /**
     * Subscribes the {@code listener} for events of the type {@code clazz}.
     */
    <T> void subscribe(Class<T> clazz, EventListener<? super T> listener);

    /**
     * Subscribes the {@code listener} for events of the type {@code clazz}, using the provided
     * {@code executor}.
     */
    <T> void subscribeOnExecutor(
            Class<T> clazz, Executor executor, EventListener<? super T> listener);
}
