// Stand-in for Firebase Realtime Database's DatabaseError (firebase-database, not served): the in-memory tree cancels no
// listener, so nothing makes one.
package com.google.firebase.database;

public class DatabaseError {
}
