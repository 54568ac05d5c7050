package com.drabenex.ads.core.utils;

import m.f0.d.m_2;

/**
 * Implementation of the logger interface backed by Android's Log class.
 */
public final class LogcatLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
        android.util.Log.d(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable exception) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
        // A null exception uses the overload that takes no Throwable.
        if (exception != null) {
            android.util.Log.i(tag, msg, exception);
        } else {
            android.util.Log.i(tag, msg);
        }
    }

    @Override
    public void info(String tag, String msg) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
        android.util.Log.i(tag, msg);
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
        if (exception != null) {
            android.util.Log.w(tag, msg, exception);
        } else {
            android.util.Log.w(tag, msg);
        }
    }

    @Override
    public void debug(String tag, m.f0.c.a<String> lazyMsg) {
        m_2.c(tag, "tag");
        m_2.c(lazyMsg, "lazyMsg");
        // The supplier is evaluated right away, whether or not Logcat keeps the message.
        debug(tag, lazyMsg.invoke());
    }

    @Override
    public void info(String tag, m.f0.c.a<String> lazyMsg) {
        m_2.c(tag, "tag");
        m_2.c(lazyMsg, "lazyMsg");
        info(tag, lazyMsg.invoke());
    }
}
