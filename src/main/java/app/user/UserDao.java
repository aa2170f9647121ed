/*
 * Runs hand-written SQL on the user table through Room's low-level APIs. Every read goes through
 * query, which binds arguments in order, maps the five columns of each row to a User, and always
 * releases the statement. Writes use the insertion adapter inside a transaction. The observable
 * methods wrap the same reads in LiveData or a Flowable tied to the user table, so any write to it
 * runs them again.
 */
package app.user;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.user.model.User;
import io.reactivex.Flowable;

/** FriendDao over the common database's user table. */
public final class UserDao implements FriendDao {
    /**
     * The tables that observers watch; a write to "user" makes every observable query here run
     * again.
     */
    private static final String[] TABLES = {"user"};
    /**
     * The column order fixes the cursor indexes 0 to 4 that query reads.
     */
    private static final String SELECT = "SELECT `user_id`,`nickname`,`avatar`,`relation`,`update_time` FROM `user`";

    private final RoomDatabase db;
    private final EntityInsertionAdapter<User> insertion;

    public UserDao(RoomDatabase db) {
        this.db = db;
        this.insertion = new EntityInsertionAdapter<User>(db) {
            @Override
            public String createQuery() {
                // A row that conflicts on a unique key replaces the stored one instead of failing.
                return "INSERT OR REPLACE INTO `user` (`user_id`,`nickname`,`avatar`,`relation`,`update_time`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, User value) {
                bindText(stmt, 1, value.userId);
                bindText(stmt, 2, value.nickname);
                bindText(stmt, 3, value.avatar);
                stmt.bindLong(4, value.relation);
                stmt.bindLong(5, value.updateTime);
            }
        };
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) stmt.bindNull(index);
        else stmt.bindString(index, value);
    }

    /** "?,?,?" for n values. */
    private static String marks(int n) {
        // For n = 3 this gives "?,?,?". For n = 0 it gives nothing, so the SQL reads IN (), which
        // SQLite treats as false, and NOT IN () as true.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < n; i++) builder.append(i == 0 ? "?" : ",?");
        return builder.toString();
    }

    private List<User> query(String sql, List<Object> args) {
        // Taken from Room's pool; the finally block releases it even when reading fails.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, args.size());
        for (int i = 0; i < args.size(); i++) {
            Object arg = args.get(i);
            // Placeholders are 1-based. Strings bind as text and null as NULL; any other argument
            // must be a Number and binds as a long.
            if (arg instanceof String) query.bindString(i + 1, (String) arg);
            else if (arg == null) query.bindNull(i + 1);
            else query.bindLong(i + 1, ((Number) arg).longValue());
        }
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            List<User> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                User user = new User();
                user.userId = cursor.getString(0);
                user.nickname = cursor.isNull(1) ? null : cursor.getString(1);
                user.avatar = cursor.isNull(2) ? null : cursor.getString(2);
                user.relation = cursor.getInt(3);
                user.updateTime = cursor.getLong(4);
                users.add(user);
            }
            return users;
        } finally {
            cursor.close();
            query.release();
        }
    }

    private static List<Object> ints(int[] values) {
        List<Object> args = new ArrayList<>();
        if (values != null) for (int value : values) args.add(value);
        return args;
    }

    private static String relationIn(int[] relations) {
        // A null or empty relations array gives IN (), so the query matches no rows.
        return "`relation` IN (" + marks(relations == null ? 0 : relations.length) + ")";
    }

    @Override
    public User findUser(String userId) {
        // A null userId binds NULL, and "= NULL" is never true, so the result is null.
        List<User> users = query(SELECT + " WHERE `user_id` = ?", Collections.singletonList(userId));
        return users.isEmpty() ? null : users.get(0);
    }

    @Override
    public List<User> findByRelations(int[] relations, String[] excludedIds) {
        List<Object> args = ints(relations);
        // Arguments follow placeholder order: relations first, then excluded ids. For example,
        // relations {1, 2} and ids {"a"} bind 1, 2, "a". An empty excludedIds excludes nobody.
        args.addAll(Arrays.asList((Object[]) excludedIds));
        return query(SELECT + " WHERE " + relationIn(relations) + " AND `user_id` NOT IN (" + marks(excludedIds.length) + ")", args);
    }

    @Override
    public void insertUsers(User... users) {
        // The transaction writes all of the users or none of them.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            insertion.insert(users);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public LiveData<User> observeFriend(String userId) {
        // The LiveData runs findUser again whenever the table changes while it has active
        // observers. It emits null once the user is gone.
        return db.getInvalidationTracker().createLiveData(TABLES, false, () -> findUser(userId));
    }

    @Override
    public LiveData<List<User>> observeFriends() {
        return db.getInvalidationTracker().createLiveData(TABLES, false, () -> query(SELECT, new ArrayList<>()));
    }

    @Override
    public LiveData<List<User>> getUsersByStatus(int[] relations) {
        return db.getInvalidationTracker().createLiveData(TABLES, false,
                () -> query(SELECT + " WHERE " + relationIn(relations), ints(relations)));
    }

    @Override
    public Flowable<List<User>> getUsersByIds(List<String> userIds) {
        return RxRoom.createFlowable(db, false, TABLES,
                () -> query(SELECT + " WHERE `user_id` IN (" + marks(userIds.size()) + ")", new ArrayList<Object>(userIds)));
    }

    @Override
    public Flowable<List<User>> getUsersByRelation(int[] relations) {
        return RxRoom.createFlowable(db, false, TABLES,
                () -> query(SELECT + " WHERE " + relationIn(relations), ints(relations)));
    }

    @Override
    public Flowable<List<User>> searchUsers(String search, int[] relations) {
        return RxRoom.createFlowable(db, false, TABLES, () -> searchByRelations(search, relations));
    }

    @Override
    public List<User> searchByRelations(String search, int[] relations) {
        List<Object> args = ints(relations);
        // A null search becomes empty, so the pattern '%%' matches every non-null nickname; a null
        // nickname never matches.
        args.add(search == null ? "" : search);
        // SQLite's LIKE ignores ASCII case, and a % or _ in search acts as a wildcard. For
        // example, "an" matches "Anna".
        return query(SELECT + " WHERE " + relationIn(relations) + " AND `nickname` LIKE '%' || ? || '%'", args);
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
