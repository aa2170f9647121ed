package com.dorrimex.android.spray.data;

import search.SearchHistoryDao_Impl;
import search.SearchHistoryRepository;

import app.spray.data.SprayDaoImpl;
import app.spray.data.SprayRepository;

import d4.g_2;
import d4.h_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import z3.a0_2;
import z3.n_2;

/**
 * Database implementation holding the searchHistory and spray tables, with lazily created
 * repositories. The field names are swapped against their types: sprayDao holds the search history
 * repository.
 */
public final class SprayDatabase_Impl extends SprayDatabase {
    public volatile SearchHistoryRepository sprayDao;

    public volatile SprayRepository searchHistoryDao;

    @Override
    public h_2 i(n_2 config) {
        // The 3 passed here is the schema version. The identity hash must match the value written
        // into room_master_table below, or opening the database fails the identity check.
        final a0_2 _openCallback = new a0_2(config, new a0_2.a_2(3) {
            @Override
            public void a(final g_2 db) {
                db.H("CREATE TABLE IF NOT EXISTS `searchHistory` (`title` TEXT NOT NULL, PRIMARY KEY(`title`))");
                db.H("CREATE TABLE IF NOT EXISTS `spray` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `avatar` TEXT, `nickname` TEXT, `privacy` INTEGER NOT NULL, `content` TEXT, `createTime` INTEGER NOT NULL, `isEdit` INTEGER NOT NULL, `uri` TEXT, `resourceId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `externalUrl` TEXT, `sportyRefId` TEXT, `uploadedImageUrl` TEXT, `metaHeadline` TEXT, `metaThumbnailUrl` TEXT, `uploadedVideoUrl` TEXT, `uploadedVideoThumbnailUrl` TEXT, `mediaList` TEXT, PRIMARY KEY(`id`))");
                db.H("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the single fixed row holding the identity hash that is compared on
                // each open.
                db.H("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f31a7dd208eeaac68815aab7b0dba327')");
            }

            @Override
            public void b(final g_2 db) {
                // Drops every table and then notifies the registered callbacks; used when the
                // existing schema cannot be kept.
                db.H("DROP TABLE IF EXISTS `searchHistory`");
                db.H("DROP TABLE IF EXISTS `spray`");
                if (SprayDatabase_Impl.this.h != null) {
                    int _size = SprayDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(final g_2 db) {
                if (SprayDatabase_Impl.this.h != null) {
                    int _size = SprayDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final g_2 db) {
                // The open database is stored before callbacks run, so a callback may already
                // issue queries.
                SprayDatabase_Impl.this.a = db;
                SprayDatabase_Impl.this.w(db);
                if (SprayDatabase_Impl.this.h != null) {
                    int _size = SprayDatabase_Impl.this.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(final g_2 db) {
            }

            @Override
            public void f(final g_2 db) {
                // Runs before validation and migration; the helper is called with the database and
                // its effect lies outside this class.
                b4.c_2.a(db);
            }

            @Override
            public a0_2.b_2 g(final g_2 db) {
                // Schema validation: the expected columns must equal what is read from the live
                // table, otherwise a failure carrying both descriptions is returned.
                final HashMap<String, b4.g_2.a_2> _columnsSearchHistory = new HashMap<String, b4.g_2.a_2>(1);
                // The fourth argument is the primary-key position, counted from 1; 0 means the
                // column is not part of the key.
                _columnsSearchHistory.put("title", new b4.g_2.a_2("title", "TEXT", true, 1, null, 1));
                final HashSet<b4.g_2.b_2> _foreignKeysSearchHistory = new HashSet<b4.g_2.b_2>(0);
                final HashSet<b4.g_2.d_2> _indicesSearchHistory = new HashSet<b4.g_2.d_2>(0);
                final b4.g_2 _infoSearchHistory = new b4.g_2("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final b4.g_2 _existingSearchHistory = b4.g_2.a(db, "searchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new a0_2.b_2(false, "searchHistory(com.dorrimex.android.spray.data.searchnews.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // Nineteen columns, matching the CREATE TABLE statement above. A column added to
                // one place must be added to both, or validation fails.
                final HashMap<String, b4.g_2.a_2> _columnsSpray = new HashMap<String, b4.g_2.a_2>(19);
                _columnsSpray.put("id", new b4.g_2.a_2("id", "TEXT", true, 1, null, 1));
                _columnsSpray.put("userId", new b4.g_2.a_2("userId", "TEXT", true, 0, null, 1));
                _columnsSpray.put("avatar", new b4.g_2.a_2("avatar", "TEXT", false, 0, null, 1));
                _columnsSpray.put("nickname", new b4.g_2.a_2("nickname", "TEXT", false, 0, null, 1));
                _columnsSpray.put("privacy", new b4.g_2.a_2("privacy", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("content", new b4.g_2.a_2("content", "TEXT", false, 0, null, 1));
                _columnsSpray.put("createTime", new b4.g_2.a_2("createTime", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("isEdit", new b4.g_2.a_2("isEdit", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("uri", new b4.g_2.a_2("uri", "TEXT", false, 0, null, 1));
                _columnsSpray.put("resourceId", new b4.g_2.a_2("resourceId", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("type", new b4.g_2.a_2("type", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("externalUrl", new b4.g_2.a_2("externalUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("sportyRefId", new b4.g_2.a_2("sportyRefId", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedImageUrl", new b4.g_2.a_2("uploadedImageUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("metaHeadline", new b4.g_2.a_2("metaHeadline", "TEXT", false, 0, null, 1));
                _columnsSpray.put("metaThumbnailUrl", new b4.g_2.a_2("metaThumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedVideoUrl", new b4.g_2.a_2("uploadedVideoUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedVideoThumbnailUrl", new b4.g_2.a_2("uploadedVideoThumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("mediaList", new b4.g_2.a_2("mediaList", "TEXT", false, 0, null, 1));
                final HashSet<b4.g_2.b_2> _foreignKeysSpray = new HashSet<b4.g_2.b_2>(0);
                final HashSet<b4.g_2.d_2> _indicesSpray = new HashSet<b4.g_2.d_2>(0);
                final b4.g_2 _infoSpray = new b4.g_2("spray", _columnsSpray, _foreignKeysSpray, _indicesSpray);
                final b4.g_2 _existingSpray = b4.g_2.a(db, "spray");
                if (!_infoSpray.equals(_existingSpray)) {
                    return new a0_2.b_2(false, "spray(com.dorrimex.android.spray.data.interact.Spray).\n"
                            + " Expected:\n" + _infoSpray + "\n"
                            + " Found:\n" + _existingSpray);
                }
                return new a0_2.b_2(true, null);
            }
        }, "f31a7dd208eeaac68815aab7b0dba327", "5872c7a5f8f7d87bfc4c1c2abe0348d3");
        // Combines the context and name from config with the open callback, then builds the helper
        // through the configured factory.
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.b).c(config.c).b(_openCallback).a();
        return config.a.a(_sqliteConfig);
    }

    @Override
    public androidx.room.c_2 h() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tables tracked for invalidation; queries observing them are notified when they change.
        return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "searchHistory","spray");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryRepository.class, SearchHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SprayRepository.class, SprayDaoImpl.getRequiredTypeConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends a4.a_2>> p() {
        final HashSet<Class<? extends a4.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends a4.a_2>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<a4.b_2> k(
            final Map<Class<? extends a4.a_2>, a4.a_2> autoMigrationSpecsMap) {
        // No automatic migrations are defined, so any version change relies on migrations supplied
        // elsewhere or on dropping the tables.
        return Arrays.asList();
    }

    @Override
    public SearchHistoryRepository getSprayDao() {
        // Double-checked locking: the volatile read skips the lock once the field is set, and the
        // check inside the lock stops two threads from each creating an instance.
        if (sprayDao != null) {
            return sprayDao;
        } else {
            synchronized(this) {
                if(sprayDao == null) {
                    sprayDao = new SearchHistoryDao_Impl(this);
                }
                return sprayDao;
            }
        }
    }

    @Override
    public SprayRepository getInteractionDao() {
        // Same lazy, lock-guarded creation as above, using the other field.
        if (searchHistoryDao != null) {
            return searchHistoryDao;
        } else {
            synchronized(this) {
                if(searchHistoryDao == null) {
                    searchHistoryDao = new SprayDaoImpl(this);
                }
                return searchHistoryDao;
            }
        }
    }
}
