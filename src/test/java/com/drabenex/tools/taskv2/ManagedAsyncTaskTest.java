/*
 * Tests AuthDialogErrorManagedAsyncTask through RecordingTask. Its background work waits on the
 * shared gate latch, then returns or throws the outcome it was given. Each callback appends to
 * calls, and onPostExecute also records whether it ran on the main looper. runUntil opens the gate
 * and idles the main looper until the expected callbacks arrive from the worker thread. Which
 * dialog is on screen is read from the fragment tags loading_dialog, error_dialog and auth_dialog.
 */
package com.drabenex.tools.taskv2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.drabenex.tools.ToolModule;
import com.drabenex.tools.api.exception.AuthenticationException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ManagedAsyncTaskTest {

    private FragmentActivity activity;
    private final List<String> calls = new ArrayList<>();
    /**
     * Count of one, so a single countDown releases every waiting doInBackground. Later countDown
     * calls do nothing, and the five-second await bounds a gate that never opens.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    @Before
    public void setUp() {
        ToolModule.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private class RecordingTask extends AuthDialogErrorManagedAsyncTask<FragmentActivity, String> {
        private final Object outcome;

        RecordingTask(String loading, Object outcome) {
            super(loading);
            this.outcome = outcome;
        }

        @Override
        public Object doInBackground() throws Exception {
            gate.await(5, TimeUnit.SECONDS);
            // An Exception outcome is thrown so the failure path runs; anything else is returned
            // as the result.
            if (outcome instanceof Exception) {
                throw (Exception) outcome;
            }
            return outcome;
        }

        @Override
        protected void onPostExecute(FragmentActivity host, String result) {
            calls.add("post:" + result + ":" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onSuccess(FragmentActivity host, String result) {
            // super runs first so the base class's own success handling still happens. The tests
            // check its effect on the loading dialog.
            super.onSuccess(host, result);
            calls.add("success:" + result);
        }

        @Override
        protected void onException(FragmentActivity host, Exception exception) {
            // super keeps the base class's failure handling, whose dialog choice the failure tests
            // check.
            super.onException(host, exception);
            calls.add("exception:" + exception.getClass().getSimpleName());
        }

        @Override
        public void onError(FragmentActivity host, Exception exception) {
            calls.add("error");
        }
    }

    private void runUntil(int expectedCalls) throws InterruptedException {
        gate.countDown();
        // Polls up to 500 times at 10 ms, about five seconds. Each pass drains the main looper,
        // where the worker's results are delivered.
        for (int i = 0; i < 500 && calls.size() < expectedCalls; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A final idle runs anything posted after the last callback was recorded, such as fragment
        // transactions that add or remove dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean shown(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag) != null;
    }

    @Test
    public void resultReachesTheHostOnTheMainThreadAndTheLoadingDialogCloses() throws Exception {
        RecordingTask task = new RecordingTask("loading", "done");

        assertTrue(task.execute(activity));
        // Idling commits the loading dialog's fragment while the gate still holds the task.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown("loading_dialog"));
        gate.countDown();
        runUntil(2);

        // onPostExecute comes before onSuccess, and it runs on the main thread.
        assertEquals(List.of("post:done:true", "success:done"), calls);
        assertSame(activity, task.getHost());
        assertTrue(task.isFinished());
        assertFalse(shown("loading_dialog"));
        assertFalse(shown("error_dialog"));
    }

    @Test
    public void failureShowsTheMappedErrorUnlessErrorsAreOff() throws Exception {
        new RecordingTask(null, new IllegalStateException()).execute(activity);
        runUntil(2);
        // On failure onException is followed by onError, and the mapped error dialog shows.
        assertEquals(List.of("exception:IllegalStateException", "error"), calls);
        assertTrue(shown("error_dialog"));

        calls.clear();
        // A fresh activity, so the error_dialog left by the first task cannot satisfy the next
        // check.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingTask quiet = new RecordingTask(null, new IllegalStateException());
        quiet.setShowError(false);
        quiet.execute(activity);
        runUntil(2);
        assertEquals(List.of("exception:IllegalStateException", "error"), calls);
        assertFalse(shown("error_dialog"));
    }

    @Test
    public void authenticationFailureShowsTheAuthDialogInsteadOfTheError() throws Exception {
        new RecordingTask(null, new AuthenticationException()).execute(activity);
        runUntil(2);

        assertTrue(shown("auth_dialog"));
        assertFalse(shown("error_dialog"));
    }

    @Test
    public void cancelledOrHostlessTasksDeliverNothing() throws Exception {
        RecordingTask task = new RecordingTask(null, "late");
        task.execute(activity);
        // Cancelled while still waiting on the gate. After the gate opens and 200 ms pass, no
        // callback may have been recorded.
        task.cancel();
        gate.countDown();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.isEmpty());

        FragmentActivity finishing = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // execute on a finishing activity returns false and leaves the task without a host.
        finishing.finish();
        RecordingTask refused = new RecordingTask(null, "x");
        assertFalse(refused.execute(finishing));
        assertNull(refused.getHost());
    }
}
