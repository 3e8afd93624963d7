// Stand-in for the Firebase Realtime Database (not served here): the value a transaction reads and sets.
package com.google.firebase.database;

import java.util.Map;

public class MutableData {
    Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public boolean hasChild(String key) {
        return value instanceof Map && ((Map<?, ?>) value).containsKey(key);
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
