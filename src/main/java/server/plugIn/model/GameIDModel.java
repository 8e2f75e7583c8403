/*
 * Each new instance gets its own random UUID string. Gson serializes the instance as an object
 * holding that value field.
 */
package server.plugIn.model;

import java.util.UUID;

/**
 * A random UUID string fixed at construction, with no setter.
 */
public class GameIDModel {
    private String value;

    public GameIDModel() {
        value = UUID.randomUUID().toString();
    }

    public String getValue() {
        return value;
    }
}
