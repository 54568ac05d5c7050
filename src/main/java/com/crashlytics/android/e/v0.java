package com.crashlytics.android.e;

/**
 * Trims a stack trace before it is stored (w0 applies it to every throwable of a cause chain).
 */
interface v0 {

	StackTraceElement[] a(StackTraceElement[] stacktrace);
}
