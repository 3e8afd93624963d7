// Stand-in for the Firebase Realtime Database (not served here): the value at a path, as it was when taken.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    /** A String, Long, Double or Boolean at a leaf, a Map of the children above one, null where nothing is. */
    public Object getValue() {
        return value;
    }

    public DataSnapshot child(String path) {
        List<String> segments = Arrays.asList(path.split("/"));
        return new DataSnapshot(segments.get(segments.size() - 1), at(value, segments));
    }

    /** The value under node at path, or null where nothing is. */
    static Object at(Object node, List<String> path) {
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }
}
