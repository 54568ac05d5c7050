package com.crashlytics.android.e;

/**
 * The log's content as z.b() hands it out; nothing in the tree reads it further.
 */
final class d_2 {
}
