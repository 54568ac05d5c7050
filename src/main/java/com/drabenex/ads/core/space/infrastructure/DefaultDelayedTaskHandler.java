package com.drabenex.ads.core.space.infrastructure;

import android.os.Handler;

import com.drabenex.ads.core.space.domain.DelayedTask;

import m.f0.d.m_2;
import m.y;

/**
 * Handler() binds to the Looper of the thread that creates it. Tasks run on that thread after
 * finishTimeoutMs.
 */
public final class DefaultDelayedTaskHandler implements DelayedTask {
    private final Handler handler = new Handler();

    @Override
    public void start(long finishTimeoutMs, m.f0.c.a<y> task) {
        m_2.c(task, "task");
        this.handler.postDelayed(new TaskRunnable(task), finishTimeoutMs);
    }

    @Override
    public void cancel() {
        // A null token removes every pending task posted here, not just the latest one.
        this.handler.removeCallbacksAndMessages(null);
    }
}
