/*
 * Drives the image-change dialogs under Robolectric in two ways. The first test checks that the
 * camera choice starts a capture activity whose output extra is a content URI naming the dialog's
 * timestamped photo file. The second checks that the profile-picture delete task sends a DELETE
 * request to the game server. For that, the test stands up a one-shot HTTP server on the loopback
 * interface and points the REST layer and the common data source at it. It then runs the task's
 * background step on the test thread and waits for the request line the server captured.
 */
package com.drabenex.gamescommon.profile.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.drabenex.gamescommon.CommonModule;
import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.preguntados.rest.Rest;
import com.drabenex.tools.ToolModule;
import com.drabenex.tools.social.facebook.FacebookManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = ChangeImageProfileDialogTest.FacebookApp.class)
public class ChangeImageProfileDialogTest {

    /** The data source's friends manager reads the Facebook app id and the settings file from the application. */
    public static class FacebookApp extends Application implements FacebookManager.IApplicationFBManager, DrabenexGamesPreferences.IApplicationSettings {
        @Override
        public String getFBAppID() {
            return "1";
        }

        @Override
        public String getSettingsPreferenceFile() {
            return "settings";
        }
    }

    @Test
    public void theCameraGetsAContentUriForThePhotoFile() {
        // The camera path runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // The dialog is built against a fragment, so one is attached with commitNow, which
        // finishes the add before buildDialog runs.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        ChangeImageDialog dialog = ChangeImageDialog_.getInstance_(activity);
        dialog.buildDialog(fragment, file -> { }, false, true);
        dialog.show();

        // Handles the camera row directly instead of tapping the list; the other arguments only
        // fill the row.
        dialog.handleItem(new ChangeImageDialog$ListItem(dialog, ChangeImageDialog$PickImageType.CAMERA, "Camera", null, "camera", "camera.Main"));

        // The capture intent is the next activity start that Robolectric recorded for this
        // activity.
        Intent capture = shadowOf(activity).getNextStartedActivity();
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // Matching on the file name ties the content URI back to the file the dialog created; the
        // path doubles as the failure message.
        assertTrue(output.getPath(), output.getPath().endsWith(dialog.timestampedPhotoFile.getName()));
    }

    @Test
    public void deletingThePictureSendsTheDeleteRequest() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CommonModule.init(app);
        ToolModule.init(app);
        // Capacity one: the server thread hands over only the first request line it reads.
        BlockingQueue<String> requestLines = new ArrayBlockingQueue<>(1);
        // Port 0 lets the system pick a free port, and a backlog of 1 covers the single
        // connection; try-with-resources closes the socket even when an assertion fails.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // The game server on this machine: takes one request and answers 204.
            Thread serverThread = new Thread(() -> {
                try (Socket socket = server.accept()) {
                    // Reads only the first line, which holds the method, path and protocol;
                    // headers and body are ignored.
                    requestLines.add(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine());
                    // A 204 with Connection: close gives the client a complete response with no
                    // body.
                    socket.getOutputStream().write("HTTP/1.1 204 No Content\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.UTF_8));
                } catch (Exception ignored) {
                }
            });
            serverThread.start();
            // Points the REST layer at the local server; the data source then refreshes its base
            // URL so the request goes to the new address.
            Rest.INSTANCE.init(() -> "http://127.0.0.1:" + server.getLocalPort());
            CommonDataSource_.getInstance_(app).refreshBaseURL();

            // Runs the delete task's background work synchronously on the test thread instead of
            // on an executor.
            new ChangeImageProfileDialog$1(ChangeImageProfileDialog_.getInstance_(app)).doInBackground();

            // Waits up to ten seconds; a null result means no request arrived, and the next
            // assertion fails with that message.
            String requestLine = requestLines.poll(10, TimeUnit.SECONDS);
            assertNotNull("no request reached the game server", requestLine);
            // Accepts any integer user id, including a negative one.
            assertTrue(requestLine, requestLine.matches("DELETE /users/-?\\d+/profile/picture HTTP/1.1"));
        }
    }
}
