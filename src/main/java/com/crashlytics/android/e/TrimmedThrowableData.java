/*
 * Captures a throwable's class name, localized message and strategy-trimmed stack trace, recursing
 * into its cause chain.
 */
package com.crashlytics.android.e;

class TrimmedThrowableData {

  public final String className;
  public final String localizedMessage;
  public final StackTraceElement[] stacktrace;
  public final TrimmedThrowableData cause;

  public TrimmedThrowableData(Throwable ex, StackTraceTrimmingStrategy transform) {
    this.localizedMessage = ex.getLocalizedMessage();
    this.className = ex.getClass().getName();
    this.stacktrace = transform.getTrimmedStackTrace(ex.getStackTrace());
    Throwable cause = ex.getCause();
    // Each cause gets the same trimming; the copy's chain ends with null.
    this.cause = cause != null ? new TrimmedThrowableData(cause, transform) : null;
  }
}
