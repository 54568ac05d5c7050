/*
 * Runs a task's work on the AsyncTask thread pool and hands its result or exception to the task on
 * the main thread. runInBackground, also reached through execute, calls doInBackground on a pool
 * thread. It then goes through notifySuccess and postResult, or notifyFailure and postFailure,
 * which post the matching doPostBackgroundTask call to a main-looper Handler. runTask instead
 * calls finish on a ManagedAsyncTask on the calling thread.
 */
package com.drabenex.tools.taskv2;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

@Deprecated
@SuppressWarnings("unchecked")
public class ManagedAsyncTaskHelper {

    /**
     * Volatile, so a thread that sees it non-null in getInstance's unlocked check also sees a
     * fully built helper.
     */
    private static volatile ManagedAsyncTaskHelper instance = null;

    private final Executor executor;

    /**
     * Double-checked locking: only early callers take the lock, and the inner check stops two
     * racing threads from each creating a helper.
     */
    public static ManagedAsyncTaskHelper getInstance() {
        if (instance == null) {
            synchronized (ManagedAsyncTaskHelper.class) {
                if (instance == null) {
                    instance = new ManagedAsyncTaskHelper();
                }
            }
        }
        return instance;
    }

    public ManagedAsyncTaskHelper() {
        executor = AsyncTask.THREAD_POOL_EXECUTOR;
    }

    public <T> void runInBackground(final ManagedAsyncTask2<T> managedAsyncTask) {

        Runnable runnable = new Runnable() {
            @Override
            public void run() {

                // An Exception from doInBackground prints its stack trace and sends the failure
                // callback in place of the result one.
                try {
                    T result = managedAsyncTask.doInBackground();
                    notifySuccess(ManagedAsyncTaskHelper.this, managedAsyncTask, result);
                } catch (Exception e) {
                    e.printStackTrace();
                    notifyFailure(ManagedAsyncTaskHelper.this, managedAsyncTask, e);
                }

            }
        };

        ((ExecutorService) executor).submit(runnable);
    }

    public static void notifyFailure(ManagedAsyncTaskHelper helper, ManagedAsyncTask2 managedAsyncTask, Exception e) {
        helper.postFailure(managedAsyncTask, e);
    }

    public final <T> void postFailure(final ManagedAsyncTask2<T> managedAsyncTask, final Exception exception) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                managedAsyncTask.doPostBackgroundTask(exception);
            }
        });
    }

    public static <T> void notifySuccess(ManagedAsyncTaskHelper helper, final ManagedAsyncTask2<T> managedAsyncTask, final T result) {
        helper.postResult(managedAsyncTask, result);
    }

    public final <T> void postResult(final ManagedAsyncTask2<T> managedAsyncTask, final T result) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                // Because result is typed T, only the doPostBackgroundTask(T) overload applies, so
                // this success callback runs even when the result is itself an exception.
                managedAsyncTask.doPostBackgroundTask(result);
            }
        });
    }

    /**
     * Runs a ManagedAsyncTask's work and hands on its result or its exception.
     * ManagedAsyncTaskHelper_ runs this in the background and posts both to the UI thread.
     */
    protected void runTask(ManagedAsyncTask task) {
        Object value;
        try {
            // A null result still goes to postSuccess; only an Exception selects postError, and
            // the return keeps postSuccess from also running.
            value = task.doInBackground();
        } catch (Exception e) {
            postError(task, e);
            return;
        }
        postSuccess(task, value);
    }

    protected void postSuccess(ManagedAsyncTask task, Object value) {
        task.finish(value, null);
    }

    protected void postError(ManagedAsyncTask task, Exception error) {
        task.finish(null, error);
    }

    public <T extends Object> void execute(ManagedAsyncTask2<T> managedAsyncTask) {
        runInBackground(managedAsyncTask);
    }

    public interface ManagedAsyncTask2<T extends Object> {

        public T doInBackground() throws Exception;

        public void doPostBackgroundTask(T value);

        public void doPostBackgroundTask(Exception exception);

    }

}
