/*
 * Entry point for performance monitoring. Its constructor hands the app context and the manifest
 * meta-data to shared RemoteConfigManager, TransportManager, GaugeManager and ConfigResolver
 * instances, then takes the collection-enabled state from the transport manager. Without a config
 * holder it wires nothing and turns collection off. getInstance builds the shared instance through
 * the holder's component lookup. Custom attributes live in a concurrent map that is only ever
 * handed out as a copy.
 */
package app.torlalio;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.perf.internal.GaugeManager;
import com.google.firebase.perf.internal.RemoteConfigManager;
import com.google.firebase.perf.util.ImmutableBundle;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import config.ConfigResolver;

import factory.TransportFactoryProvider;

import firebase.FirebaseConfigHolder;

import inject.Provider;

import logging.Logger;

import remoteconfig.RemoteConfigComponent;

import transport.TransportManager;

public class FirebasePerformance {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built object.
     */
    public static volatile FirebasePerformance instance;

    public final ImmutableBundle metadataConfig;
    public final TransportManager transportManager;

    public Logger logger = Logger.getInstance();

    /**
     * Null means no override, and isPerformanceCollectionEnabled then falls back to the holder's
     * data-collection default.
     */
    public Boolean collectionEnabledOverride = null;

    public final Map<String, String> customAttributes = new ConcurrentHashMap<>();

    /**
     * Uses the shared instance of each manager and resolver.
     */
    public FirebasePerformance(FirebaseConfigHolder firebaseApp, Provider<RemoteConfigComponent> remoteConfigProvider,
                               TransportFactoryProvider transportFactoryProvider) {
        this(firebaseApp,
                remoteConfigProvider,
                transportFactoryProvider,
                RemoteConfigManager.getInstance(),
                ConfigResolver.getInstance(),
                TransportManager.getInstance(),
                GaugeManager.getInstance());
    }

    public FirebasePerformance(FirebaseConfigHolder firebaseApp, Provider<RemoteConfigComponent> remoteConfigProvider,
                               TransportFactoryProvider transportFactoryProvider, RemoteConfigManager remoteConfigManager,
                               ConfigResolver configResolver, TransportManager transportManager,
                               GaugeManager gaugeManager) {
        // Null holder: the override is set to FALSE, so collection reports disabled whatever the
        // defaults say. Both final fields must still be assigned before the early return.
        if (firebaseApp == null) {
            this.collectionEnabledOverride = Boolean.FALSE;

            this.transportManager = transportManager;
            this.metadataConfig = new ImmutableBundle(new Bundle());
            return;
        }

        Context appContext = firebaseApp.getApplicationContext();

        // The meta-data is read once here and the same bundle is given to the transport manager.
        ImmutableBundle metadataConfig = readMetadata(appContext);
        this.metadataConfig = metadataConfig;

        remoteConfigManager.setFirebaseRemoteConfigProvider(remoteConfigProvider);

        this.transportManager = transportManager;
        transportManager.setMetadataBundle(metadataConfig);
        transportManager.setApplicationContext(appContext);

        gaugeManager.setApplicationContext(appContext);

        configResolver.setTransportFactoryProvider(transportFactoryProvider);

        // If this gives null, the fallback in isPerformanceCollectionEnabled applies.
        collectionEnabledOverride = transportManager.getCollectionEnabled();

    }

    /**
     * Reads the app's manifest meta-data. A missing package, a NullPointerException on the way, or
     * absent meta-data all give an empty bundle rather than an error.
     */
    public static ImmutableBundle readMetadata(Context context) {
        Bundle metadata = null;

        try {
            ApplicationInfo appInfo =
                    context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(),
                                    PackageManager.GET_META_DATA);

            if (appInfo != null) {
                metadata = appInfo.metaData;
            }

        } catch (PackageManager.NameNotFoundException | NullPointerException e) {
            new StringBuilder().append("No perf enable meta data found ").append(e.getMessage());
        }

        return metadata != null ? new ImmutableBundle(metadata) : new ImmutableBundle();
    }

    public static FirebasePerformance getInstance() {
        if (instance == null) {
            synchronized (FirebasePerformance.class) {
                if (instance == null) {
                    instance = (FirebasePerformance) getInstanceFor(FirebaseConfigHolder.getInstance());
                }
            }
        }
        return instance;
    }

    public boolean isPerformanceCollectionEnabled() {
        if (collectionEnabledOverride != null) {
            return collectionEnabledOverride;
        }

        return FirebaseConfigHolder.getInstance().isDataCollectionDefaultEnabled();
    }

    /**
     * Returns a snapshot copy, so callers can't change the live map and don't see later changes.
     */
    public Map<String, String> getCustomAttributes() {
        return new HashMap<>(customAttributes);
    }

    public static FirebasePerformance getInstanceFor(
            FirebaseConfigHolder app) {
        // Looks the instance up in the holder by class key.
        return (FirebasePerformance) app.get(FirebasePerformance.class);
    }
}
