package com.welledor.lineup11.model;

/**
 * One row of a dialog list: the key goes back to the caller, the value is shown.
 */
public class BasicItem {
    String key;
    String value;

    public BasicItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() { return this.key; }
    public String getValue() { return this.value; }
}
