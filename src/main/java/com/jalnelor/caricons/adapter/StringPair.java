/*
 * A key and a value string, both private and fixed by the constructor.
 */
package com.jalnelor.caricons.adapter;

public final class StringPair {
    private String key;
    private String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
