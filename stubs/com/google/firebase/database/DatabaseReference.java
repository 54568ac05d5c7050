// Stand-in for Firebase Realtime Database's DatabaseReference (firebase-database, not served): a path of the in-memory
// tree of FirebaseDatabase. Writes replace the path's value and reach the path's value listeners at once; a new listener
// gets the current value first, as the service delivers its initial data.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Object value;
        synchronized (database) {
            List<ValueEventListener> list = database.listeners.get(path);
            if (list == null) {
                list = new ArrayList<>();
                database.listeners.put(path, list);
            }
            list.add(listener);
            value = database.values.get(path);
        }
        listener.onDataChange(new DataSnapshot(value));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            List<ValueEventListener> list = database.listeners.get(path);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    public Task<Void> setValue(Object value) {
        write(value);
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        write(null);
        return Tasks.forResult(null);
    }

    private void write(Object value) {
        List<ValueEventListener> targets;
        synchronized (database) {
            if (value == null) {
                database.values.remove(path);
            } else {
                database.values.put(path, value);
            }
            List<ValueEventListener> list = database.listeners.get(path);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (ValueEventListener listener : targets) {
            listener.onDataChange(new DataSnapshot(value));
        }
    }
}
