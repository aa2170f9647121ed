/*
 * Adapts an EventStreamSource into an OnSubscribe: each subscribe call passes the stored receiver
 * and the new listener emitter to the static EventStreamSource.emitEvents.
 */
package injection.factories;

import streams.Emitter;
import streams.OnSubscribe;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ListenerRegistrationFactory implements OnSubscribe {
  public final EventStreamSource receiver;

  public ListenerRegistrationFactory(EventStreamSource receiver) {
    this.receiver = receiver;
  }

  public static OnSubscribe create(EventStreamSource receiver) {
    return new ListenerRegistrationFactory(receiver);
  }

  @Override
  public void subscribe(Emitter listener) {
    EventStreamSource.emitEvents(receiver, listener);
  }
}
