/*
 * Process-wide in-memory cache of ProfileInfo keyed by user id, reached through a lazily created
 * singleton; profiles appear only through putProfile and are evicted least-recently-used.
 */
package app.profile;

import com.dorrimex.android.profile.data.ProfileInfo;

import session.UserSession;

import androidx.collection.LruCache;

public class ProfileCache {

    public LruCache<String, ProfileInfo> cache;
    public static volatile ProfileCache instance;

    public ProfileCache() {
        // Holds at most 30 profiles; adding a 31st evicts the one least recently read or written.
        cache = new LruCache<>(30);
    }

    public static ProfileCache getInstance() {
        // Double-checked locking; the volatile field makes a fully built instance visible to other
        // threads after the locked check.
        if (instance == null) {
            synchronized (ProfileCache.class) {
                if (instance == null) {
                    instance = new ProfileCache();
                }
            }
        }
        return instance;
    }

    public ProfileInfo getProfile(String userId) {
        return cache.get(userId);
    }

    /**
     * The key comes from the current session, so the result changes when the logged-in user
     * changes, and is null if that profile was never put or was evicted.
     */
    public ProfileInfo getCurrentProfile() {
        return cache.get(UserSession.getUserId());
    }

    public void putProfile(String userId, ProfileInfo profile) {
        cache.put(userId, profile);
    }

}
