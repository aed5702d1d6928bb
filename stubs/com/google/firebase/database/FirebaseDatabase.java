// Stand-in for Firebase Realtime Database: no server behind it; it hands out one reference per path.
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private final Map<String, DatabaseReference> references = new HashMap<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public synchronized DatabaseReference getReference(String path) {
        return references.computeIfAbsent(path, DatabaseReference::new);
    }
}
