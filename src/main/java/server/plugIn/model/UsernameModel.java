/*
 * Wraps the username string given at construction; there is no setter.
 */
package server.plugIn.model;

public class UsernameModel {
    private String value;

    public UsernameModel(String username) {
        this.value = username;
    }

    public String getValue() {
        return value;
    }
}
