// Stand-in for Firebase Realtime Database's DataSnapshot (firebase-database, not served): the value of a path of the
// in-memory tree at one moment; getValue gives it as the class asked for, or null when the path holds none of that class.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        return valueType.isInstance(value) ? valueType.cast(value) : null;
    }
}
