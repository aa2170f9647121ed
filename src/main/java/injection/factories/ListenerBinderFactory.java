/*
 * Adapts an Emitter into an EventRelay.Listener; create is a static shortcut for the constructor,
 * and the emitter is kept in source.
 */
package injection.factories;

import events.EventRelay;
import streams.Emitter;

@SuppressWarnings({ "unchecked", "rawtypes" })
public final class ListenerBinderFactory implements EventRelay.Listener {
  public final Emitter source;

  public ListenerBinderFactory(Emitter source) {
    this.source = source;
  }

  public static EventRelay.Listener create(Emitter source) {
    return new ListenerBinderFactory(source);
  }
}
