// Stand-in for the Firebase Realtime Database (not served here): one tree in memory for the process.
// Whole numbers read back as Long and others as Double; children come in key order; events reach the
// listeners posted on the main thread, once when added and then on each change under their path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final Map<String, Object> root = new TreeMap<>();
    private final List<Listening> listeners = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    private static class Listening {
        DatabaseReference ref;
        ValueEventListener listener;
        Object last;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    void listen(DatabaseReference ref, ValueEventListener listener, boolean keep) {
        Listening listening = new Listening();
        listening.ref = ref;
        listening.listener = listener;
        listening.last = read(ref.path);
        if (keep) {
            listeners.add(listening);
        }
        post(listening);
    }

    void forget(ValueEventListener listener) {
        // Drops the listener from every path, unlike Firebase, which removes it only from the
        // reference it is called on.
        listeners.removeIf(listening -> listening.listener == listener);
    }

    /** Runs the handler on the value now at ref and writes what it returns, in one step; onComplete is posted. */
    void transact(DatabaseReference ref, Transaction.Handler handler) {
        MutableData data = new MutableData(read(ref.path));
        boolean committed = handler.doTransaction(data).success;
        if (committed) {
            write(ref.path, data.value);
        }
        DataSnapshot snapshot = snapshot(ref.path, read(ref.path));
        main.post(() -> handler.onComplete(null, committed, snapshot));
    }

    void write(List<String> path, Object value) {
        // At the root any value, not only null, clears the tree, unlike Firebase, where setting
        // the root stores the given value.
        if (path.isEmpty()) {
            root.clear();
        } else {
            put(root, path, 0, normalize(value));
        }
        for (Listening listening : new ArrayList<>(listeners)) {
            Object now = read(listening.ref.path);
            if (!Objects.equals(now, listening.last)) {
                listening.last = now;
                post(listening);
            }
        }
    }

    private void post(Listening listening) {
        final ValueEventListener listener = listening.listener;
        final DataSnapshot snapshot = snapshot(listening.ref.path, listening.last);
        main.post(() -> listener.onDataChange(snapshot));
    }

    private static DataSnapshot snapshot(List<String> path, Object value) {
        return new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), value);
    }

    /** Sets or, for null, removes the value under node; returns false where node is left empty. */
    @SuppressWarnings("unchecked")
    private static boolean put(Map<String, Object> node, List<String> path, int depth, Object value) {
        String key = path.get(depth);
        if (depth == path.size() - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
        } else {
            Object next = node.get(key);
            if (!(next instanceof Map)) {
                if (value == null) {
                    return !node.isEmpty();
                }
                next = new TreeMap<String, Object>();
                node.put(key, next);
            }
            if (!put((Map<String, Object>) next, path, depth + 1, value)) {
                node.remove(key);
            }
        }
        return !node.isEmpty();
    }

    private Object read(List<String> path) {
        return copy(DataSnapshot.at(root, path));
    }

    private static Object copy(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> copy = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
            copy.put((String) entry.getKey(), copy(entry.getValue()));
        }
        return copy;
    }

    private static Object normalize(Object value) {
        if (value instanceof Double || value instanceof Float) {
            double number = ((Number) value).doubleValue();
            return number == Math.rint(number) && !Double.isInfinite(number) ? (Object) (long) number : (Object) number;
        }
        return value instanceof Number ? (Object) ((Number) value).longValue() : value;
    }
}
