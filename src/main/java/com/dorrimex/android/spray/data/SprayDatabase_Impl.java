/*
 * Room database implementation holding two tables, searchHistory and spray, at schema version 3.
 * createOpenHelper wires a delegate that Room calls to create the tables on a new database, to
 * drop them on destructive migration and to check the live schema against the expected columns on
 * each open. onOpen then stores the handle and starts the invalidation tracker over both tables.
 * Both DAO getters create their implementations lazily with double-checked locking on this
 * instance and hand the same object to every caller. clearAllTables empties both tables in one
 * transaction and then compacts the file.
 */
package com.dorrimex.android.spray.data;

import search.SearchHistoryDao_Impl;
import search.SearchHistoryRepository;

import app.spray.data.SprayDaoImpl;
import app.spray.data.SprayRepository;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

public final class SprayDatabase_Impl extends SprayDatabase {
    /**
     * Holds the instance that getSprayDao creates, and is volatile so the unlocked read in that
     * getter sees only a fully constructed object.
     */
    public volatile SearchHistoryRepository sprayDao;

    /**
     * Filled by getInteractionDao, which stores a SprayDaoImpl here using the same lazy pattern.
     */
    public volatile SprayRepository searchHistoryDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 3 is the schema version Room compares with the stored one to decide on
        // migration. The two strings passed at the end are the identity hash, which must match the
        // value createAllTables writes, and a legacy hash that Room also accepts.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // title is the whole primary key, so each search title can appear only once.
                db.execSQL("CREATE TABLE IF NOT EXISTS `searchHistory` (`title` TEXT NOT NULL, PRIMARY KEY(`title`))");
                // Every column here must appear in onValidateSchema with the same type,
                // nullability and key position, or opening fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `spray` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `avatar` TEXT, `nickname` TEXT, `privacy` INTEGER NOT NULL, `content` TEXT, `createTime` INTEGER NOT NULL, `isEdit` INTEGER NOT NULL, `uri` TEXT, `resourceId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `externalUrl` TEXT, `sportyRefId` TEXT, `uploadedImageUrl` TEXT, `metaHeadline` TEXT, `metaThumbnailUrl` TEXT, `uploadedVideoUrl` TEXT, `uploadedVideoThumbnailUrl` TEXT, `mediaList` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash that Room compares with the first hash argument on each
                // open, and if they differ Room refuses to open the database.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f31a7dd208eeaac68815aab7b0dba327')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Runs on destructive migration: it drops both tables and then notifies each
                // registered callback.
                db.execSQL("DROP TABLE IF EXISTS `searchHistory`");
                db.execSQL("DROP TABLE IF EXISTS `spray`");
                // mCallbacks may be null when no callbacks were added, hence the guard here and in
                // the other lifecycle methods.
                if (SprayDatabase_Impl.this.mCallbacks != null) {
                    int _size = SprayDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (SprayDatabase_Impl.this.mCallbacks != null) {
                    int _size = SprayDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // Stores the open handle and starts the invalidation tracker before any callback
                // runs, so callbacks see a ready database.
                SprayDatabase_Impl.this.mDatabase = db;
                SprayDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (SprayDatabase_Impl.this.mCallbacks != null) {
                    int _size = SprayDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        SprayDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Removes full-text-search sync triggers after migrations finish.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Expected searchHistory schema, where the Column arguments are name, type,
                // not-null, primary key position, default value and origin. Here title is TEXT,
                // not null and the first and only key column.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSearchHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(1);
                _columnsSearchHistory.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 1, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesSearchHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoSearchHistory = new androidx.room.util.TableInfo("searchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                // Reads the live table layout from the database for comparison.
                final androidx.room.util.TableInfo _existingSearchHistory = androidx.room.util.TableInfo.read(db, "searchHistory");
                // Any difference, such as a missing column or changed nullability, returns a
                // failed result listing the expected and found layouts, and Room then stops
                // opening the database with an error.
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "searchHistory(com.dorrimex.android.spray.data.searchnews.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // Expected spray schema with 19 columns. Only id has key position 1, and userId,
                // privacy, createTime, isEdit, resourceId and type are the not-null columns
                // besides id.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsSpray = new HashMap<String, androidx.room.util.TableInfo.Column>(19);
                _columnsSpray.put("id", new androidx.room.util.TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsSpray.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsSpray.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsSpray.put("nickname", new androidx.room.util.TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                _columnsSpray.put("privacy", new androidx.room.util.TableInfo.Column("privacy", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsSpray.put("createTime", new androidx.room.util.TableInfo.Column("createTime", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("isEdit", new androidx.room.util.TableInfo.Column("isEdit", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("uri", new androidx.room.util.TableInfo.Column("uri", "TEXT", false, 0, null, 1));
                _columnsSpray.put("resourceId", new androidx.room.util.TableInfo.Column("resourceId", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsSpray.put("externalUrl", new androidx.room.util.TableInfo.Column("externalUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("sportyRefId", new androidx.room.util.TableInfo.Column("sportyRefId", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedImageUrl", new androidx.room.util.TableInfo.Column("uploadedImageUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("metaHeadline", new androidx.room.util.TableInfo.Column("metaHeadline", "TEXT", false, 0, null, 1));
                _columnsSpray.put("metaThumbnailUrl", new androidx.room.util.TableInfo.Column("metaThumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedVideoUrl", new androidx.room.util.TableInfo.Column("uploadedVideoUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("uploadedVideoThumbnailUrl", new androidx.room.util.TableInfo.Column("uploadedVideoThumbnailUrl", "TEXT", false, 0, null, 1));
                _columnsSpray.put("mediaList", new androidx.room.util.TableInfo.Column("mediaList", "TEXT", false, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysSpray = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesSpray = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoSpray = new androidx.room.util.TableInfo("spray", _columnsSpray, _foreignKeysSpray, _indicesSpray);
                final androidx.room.util.TableInfo _existingSpray = androidx.room.util.TableInfo.read(db, "spray");
                if (!_infoSpray.equals(_existingSpray)) {
                    return new RoomOpenHelper.ValidationResult(false, "spray(com.dorrimex.android.spray.data.interact.Spray).\n"
                            + " Expected:\n" + _infoSpray + "\n"
                            + " Found:\n" + _existingSpray);
                }
                // Reached only when both tables matched, because each check returns at the first
                // mismatch.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f31a7dd208eeaac68815aab7b0dba327", "5872c7a5f8f7d87bfc4c1c2abe0348d3");
        // The helper opens the file named in the configuration and routes its lifecycle through
        // _openCallback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the configuration allows main-thread queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure leaves both tables untouched.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `searchHistory`");
            _db.execSQL("DELETE FROM `spray`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file, and VACUUM then shrinks it. SQLite rejects VACUUM inside a transaction, so it
            // runs only when no outer transaction is still open.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Tracks changes on both tables, with no shadow tables or views to map.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "searchHistory","spray");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation needs, so Room can
        // check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(SearchHistoryRepository.class, SearchHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(SprayRepository.class, SprayDaoImpl.getRequiredTypeConverters());
        return _typeConvertersMap;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, and getAutoMigrations likewise returns an empty
        // list.
        final HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList();
    }

    @Override
    public SearchHistoryRepository getSprayDao() {
        // Double-checked locking: the fast path skips the lock once the field is set, and the
        // repeated null check inside the lock ensures that two racing threads still create only
        // one instance.
        if (sprayDao != null) {
            return sprayDao;
        } else {
            synchronized(this) {
                if(sprayDao == null) {
                    // Creates a SearchHistoryDao_Impl and returns it under the
                    // SearchHistoryRepository type.
                    sprayDao = new SearchHistoryDao_Impl(this);
                }
                return sprayDao;
            }
        }
    }

    @Override
    public SprayRepository getInteractionDao() {
        // Uses the same double-checked pattern, caching one SprayDaoImpl for all callers.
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
