package com.drabenex.ads.core.utils;

import m.f0.d.m_2;

/**
 * Discards every message; lazy messages are never evaluated, so their suppliers never run.
 */
public final class NOPLogger implements Logger {

    @Override
    public void debug(String tag, String msg) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
    }

    @Override
    public void error(String tag, String msg, Throwable exception) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
    }

    @Override
    public void info(String tag, String msg) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
    }

    @Override
    public void warn(String tag, String msg, Throwable exception) {
        m_2.c(tag, "tag");
        m_2.c(msg, "msg");
    }

    @Override
    public void debug(String tag, m.f0.c.a<String> lazyMsg) {
        m_2.c(tag, "tag");
        m_2.c(lazyMsg, "lazyMsg");
    }

    @Override
    public void info(String tag, m.f0.c.a<String> lazyMsg) {
        m_2.c(tag, "tag");
        m_2.c(lazyMsg, "lazyMsg");
    }
}
