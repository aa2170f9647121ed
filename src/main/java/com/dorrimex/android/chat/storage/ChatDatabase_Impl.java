/*
 * Concrete Room database that creates, checks and clears six chat tables and lazily hands out one
 * DAO per table group. Room calls createOpenHelper to build the SQLite helper, and its
 * RoomOpenHelper delegate does the per-file work. That delegate creates the tables on a fresh
 * file, drops them on destructive migration, and compares the on-disk layout with the expected
 * TableInfo. On open it also stores the database and starts change tracking. The tracker from
 * createInvalidationTracker watches the same six tables so their changes can be reported to
 * observers. Each DAO getter caches its DAO in a volatile field and uses this instance as its
 * lock.
 */
package com.dorrimex.android.chat.storage;

import androidx.room.InvalidationTracker;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import storage.dao.ChatMetaDao;
import storage.dao.ChatMetaDaoImpl;
import storage.dao.ChatRoomContentDao;
import storage.dao.ChatRoomContentDaoImpl;
import storage.dao.ChatRoomDao;
import storage.dao.ChatRoomDaoImpl;
import dao.CommandMessageDao;
import storage.dao.CommandMessageDao_Impl;
import storage.dao.LinkMetaDao;
import storage.dao.LinkMetaDao_Impl;
import storage.dao.UserSearchHistoryDao;
import storage.dao.UserSearchHistoryDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.RoomOpenHelper;
import androidx.room.DatabaseConfiguration;

public final class ChatDatabase_Impl extends ChatDatabase {
  /**
   * Lazily created DAO cache. It is volatile so a thread reading it without the lock sees a fully
   * built instance once another thread has stored it; the fields below follow the same rule.
   */
  public volatile CommandMessageDao _commandMessageDao;

  public volatile ChatRoomDao _chatRoomDao;

  public volatile ChatRoomContentDao _chatRoomContentDao;

  public volatile ChatMetaDao _chatMetaDao;

  public volatile UserSearchHistoryDao _userSearchHistoryDao;

  public volatile LinkMetaDao _linkMetaDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views are declared, so both maps are empty and the tracker watches
    // only the six base tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables in createAllTables; a table left out would not report its
    // changes to observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "command_message","chat_room","chat_room_content","chat_meta","user_search_history","link_meta");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration _configuration) {
    // The 3 passed to the delegate is the schema version, which RoomOpenHelper compares with the
    // stored version to decide between creating, migrating or rebuilding.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run without failing on a file that already holds some tables.
        // command_message is keyed on message_no alone, so a repeated number conflicts regardless
        // of user or type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `command_message` (`msg_type` INTEGER NOT NULL, `user_id` TEXT, `message_no` INTEGER NOT NULL, `previous_message_no` INTEGER NOT NULL, `json_body` TEXT, `create_time` INTEGER NOT NULL, PRIMARY KEY(`message_no`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room` (`chat_room_id` TEXT NOT NULL, `chat_room_type` INTEGER NOT NULL, `last_message_no` INTEGER NOT NULL, `last_read_message_map` TEXT, `creator_user_id` TEXT, `target_user_id` TEXT, `timestamp` INTEGER NOT NULL, `last_delete_message_no` INTEGER NOT NULL, `name` TEXT, `avatar_url` TEXT, PRIMARY KEY(`chat_room_id`))");
        // With this composite key the same message_no may appear in different rooms, but only once
        // per room. The status default of 0 must also be expected by the validation below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_room_content` (`chat_room_id` TEXT NOT NULL, `message_no` INTEGER NOT NULL, `previous_message_no` INTEGER NOT NULL, `post_user_id` TEXT, `json_body` TEXT, `create_time` INTEGER NOT NULL, `status` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`chat_room_id`, `message_no`))");
        // AUTOINCREMENT keeps serial_number from reusing a deleted row's value. The unique index
        // on chat_id created next rejects a second row for the same chat.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_meta` (`serial_number` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chat_id` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_chat_meta_chat_id` ON `chat_meta` (`chat_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `user_search_history` (`userId` TEXT NOT NULL, `nickname` TEXT NOT NULL, `avatar` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `link_meta` (`url` TEXT NOT NULL, `title` TEXT, `description` TEXT, `image` TEXT, `update_time` INTEGER NOT NULL, PRIMARY KEY(`url`))");
        // The identity value written here is the same string passed to RoomOpenHelper as the
        // identity hash, which Room checks on later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84049c21eba38b37ecd737873e34555c')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Used for destructive migration. All six tables are dropped before Room recreates them,
        // so every stored row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `command_message`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_room`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_room_content`");
        _db.execSQL("DROP TABLE IF EXISTS `chat_meta`");
        _db.execSQL("DROP TABLE IF EXISTS `user_search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `link_meta`");
        // Callbacks are told only after all drops have succeeded. mCallbacks can be null when none
        // was registered, hence the check.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        // Runs once a fresh file has been created, so registered callbacks can add rows to the
        // new, empty tables.
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, and the tracker before callbacks
        // run, so a callback that queries here already has change tracking in place.
        ChatDatabase_Impl.this.mDatabase = _db;
        ChatDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ChatDatabase_Impl.this.mCallbacks != null) {
          int _size = ChatDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            ChatDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
        // Removes any Room FTS sync triggers found after a migration; none of the six tables here
        // is an FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares every table on disk with the schema this build expects
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each column gives name, type affinity, not-null flag, primary-key position (0 when
        // outside the key) and default value. message_no has position 1, matching PRIMARY
        // KEY(message_no) in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsCommandMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsCommandMessage.put("msg_type", new TableInfo.Column("msg_type", "INTEGER", true, 0, null, 1));
        _columnsCommandMessage.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, 1));
        _columnsCommandMessage.put("message_no", new TableInfo.Column("message_no", "INTEGER", true, 1, null, 1));
        _columnsCommandMessage.put("previous_message_no", new TableInfo.Column("previous_message_no", "INTEGER", true, 0, null, 1));
        _columnsCommandMessage.put("json_body", new TableInfo.Column("json_body", "TEXT", false, 0, null, 1));
        _columnsCommandMessage.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommandMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommandMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommandMessage = new TableInfo("command_message", _columnsCommandMessage, _foreignKeysCommandMessage, _indicesCommandMessage);
        final TableInfo _existingCommandMessage = TableInfo.read(_db, "command_message");
        // TableInfo.equals compares columns, foreign keys and indices. The first table that
        // differs ends validation with an expected-versus-found message, so tables after it are
        // not checked at all.
        if (!_infoCommandMessage.equals(_existingCommandMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "command_message(com.dorrimex.android.chat.storage.entity.CommandMessage).\n"
                  + " Expected:\n" + _infoCommandMessage + "\n"
                  + " Found:\n" + _existingCommandMessage);
        }
        final HashMap<String, TableInfo.Column> _columnsChatRoom = new HashMap<String, TableInfo.Column>(10);
        // chat_room_id is the sole key column (position 1). Nullable TEXT columns such as name
        // must stay not-null false to match the CREATE statement.
        _columnsChatRoom.put("chat_room_id", new TableInfo.Column("chat_room_id", "TEXT", true, 1, null, 1));
        _columnsChatRoom.put("chat_room_type", new TableInfo.Column("chat_room_type", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("last_message_no", new TableInfo.Column("last_message_no", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("last_read_message_map", new TableInfo.Column("last_read_message_map", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("creator_user_id", new TableInfo.Column("creator_user_id", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("target_user_id", new TableInfo.Column("target_user_id", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("last_delete_message_no", new TableInfo.Column("last_delete_message_no", "INTEGER", true, 0, null, 1));
        _columnsChatRoom.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChatRoom.put("avatar_url", new TableInfo.Column("avatar_url", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoom = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoom = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRoom = new TableInfo("chat_room", _columnsChatRoom, _foreignKeysChatRoom, _indicesChatRoom);
        final TableInfo _existingChatRoom = TableInfo.read(_db, "chat_room");
        if (!_infoChatRoom.equals(_existingChatRoom)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_room(com.dorrimex.android.chat.storage.entity.ChatRoom).\n"
                  + " Expected:\n" + _infoChatRoom + "\n"
                  + " Found:\n" + _existingChatRoom);
        }
        final HashMap<String, TableInfo.Column> _columnsChatRoomContent = new HashMap<String, TableInfo.Column>(7);
        _columnsChatRoomContent.put("chat_room_id", new TableInfo.Column("chat_room_id", "TEXT", true, 1, null, 1));
        // Positions 1 and 2 record the key order: chat_room_id first, then message_no. Swapping
        // them would fail against PRIMARY KEY(`chat_room_id`, `message_no`).
        _columnsChatRoomContent.put("message_no", new TableInfo.Column("message_no", "INTEGER", true, 2, null, 1));
        _columnsChatRoomContent.put("previous_message_no", new TableInfo.Column("previous_message_no", "INTEGER", true, 0, null, 1));
        _columnsChatRoomContent.put("post_user_id", new TableInfo.Column("post_user_id", "TEXT", false, 0, null, 1));
        _columnsChatRoomContent.put("json_body", new TableInfo.Column("json_body", "TEXT", false, 0, null, 1));
        _columnsChatRoomContent.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        // The default "0" must match DEFAULT 0 in the CREATE statement, or this table is reported
        // as mismatched.
        _columnsChatRoomContent.put("status", new TableInfo.Column("status", "INTEGER", true, 0, "0", 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRoomContent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRoomContent = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatRoomContent = new TableInfo("chat_room_content", _columnsChatRoomContent, _foreignKeysChatRoomContent, _indicesChatRoomContent);
        final TableInfo _existingChatRoomContent = TableInfo.read(_db, "chat_room_content");
        if (!_infoChatRoomContent.equals(_existingChatRoomContent)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_room_content(com.dorrimex.android.chat.storage.entity.ChatRoomContent).\n"
                  + " Expected:\n" + _infoChatRoomContent + "\n"
                  + " Found:\n" + _existingChatRoomContent);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMeta = new HashMap<String, TableInfo.Column>(2);
        // serial_number is the only key column, and not-null true matches the NOT NULL in its
        // CREATE statement.
        _columnsChatMeta.put("serial_number", new TableInfo.Column("serial_number", "INTEGER", true, 1, null, 1));
        _columnsChatMeta.put("chat_id", new TableInfo.Column("chat_id", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMeta = new HashSet<TableInfo.Index>(1);
        // The unique chat_id index is part of the expected layout, so a file where it is missing
        // or not unique fails validation.
        _indicesChatMeta.add(new TableInfo.Index("index_chat_meta_chat_id", true, Arrays.asList("chat_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatMeta = new TableInfo("chat_meta", _columnsChatMeta, _foreignKeysChatMeta, _indicesChatMeta);
        final TableInfo _existingChatMeta = TableInfo.read(_db, "chat_meta");
        if (!_infoChatMeta.equals(_existingChatMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_meta(com.dorrimex.android.chat.storage.entity.ChatMeta).\n"
                  + " Expected:\n" + _infoChatMeta + "\n"
                  + " Found:\n" + _existingChatMeta);
        }
        final HashMap<String, TableInfo.Column> _columnsUserSearchHistory = new HashMap<String, TableInfo.Column>(4);
        // The expected column name must match the created column exactly, including the camelCase
        // userId.
        _columnsUserSearchHistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsUserSearchHistory.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        _columnsUserSearchHistory.put("avatar", new TableInfo.Column("avatar", "TEXT", true, 0, null, 1));
        _columnsUserSearchHistory.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSearchHistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSearchHistory = new TableInfo("user_search_history", _columnsUserSearchHistory, _foreignKeysUserSearchHistory, _indicesUserSearchHistory);
        final TableInfo _existingUserSearchHistory = TableInfo.read(_db, "user_search_history");
        if (!_infoUserSearchHistory.equals(_existingUserSearchHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "user_search_history(com.dorrimex.android.chat.storage.entity.UserSearchHistory).\n"
                  + " Expected:\n" + _infoUserSearchHistory + "\n"
                  + " Found:\n" + _existingUserSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsLinkMeta = new HashMap<String, TableInfo.Column>(5);
        // url is the key, so each URL has at most one row of title, description and image.
        _columnsLinkMeta.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
        _columnsLinkMeta.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsLinkMeta.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsLinkMeta.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
        _columnsLinkMeta.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLinkMeta = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLinkMeta = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLinkMeta = new TableInfo("link_meta", _columnsLinkMeta, _foreignKeysLinkMeta, _indicesLinkMeta);
        final TableInfo _existingLinkMeta = TableInfo.read(_db, "link_meta");
        if (!_infoLinkMeta.equals(_existingLinkMeta)) {
          return new RoomOpenHelper.ValidationResult(false, "link_meta(com.dorrimex.android.chat.storage.entity.LinkMeta).\n"
                  + " Expected:\n" + _infoLinkMeta + "\n"
                  + " Found:\n" + _existingLinkMeta);
        }
        // Reached only when all six tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "84049c21eba38b37ecd737873e34555c", "0114381bcba26441e02e31c822b09236");
    // The helper gets the file name from the configuration and the RoomOpenHelper as its callback,
    // so create, upgrade and open events for that file reach the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
    // The factory supplied in the configuration picks the concrete SQLite implementation behind
    // the returned helper.
    final SupportSQLiteOpenHelper _helper = _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<androidx.room.migration.Migration> getAutoMigrations(
      final Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs
      ) {
    // No auto-migrations are declared, so this list is always empty.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // Empty because no auto-migration needs a spec class.
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface maps to the converter classes its implementation reports needing, letting
    // Room check they were supplied when the database was built.
    _typeConvertersMap.put(CommandMessageDao.class, CommandMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatRoomDao.class, ChatRoomDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatRoomContentDao.class, ChatRoomContentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ChatMetaDao.class, ChatMetaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserSearchHistoryDao.class, UserSearchHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LinkMetaDao.class, LinkMetaDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, since the
    // deletes, checkpoint and VACUUM block on disk work.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, so the open callbacks above may run
    // before the deletes.
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // The deletes run after beginTransaction() and before setTransactionSuccessful(). If one
      // throws, the latter is skipped and the finally block still runs.
      _db.execSQL("DELETE FROM `command_message`");
      // No foreign keys are declared between these tables, so the order of the deletes does not
      // matter.
      _db.execSQL("DELETE FROM `chat_room`");
      _db.execSQL("DELETE FROM `chat_room_content`");
      _db.execSQL("DELETE FROM `chat_meta`");
      _db.execSQL("DELETE FROM `user_search_history`");
      _db.execSQL("DELETE FROM `link_meta`");
      // Reached only when all six deletes succeeded. Without this call endTransaction rolls the
      // deletes back and every table keeps its rows.
      super.setTransactionSuccessful();
    } finally {
      // The checkpoint and VACUUM run in finally, after endTransaction(), so they happen even
      // when a delete failed.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The returned cursor is
      // closed at once because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction in SQLite, so it is skipped whenever inTransaction() reports
      // one is still open.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file, releasing the pages the deletes freed.
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ChatRoomContentDao getChatRoomContentDao() {
    // Double-checked locking: the unlocked read serves calls after the first. The re-check under
    // the lock stops two threads that both saw null from building two DAOs.
    if (_chatRoomContentDao != null) {
      return _chatRoomContentDao;
    } else {
      synchronized(this) {
        if(_chatRoomContentDao == null) {
          _chatRoomContentDao = new ChatRoomContentDaoImpl(this);
        }
        // Returning inside the lock gives every caller the single instance that was stored.
        return _chatRoomContentDao;
      }
    }
  }

  @Override
  public ChatRoomDao getChatRoomDao() {
    // Same double-checked locking as getChatRoomContentDao. Every getter locks this instance, so
    // building one DAO briefly blocks the others.
    if (_chatRoomDao != null) {
      return _chatRoomDao;
    } else {
      synchronized(this) {
        if(_chatRoomDao == null) {
          _chatRoomDao = new ChatRoomDaoImpl(this);
        }
        return _chatRoomDao;
      }
    }
  }

  @Override
  public CommandMessageDao getCommandMessageDao() {
    // Built at most once and then reused for the life of this database.
    if (_commandMessageDao != null) {
      return _commandMessageDao;
    } else {
      synchronized(this) {
        if(_commandMessageDao == null) {
          _commandMessageDao = new CommandMessageDao_Impl(this);
        }
        return _commandMessageDao;
      }
    }
  }

  @Override
  public ChatMetaDao getChatMetaDao() {
    // Same pattern: unlocked fast path, then a locked re-check before construction.
    if (_chatMetaDao != null) {
      return _chatMetaDao;
    } else {
      synchronized(this) {
        if(_chatMetaDao == null) {
          _chatMetaDao = new ChatMetaDaoImpl(this);
        }
        return _chatMetaDao;
      }
    }
  }

  @Override
  public LinkMetaDao getLinkMetaDao() {
    // Same lazy creation. The DAO is given this database so its queries go through this instance's
    // open helper.
    if (_linkMetaDao != null) {
      return _linkMetaDao;
    } else {
      synchronized(this) {
        if(_linkMetaDao == null) {
          _linkMetaDao = new LinkMetaDao_Impl(this);
        }
        return _linkMetaDao;
      }
    }
  }

  @Override
  public UserSearchHistoryDao getUserSearchHistoryDao() {
    // Same lazy creation as the other getters. This cached instance is the one returned from every
    // later call.
    if (_userSearchHistoryDao != null) {
      return _userSearchHistoryDao;
    } else {
      synchronized(this) {
        if(_userSearchHistoryDao == null) {
          _userSearchHistoryDao = new UserSearchHistoryDao_Impl(this);
        }
        return _userSearchHistoryDao;
      }
    }
  }
}
