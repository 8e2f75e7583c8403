/*
 * Builds a user with a fresh random ID and a wrapped username; only the ID has a getter.
 */
package server.plugIn.model;

public class UserModel {
    private UserIDModel userID;
    private UsernameModel username;

    public UserModel(String username) {
        userID = new UserIDModel();
        this.username = new UsernameModel(username);
    }

    public UserIDModel getUserID() {
        return userID;
    }
}
