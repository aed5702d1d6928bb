// Stand-in for Firebase Realtime Database's DatabaseReference: it registers value listeners for its
// path (held weakly); with no server, no value ever arrives.
package com.google.firebase.database;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DatabaseReference {
    public final String path;
    private final Set<ValueEventListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    DatabaseReference(String path) {
        this.path = path;
    }

    public synchronized ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        return listener;
    }
}
