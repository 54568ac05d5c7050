package com.crashlytics.android.e;

/**
 * Trims a stack trace before it is stored (TrimmedThrowableData applies it to every throwable of a cause chain).
 */
interface StackTraceTrimmingStrategy {

	StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
