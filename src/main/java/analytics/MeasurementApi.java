/*
 * Declares an analytics contract: logging events with a bundle of parameters, setting user
 * properties, registering an event callback that returns a user-keys listener, reading the
 * per-package property limit, and reading, adding and clearing conditional user properties. Only
 * the method shapes are fixed here, not any behavior.
 */
package analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;
import java.util.Set;

public interface MeasurementApi {

    interface EventCallback {
        void onEventResult(int code, Bundle params);
    }


    interface UserKeysListener {

        void onUserKeys(Set<String> keys);
    }


    /**
     * Plain mutable record with public fields and no constructor logic. It is the input to
     * addConditionalUserProperty and the element type returned by getConditionalUserProperties;
     * unset longs read 0 and unset references read null.
     */
    class ConditionalUserProperty {
        public String origin;
        public String name;
        public Object value;
        public String triggerEventName;
        public long triggerTimeout;
        public String timedOutEventName;
        public Bundle timedOutEventParams;
        public String triggeredEventName;
        public Bundle triggeredEventParams;
        public long timeToLive;
        public String eventName;
        public Bundle eventParams;
        public long creationTime;
        public boolean active;
        public long lastUpdated;
    }



    void logEvent(String event, String userId, Bundle params);

    void setUserProperty(String event, String userId, Object value);

    UserKeysListener addEventListener(String packageName, EventCallback callback);

    void clearConditionalUserProperty(String event, String userId, Bundle params);

    int getMaxUserProperties(String packageName);

    List<ConditionalUserProperty> getConditionalUserProperties(String containsValue, String fromUser);

    void addConditionalUserProperty(ConditionalUserProperty property);

    Map<String, Object> getUserProperties(boolean b);

}
