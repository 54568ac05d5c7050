/*
 * Singleton ManagedAsyncTaskHelper that moves work between threads. runTask runs the parent's task
 * logic on the AndroidAnnotations background executor, while postSuccess and postError hand the
 * value or exception to the parent's handlers on the UI thread. The single instance is created
 * lazily from the application context.
 */
package com.drabenex.tools.taskv2;

import android.content.Context;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ManagedAsyncTaskHelper_
    extends ManagedAsyncTaskHelper
{

    private Context context; private static ManagedAsyncTaskHelper_ instance_;

    private ManagedAsyncTaskHelper_(Context context) {
        this.context = context;
    }

    public static ManagedAsyncTaskHelper_ getInstance_(Context context) {
        if (instance_ == null) {
            OnViewChangedNotifier previousEventBusPlugin_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ManagedAsyncTaskHelper_(context.getApplicationContext());
            instance_.init();
            OnViewChangedNotifier.replaceNotifier(previousEventBusPlugin_);
        }
        return instance_;
    }

    private void init() {
    }

    @Override
    protected void postSuccess(final ManagedAsyncTask task, final Object value) {
        // Runs the parent's success handling on the UI thread with no delay, whichever thread
        // calls postSuccess.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ManagedAsyncTaskHelper_.super.postSuccess(task, value);
            }

        }
        , 0L);
    }

    @Override
    protected void postError(final ManagedAsyncTask task, final Exception error) {
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ManagedAsyncTaskHelper_.super.postError(task, error);
            }

        }
        , 0L);
    }

    @Override
    protected void runTask(final ManagedAsyncTask task) {
        // An empty id and an empty serial mean the task has no cancel id and is not queued behind
        // other serial tasks.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    ManagedAsyncTaskHelper_.super.runTask(task);
                } catch (Throwable e) {
                    // Any Throwable from the task goes to the default uncaught-exception handler,
                    // so a failure surfaces as it would on an ordinary thread instead of being
                    // lost inside the executor.
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

}
