/*
 * Implements the Room database declared by CommonDatabase for a single `user` table.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, validates and opens that
 * table, and hands it to the configured SQLite helper factory; the invalidation tracker watches
 * the same table. The DAO is built on the first call to userDao and shared after that, and
 * clearAllTables empties the table and compacts the file.
 */
package com.dorrimex.android.common.storage;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.user.FriendDao;
import app.user.UserDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;

public final class CommonDatabase_Impl extends CommonDatabase {
    /**
     * Volatile so that the double-checked locking in userDao publishes a fully built DAO to other
     * threads.
     */
    public volatile FriendDao _userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // The delegate is built for schema version 1; the two strings after it are the identity
        // hash and a legacy hash that Room checks against the value stored in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // user_id is the text primary key, so inserting an existing id conflicts; nickname
                // and avatar may be null, while relation and update_time are required integers.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`user_id` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `relation` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`user_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must stay equal to the first hash passed to RoomOpenHelper below. Change both
                // together whenever the schema changes.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4701f04a44639739aa0dd7834b9e7623')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Callbacks are told about a destructive migration only after the table is gone.
                db.execSQL("DROP TABLE IF EXISTS `user`");
                if (CommonDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CommonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CommonDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                // Runs only when the database file is first created, after createAllTables;
                // callbacks are notified in registration order.
                if (CommonDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CommonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CommonDatabase_Impl.this.mCallbacks.get(_i)).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database field is assigned before internalInitInvalidationTracker(db) and the callbacks run, so they see
                // the opened database.
                CommonDatabase_Impl.this.mDatabase = db;
                CommonDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (CommonDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = CommonDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ((RoomDatabase.Callback) CommonDatabase_Impl.this.mCallbacks.get(_i)).onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
                // Drops any Room FTS content-sync triggers left after a migration.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
                // Describes the expected `user` table: each Column gives its name, SQL type,
                // not-null flag and primary-key position, and only user_id has position 1.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsUser = new HashMap<String, androidx.room.util.TableInfo.Column>(5);
                _columnsUser.put("user_id", new androidx.room.util.TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsUser.put("nickname", new androidx.room.util.TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
                _columnsUser.put("avatar", new androidx.room.util.TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
                _columnsUser.put("relation", new androidx.room.util.TableInfo.Column("relation", "INTEGER", true, 0, null, 1));
                _columnsUser.put("update_time", new androidx.room.util.TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysUser = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesUser = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoUser = new androidx.room.util.TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                // Reads the table as it exists on disk; any difference in columns, keys or indices
                // from the expected description fails validation.
                final androidx.room.util.TableInfo _existingUser = androidx.room.util.TableInfo.read(db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    // A failed result carries both descriptions, so the mismatch shows in the
                    // error Room raises.
                    return new RoomOpenHelper.ValidationResult(false, "user(com.dorrimex.android.common.storage.entity.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "4701f04a44639739aa0dd7834b9e7623", "9d3db4dabd314692707ef7197b9148cb");
        // The name and context come from the configuration, and the factory supplied there decides
        // the SQLite implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public androidx.room.InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so observers are notified only on changes to
        // `user`.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM below
        // block on disk I/O.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after the transaction ends, whether it succeeded or not, forcing a full WAL
            // checkpoint so the deleted pages reach the main file.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds
            // an outer one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<androidx.room.migration.Migration> getAutoMigrations(
            final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
        return _autoMigrations;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // FriendDao needs the type converters listed by UserDao, the class that userDao
        // instantiates.
        _typeConvertersMap.put(FriendDao.class, UserDao.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public FriendDao userDao() {
        // Once the DAO exists this path takes no lock; the second null check inside the lock stops
        // two threads from each creating one.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDao(this);
                }
                return _userDao;
            }
        }
    }
}
