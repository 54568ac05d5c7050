package com.drabenex.tools.taskv2;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Work for a host (an activity, a fragment or a context) that runs off the main thread through
 * ManagedAsyncTaskHelper_; its result or its exception comes back to the host on the main thread.
 */
@Deprecated
@SuppressWarnings("unchecked")
public abstract class ManagedAsyncTask<Host, Result> {

    private Host host;
    private FragmentActivity activity;
    private volatile boolean cancelled;
    private volatile boolean finished;

    public abstract Object doInBackground() throws Exception;

    /**
     * Starts the work unless the host has no activity or its activity is finishing.
     */
    public boolean execute(Host host) {
        FragmentActivity activity = getActivity(host);
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        this.host = host;
        this.activity = activity;
        cancelled = false;
        finished = false;
        onPreExecute(activity);
        ManagedAsyncTaskHelper_.getInstance_(activity).runTask(this);
        return true;
    }

    /**
     * A cancelled task delivers nothing.
     */
    public void cancel() {
        cancelled = true;
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    public Host getHost() {
        return host;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    protected FragmentActivity getActivity(Host host) {
        Object current = host;
        if (current instanceof Fragment) {
            return ((Fragment) current).getActivity();
        }
        while (current instanceof ContextWrapper && !(current instanceof FragmentActivity)) {
            Context base = ((ContextWrapper) current).getBaseContext();
            current = base == current ? null : base;
        }
        return current instanceof FragmentActivity ? (FragmentActivity) current : null;
    }

    protected void onPreExecute(FragmentActivity activity) {
    }

    protected void onPostExecute(Host host, Result result) {
    }

    public void onSuccess(Host host, Result result) {
    }

    protected void onException(Host host, Exception exception) {
    }

    public void onError(Host host, Exception exception) {
    }

    public void onFailure(Host host, Exception exception) {
    }

    /**
     * Called by ManagedAsyncTaskHelper on the main thread with the result or the exception.
     */
    void finish(Object value, Exception error) {
        if (cancelled) {
            return;
        }
        finished = true;
        if (error != null) {
            onException(host, error);
            onError(host, error);
            onFailure(host, error);
        } else {
            onPostExecute(host, (Result) value);
            onSuccess(host, (Result) value);
        }
    }
}
