/*
 * Covers three crash-reporting pieces: BugCatcher's uncaught-exception handler, CrashActivity's
 * email button, and JiraConnector without a session. The crash test installs a recording default
 * handler before onStartApplication, so it can see the crash handed on to the handler that was in
 * place before. The notification and its intent are read back through Robolectric shadows. Each
 * test puts back, in a finally block, the process-wide state it changes: the default handler, or
 * FileProvider's cached roots.
 */
package com.drabenex.tools.bugcatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.drabenex.tools.R;

import androidx.core.content.FileProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BugCatcherTest {

    @Test
    public void crashPostsNotificationForCrashScreenThenHandsOn() {
        Application app = RuntimeEnvironment.getApplication();
        // The default handler is global to the JVM. Saving it lets the finally block restore it,
        // so BugCatcher's handler does not leak into later tests.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> handedOn.set(e));
        try {
            new BugCatcher(app).onStartApplication();
            RuntimeException crash = new RuntimeException("boom");
            // Calls the handler that is now the default, the one onStartApplication installed,
            // directly on this thread instead of really crashing it.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertSame(crash, handedOn.get());
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            // The crash notification is looked up by id 55. Its content intent is expected to open
            // CrashActivity with the message and the stack trace as extras.
            Notification notification = shadowOf(manager).getNotification(55);
            assertNotNull(notification);
            Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(CrashActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals("boom", intent.getStringExtra(CrashActivity.MESSAGE));
            assertTrue(intent.getStringExtra(CrashActivity.STACKTRACE).contains("RuntimeException: boom"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }

    @Test
    public void emailingAScreenshotCrashHandsTheScreenshotOverAsAContentUri() throws Exception {
        forgetFileProviderRoots();
        try {
            Intent crash = new Intent(RuntimeEnvironment.getApplication(), CrashActivity.class)
                    .putExtra(CrashActivity.IMAGE, true).putExtra(CrashActivity.MESSAGE, "boom");
            // setup() moves the activity through create, start and resume, so its views exist
            // before the click.
            CrashActivity activity = Robolectric.buildActivity(CrashActivity.class, crash).setup().get();

            activity.findViewById(R.id.email_button).performClick();

            // The started intent wraps the send intent in EXTRA_INTENT. The screenshot must go out
            // as a content Uri under the package's camerafileprovider authority, with read
            // permission granted.
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            Uri screenshot = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals("content", screenshot.getScheme());
            assertEquals(activity.getPackageName() + ".camerafileprovider", screenshot.getAuthority());
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        } finally {
            forgetFileProviderRoots();
        }
    }

    /** FileProvider keeps each authority's roots for the process, and Robolectric gives each test its own storage folders. */
    private static void forgetFileProviderRoots() throws Exception {
        // sCache is a static field, which is why get is called with null.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void issueTrackerWithoutSessionAsksForLogin() throws Exception {
        // A fresh connector has no stored session. relogin is expected to report false, and a
        // request to throw JiraAuthException.
        JiraConnector connector = new JiraConnector(RuntimeEnvironment.getApplication());
        assertFalse(connector.isLoggedIn());
        assertFalse(connector.relogin());
        try {
            connector.getVersions("BUG");
            fail("a request without a session must ask for a login");
        } catch (JiraAuthException expected) {
            // the dialog shows its login form on this
        }
    }
}
