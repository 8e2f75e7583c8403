/*
 * Wraps a random UUID string, generated once per instance, as a user ID.
 */
package server.plugIn.model;

import java.util.UUID;

public class UserIDModel {
    private String value;

    public UserIDModel() {
        value = UUID.randomUUID().toString();
    }

    public String getValue() {
        return value;
    }
}
