/*
 * Abstract base that only stores the query string handed to subclass constructors.
 */
package friend.suggest;

public abstract class FriendQueryBase {
    public String query;
    
    public FriendQueryBase(String query) {
        this.query = query;
    }
}
