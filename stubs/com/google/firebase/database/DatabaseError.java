package com.google.firebase.database;

/**
 * Stand-in for a failed read. The local tree never fails, so nothing creates one.
 */
public final class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
