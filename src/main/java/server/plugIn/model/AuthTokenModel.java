/*
 * An auth token whose value is a random UUID string fixed at construction; its user ID stays null
 * until setUserID is called.
 */
package server.plugIn.model;

import java.util.UUID;

public class AuthTokenModel {

    private String value;
    private String userID;

    public AuthTokenModel() {
        value = UUID.randomUUID().toString();
    }

    public String getValue() {
        return value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }
}
