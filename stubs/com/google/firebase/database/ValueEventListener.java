package com.google.firebase.database;

/**
 * Stand-in for the listener that receives the data of a read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
