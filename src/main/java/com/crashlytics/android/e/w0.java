package com.crashlytics.android.e;

class w0 {

  public final String b;
  public final String a;
  public final StackTraceElement[] c;
  public final w0 d;

  public w0(Throwable ex, v0 transform) {
    this.a = ex.getLocalizedMessage();
    this.b = ex.getClass().getName();
    this.c = transform.a(ex.getStackTrace());
    Throwable cause = ex.getCause();
    // Builds the whole cause chain recursively; the innermost cause ends with null.
    this.d = cause != null ? new w0(cause, transform) : null;
  }
}
