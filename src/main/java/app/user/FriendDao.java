/*
 * Offers three kinds of lookup: plain calls that return at once, LiveData that emits again on
 * change, and Flowables that do the same. Relations are passed as int arrays.
 */
package app.user;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.user.model.User;
import io.reactivex.Flowable;

/** The users the app knows (the user table of the common database) and their relation to me. */
public interface FriendDao {
    /** The stored user with that id, or null. */
    User findUser(String userId);

    /** Users whose relation is one of relations, leaving out the ids in excludedIds. */
    List<User> findByRelations(int[] relations, String[] excludedIds);

    /** Adds the users, or replaces the stored ones with the same ids. */
    void insertUsers(User... users);

    /**
     * The user with that id, emitted again on each change to the stored users.
     */
    LiveData<User> observeFriend(String userId);

    /** Every stored user, emitted again on each change. */
    LiveData<List<User>> observeFriends();

    /** Users whose relation is one of relations, emitted again on each change. */
    LiveData<List<User>> getUsersByStatus(int[] relations);

    /**
     * The users whose id is among userIds, emitted again on each change.
     */
    Flowable<List<User>> getUsersByIds(List<String> userIds);

    /**
     * The users whose relation is one of relations, as a stream that emits on each change.
     */
    Flowable<List<User>> getUsersByRelation(int[] relations);

    /** Users whose relation is one of relations and whose nickname contains search. */
    Flowable<List<User>> searchUsers(String search, int[] relations);

    /** The users of those relations whose nickname holds the search text. */
    List<User> searchByRelations(String search, int[] relations);
}
