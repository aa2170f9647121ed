/*
 * Stores Spray records in the `spray` table of a Room database and reads them back through RxJava
 * types. saveSpray inserts or replaces one row in a transaction, getSprays runs SELECT * and
 * rebuilds each Spray with its nested GetResource, and deleteAllSprays empties the table. The uri
 * map and the resource's media list are kept as JSON text through two converter instances used by
 * both the write and the read path, so a column change on one side must be matched on the other.
 * Each method returns a Completable or Single that touches the database only when subscribed.
 */
package app.spray.data;

import android.database.Cursor;

import androidx.room.RxRoom;

import app.spray.model.MediaItemListConverter;

import androidx.room.util.DBUtil;

import com.dorrimex.android.spray.data.feed.GetResource;
import com.dorrimex.android.spray.data.interact.Spray;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Single;

import spray.model.IntStringMapConverter;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class SprayDaoImpl implements SprayRepository {

    public final RoomDatabase database;

    /**
     * Compiled insert for one Spray; its bind method fills the 19 placeholders in the same order
     * as the column list in createQuery.
     */
    public final EntityInsertionAdapter<Spray> insertAdapter;

    /**
     * Converts the Spray uri map to and from JSON text for the `uri` column.
     */
    public final IntStringMapConverter mapConverter = new IntStringMapConverter();

    /**
     * Converts the resource media list to and from JSON text for the `mediaList` column.
     */
    public final MediaItemListConverter mediaListConverter = new MediaItemListConverter();

    /**
     * Reusable compiled DELETE shared across calls to deleteAllSprays.
     */
    public final SharedSQLiteStatement deleteAdapter;

    public SprayDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<Spray>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing one on a unique or
                // primary key replaces it instead of failing, so saving the same Spray twice
                // leaves one row.
                return "INSERT OR REPLACE INTO `spray` (`id`,`userId`,`avatar`,`nickname`,`privacy`,`content`,`createTime`,`isEdit`,`uri`,`resourceId`,`type`,`externalUrl`,`sportyRefId`,`uploadedImageUrl`,`metaHeadline`,`metaThumbnailUrl`,`uploadedVideoUrl`,`uploadedVideoThumbnailUrl`,`mediaList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Spray value) {
                // Nullable strings need bindNull; binding a null with bindString would throw.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
                if (value.getAvatar() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getAvatar());
                }
                if (value.getNickname() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getNickname());
                }
                // Privacy and createTime are primitives and are always bound, never null.
                stmt.bindLong(5, value.getPrivacy());
                if (value.getContent() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getContent());
                }
                stmt.bindLong(7, value.getCreateTime());
                // SQLite has no boolean type, so the flag is stored as 1 or 0 and read back as
                // non-zero meaning true.
                final int _tmp = value.isEdit() ? 1 : 0;
                stmt.bindLong(8, _tmp);
                // The converter may return null, which is stored as SQL NULL and fed back to
                // fromJson3 on read.
                final String _tmp_1 = mapConverter.toJson3(value.getUri());
                if (_tmp_1 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp_1);
                }
                // The nested GetResource is flattened into columns 10 to 19 of the same row;
                // resourceId and type are always non-null longs when a resource exists, which the
                // read path relies on to tell a present resource from an absent one.
                final GetResource _tmpResource = value.getResource();
                if (_tmpResource != null) {
                    stmt.bindLong(10, _tmpResource.getResourceId());
                    stmt.bindLong(11, _tmpResource.getType());
                    if (_tmpResource.getExternalUrl() == null) {
                        stmt.bindNull(12);
                    } else {
                        stmt.bindString(12, _tmpResource.getExternalUrl());
                    }
                    if (_tmpResource.getSportyRefId() == null) {
                        stmt.bindNull(13);
                    } else {
                        stmt.bindString(13, _tmpResource.getSportyRefId());
                    }
                    if (_tmpResource.getUploadedImageUrl() == null) {
                        stmt.bindNull(14);
                    } else {
                        stmt.bindString(14, _tmpResource.getUploadedImageUrl());
                    }
                    if (_tmpResource.getMetaHeadline() == null) {
                        stmt.bindNull(15);
                    } else {
                        stmt.bindString(15, _tmpResource.getMetaHeadline());
                    }
                    if (_tmpResource.getMetaThumbnailUrl() == null) {
                        stmt.bindNull(16);
                    } else {
                        stmt.bindString(16, _tmpResource.getMetaThumbnailUrl());
                    }
                    if (_tmpResource.getUploadedVideoUrl() == null) {
                        stmt.bindNull(17);
                    } else {
                        stmt.bindString(17, _tmpResource.getUploadedVideoUrl());
                    }
                    if (_tmpResource.getUploadedVideoThumbnailUrl() == null) {
                        stmt.bindNull(18);
                    } else {
                        stmt.bindString(18, _tmpResource.getUploadedVideoThumbnailUrl());
                    }
                    // The media list lives on the resource, so it is stored only when a resource
                    // exists.
                    final String _tmp_2 = mediaListConverter.toJson2(_tmpResource.getMediaList());
                    if (_tmp_2 == null) {
                        stmt.bindNull(19);
                    } else {
                        stmt.bindString(19, _tmp_2);
                    }
                } else {
                    // With no resource, all ten resource columns are NULL, which getSprays reads
                    // back as a null resource.
                    stmt.bindNull(10);
                    stmt.bindNull(11);
                    stmt.bindNull(12);
                    stmt.bindNull(13);
                    stmt.bindNull(14);
                    stmt.bindNull(15);
                    stmt.bindNull(16);
                    stmt.bindNull(17);
                    stmt.bindNull(18);
                    stmt.bindNull(19);
                }
            }
        };
        // Deletes every row; there is no WHERE clause and no parameter to bind.
        this.deleteAdapter = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM spray";
                return _query;
            }
        };
    }

    /**
     * No type converters have to be supplied by the database, since the two converters here are
     * created as fields.
     */
    public static List<Class<?>> getRequiredTypeConverters() {
        return Collections.emptyList();
    }

    @Override
    public io.reactivex.Completable saveSpray(final Spray spray) {
        // Completable.fromCallable ignores the returned null and completes once the call returns,
        // or signals the thrown error.
        return io.reactivex.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the insert back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(spray);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Single<List<Spray>> getSprays() {
        // The query object is acquired when getSprays is called, not on each subscription, and is
        // handed back in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM spray", 0);
        return RxRoom.createSingle(new Callable<List<Spray>>() {
            @Override
            public List<Spray> call() throws Exception {
                // The Single emits whatever the callable returns; since it always returns a list,
                // an empty table gives an empty list rather than an error.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name once per query, so the mapping does not depend on
                    // the order SELECT * returns them in; a missing column throws and fails the
                    // Single.
                    final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
                    final int _cursorIndexOfNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
                    final int _cursorIndexOfPrivacy = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "privacy");
                    final int _cursorIndexOfContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    final int _cursorIndexOfCreateTime = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
                    final int _cursorIndexOfEdit = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isEdit");
                    final int _cursorIndexOfUri = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfResourceId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
                    final int _cursorIndexOfType = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfExternalUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "externalUrl");
                    final int _cursorIndexOfSportyRefId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "sportyRefId");
                    final int _cursorIndexOfUploadedImageUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedImageUrl");
                    final int _cursorIndexOfMetaHeadline = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaHeadline");
                    final int _cursorIndexOfMetaThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "metaThumbnailUrl");
                    final int _cursorIndexOfUploadedVideoUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedVideoUrl");
                    final int _cursorIndexOfUploadedVideoThumbnailUrl = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedVideoThumbnailUrl");
                    final int _cursorIndexOfMediaList = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mediaList");
                    // Sized to the row count up front so the list does not grow while filling.
                    final List<Spray> _result = new ArrayList<Spray>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Spray _item;
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpUserId;
                        if (_cursor.isNull(_cursorIndexOfUserId)) {
                            _tmpUserId = null;
                        } else {
                            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        }
                        final String _tmpAvatar;
                        if (_cursor.isNull(_cursorIndexOfAvatar)) {
                            _tmpAvatar = null;
                        } else {
                            _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
                        }
                        final String _tmpNickname;
                        if (_cursor.isNull(_cursorIndexOfNickname)) {
                            _tmpNickname = null;
                        } else {
                            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
                        }
                        final int _tmpPrivacy;
                        // Primitive columns are read without a null check, matching the write path
                        // where they are always bound.
                        _tmpPrivacy = _cursor.getInt(_cursorIndexOfPrivacy);
                        final String _tmpContent;
                        if (_cursor.isNull(_cursorIndexOfContent)) {
                            _tmpContent = null;
                        } else {
                            _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        }
                        final long _tmpCreateTime;
                        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
                        final boolean _tmpEdit;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEdit);
                        // Any non-zero stored value, not only 1, reads as true.
                        _tmpEdit = _tmp != 0;
                        final Map<Integer, String> _tmpUri;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUri)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfUri);
                        }
                        // The JSON text, possibly null, goes through the same converter that wrote
                        // it.
                        _tmpUri = mapConverter.fromJson3(_tmp_1);
                        final GetResource _tmpResource;
                        // A resource is rebuilt when any of the nine resource columns or mediaList
                        // is non-null, and left null only when all ten are NULL. Example: a Spray
                        // saved with no resource has columns 10 to 19 all NULL, so it reads back
                        // with a null resource; one saved with resourceId 5 and every string null
                        // still has a non-null resourceId, so it reads back with a resource.
                        if (!(_cursor.isNull(_cursorIndexOfResourceId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfExternalUrl) && _cursor.isNull(_cursorIndexOfSportyRefId) && _cursor.isNull(_cursorIndexOfUploadedImageUrl) && _cursor.isNull(_cursorIndexOfMetaHeadline) && _cursor.isNull(_cursorIndexOfMetaThumbnailUrl) && _cursor.isNull(_cursorIndexOfUploadedVideoUrl) && _cursor.isNull(_cursorIndexOfUploadedVideoThumbnailUrl))|| !_cursor.isNull(_cursorIndexOfMediaList)) {
                            final int _tmpResourceId;
                            // Android's SQLite cursor returns 0 for a NULL in getInt, so if only a
                            // string or mediaList column is set, resourceId and type come back as
                            // 0.
                            _tmpResourceId = _cursor.getInt(_cursorIndexOfResourceId);
                            final int _tmpType;
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                            final String _tmpExternalUrl;
                            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
                                _tmpExternalUrl = null;
                            } else {
                                _tmpExternalUrl = _cursor.getString(_cursorIndexOfExternalUrl);
                            }
                            final String _tmpSportyRefId;
                            if (_cursor.isNull(_cursorIndexOfSportyRefId)) {
                                _tmpSportyRefId = null;
                            } else {
                                _tmpSportyRefId = _cursor.getString(_cursorIndexOfSportyRefId);
                            }
                            final String _tmpUploadedImageUrl;
                            if (_cursor.isNull(_cursorIndexOfUploadedImageUrl)) {
                                _tmpUploadedImageUrl = null;
                            } else {
                                _tmpUploadedImageUrl = _cursor.getString(_cursorIndexOfUploadedImageUrl);
                            }
                            final String _tmpMetaHeadline;
                            if (_cursor.isNull(_cursorIndexOfMetaHeadline)) {
                                _tmpMetaHeadline = null;
                            } else {
                                _tmpMetaHeadline = _cursor.getString(_cursorIndexOfMetaHeadline);
                            }
                            final String _tmpMetaThumbnailUrl;
                            if (_cursor.isNull(_cursorIndexOfMetaThumbnailUrl)) {
                                _tmpMetaThumbnailUrl = null;
                            } else {
                                _tmpMetaThumbnailUrl = _cursor.getString(_cursorIndexOfMetaThumbnailUrl);
                            }
                            final String _tmpUploadedVideoUrl;
                            if (_cursor.isNull(_cursorIndexOfUploadedVideoUrl)) {
                                _tmpUploadedVideoUrl = null;
                            } else {
                                _tmpUploadedVideoUrl = _cursor.getString(_cursorIndexOfUploadedVideoUrl);
                            }
                            final String _tmpUploadedVideoThumbnailUrl;
                            if (_cursor.isNull(_cursorIndexOfUploadedVideoThumbnailUrl)) {
                                _tmpUploadedVideoThumbnailUrl = null;
                            } else {
                                _tmpUploadedVideoThumbnailUrl = _cursor.getString(_cursorIndexOfUploadedVideoThumbnailUrl);
                            }
                            // Argument order follows the GetResource constructor, not the column
                            // order; mediaList is not a constructor argument and is set
                            // afterwards.
                            _tmpResource = new GetResource(_tmpResourceId,_tmpType,_tmpExternalUrl,_tmpSportyRefId,_tmpUploadedImageUrl,_tmpMetaHeadline,_tmpMetaThumbnailUrl,_tmpUploadedVideoUrl,_tmpUploadedVideoThumbnailUrl);
                            final String _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfMediaList)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getString(_cursorIndexOfMediaList);
                            }
                            // Media list is attached after construction, converted from JSON text,
                            // which may be null.
                            _tmpResource.setMediaList(mediaListConverter.fromJson2(_tmp_2));
                        } else {
                            _tmpResource = null;
                        }
                        // Resource is passed before content here, unlike the column order, to
                        // match the Spray constructor.
                        _item = new Spray(_tmpId,_tmpUserId,_tmpAvatar,_tmpNickname,_tmpPrivacy,_tmpResource,_tmpContent,_tmpCreateTime,_tmpEdit,_tmpUri);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or conversion
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the acquired query to Room's pool once the callable is
                // garbage-collected.
                _statement.release();
            }
        });
    }

    @Override
    public io.reactivex.Completable deleteAllSprays() {
        return io.reactivex.Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The compiled statement is borrowed from the shared adapter and must be released
                // after use so the next call can reuse it.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                database.beginTransaction();
                try {
                    // The number of deleted rows is discarded; deleting from an empty table simply
                    // completes.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                    // Released after the transaction ends, inside finally, so it is returned even
                    // when the delete throws.
                    deleteAdapter.release(_stmt);
                }
                return null;
            }
        });
    }
}
