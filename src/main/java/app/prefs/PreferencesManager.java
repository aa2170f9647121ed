/*
 * Lazily created singleton that reads and writes ints and longs in SharedPreferences files chosen
 * by name. setContext must be called before any get or put, because every access opens its file
 * through that context. The put methods without a flag always commit at once. The WithCommit
 * variants pick commit, which writes before returning, or apply, which writes in the background.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    public volatile static PreferencesManager instance;
    public Context context;

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check stops two threads from each creating one.
     */
    public static PreferencesManager getInstance() {
        if (instance == null) {
            synchronized (PreferencesManager.class) {
                if (instance == null) {
                    instance = new PreferencesManager();
                }
            }
        }
        return instance;
    }

    public int getInt2(final String prefName, final String property, final int defaultValue) {
        return getPreferences(prefName).getInt(property, defaultValue);
    }

    public long getLong2(final String prefName, final String property, final long defaultValue) {
        return getPreferences(prefName).getLong(property, defaultValue);
    }

    /**
     * Each call looks the file up by name in private mode. A null context here throws
     * NullPointerException.
     */
    public SharedPreferences getPreferences(final String prefName) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Always takes the commit path, so the caller waits until the value is written.
     */
    public void putInt2(final String prefName, final String property, final int value) { putIntWithCommit(prefName, property, value, true); }

    @SuppressLint("ApplySharedPref")
    public void putIntWithCommit(final String prefName, final String property, final int value, boolean commit) {
        if(commit) getPreferences(prefName).edit().putInt(property, value).commit();
        else getPreferences(prefName).edit().putInt(property, value).apply();
    }

    /**
     * Always takes the commit path, like putInt2.
     */
    public void putLong2(final String prefName, final String property, final long value) { putLongWithCommit(prefName, property, value, true); }

    @SuppressLint("ApplySharedPref")
    public void putLongWithCommit(final String prefName, final String property, final long value, boolean commit) {
        if(commit) getPreferences(prefName).edit().putLong(property, value).commit();
        else getPreferences(prefName).edit().putLong(property, value).apply();
    }



}
