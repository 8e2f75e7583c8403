/*
 * Stores one JSON string per user ID. getUsers returns them all, and clearDB removes them.
 */
package server.plugIn;

import java.util.List;

/**
 * Keeps users as the JSON the host serialized them to.
 */
public interface IUserDao {

    void addUser(String userID, String serializedUser);

    List<String> getUsers();

    void clearDB();
}
