// Stand-in for Firebase Realtime Database's ValueEventListener; the project calls none of its members.
package com.google.firebase.database;

public interface ValueEventListener {
}
