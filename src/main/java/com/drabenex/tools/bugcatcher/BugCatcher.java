/*
 * Reports crashes and screenshots through CrashActivity. onStartApplication installs a
 * CrashHandler in front of the previous default handler. On an uncaught exception that handler
 * packs the message and stack trace into a CrashActivity intent, posts it as a notification, then
 * passes the exception on. takeScreenshot instead renders the current activity, and optionally a
 * dialog, to a JPEG on external storage and opens CrashActivity directly.
 */
package com.drabenex.tools.bugcatcher;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.DialogFragment;

import com.drabenex.tools.R;
import com.drabenex.tools.notification.NotificationChannel;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

public class BugCatcher {

    public static final String IMAGE_NAME = "screenshot.jpg";
    
    /**
     * The Application the crash handler builds its intent and notification from at crash time.
     */
    private Application context;

    public BugCatcher(Application context) {
        super();
        this.context = context;
    }

    /**
     * The LED blinks 300 ms on and 1000 ms off, and auto-cancel removes the notification once it
     * is tapped.
     */
    private final Notification buildCrashNotification(Context context, int iconID, PendingIntent pendingIntent, long date) {
        NotificationCompat.Builder build = new NotificationCompat.Builder(context, NotificationChannel.DEFAULT)
                .setContentIntent(pendingIntent)
                .setSmallIcon(iconID)
                .setWhen(date)
                .setContentTitle(context.getString(R.string.jira_crash))
                .setContentText(context.getString(R.string.jira_click_to_see_crash))
                .setTicker(context.getString(R.string.jira_click_to_see_crash))
                .setAutoCancel(true)
                .setLights(0xFF00FFFF, 300, 1000);
        Notification notification = build.build();
        return notification;
    }

    /**
     * A null NotificationManager skips posting without error; posting again with the same id
     * replaces the earlier notification.
     */
    private final void showNotification(Context context, int notificationID, Notification notification) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.notify(notificationID, notification);
        }
    }

    /**
     * FLAG_UPDATE_CURRENT makes an existing pending intent for request code 0 take this intent's
     * extras, so the notification opens the latest crash's trace.
     */
    private final void showCrashNotification(Context context, int iconID, Intent intent, int notificationID) {
        // Request code 0 is used for every crash notification. Android 12 and later refuse a
        // PendingIntent that is not marked immutable or mutable.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = buildCrashNotification(context, iconID, pendingIntent, System.currentTimeMillis());
        showNotification(context, notificationID, notification);
    }

    public static void takeScreenshot(Activity activity) {
        takeScreenshot(activity, null);
    }

    /**
     * Must run on the UI thread after layout, because Bitmap.createBitmap rejects a zero width or
     * height; a dialog passed in must be showing.
     */
    public static void takeScreenshot(Activity activity, DialogFragment dialog) {
        View v = activity.getWindow().getDecorView();
        v = ((ViewGroup) v).getChildAt(0);
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        if (dialog != null) {
            // Draw the dialog content centered over the activity
            v = dialog.getDialog().getWindow().getDecorView().findViewById(android.R.id.content);
            // Example: a 1080x1920 bitmap and an 800x600 dialog shift the canvas by 140 and 660
            // pixels.
            c.translate((b.getWidth() - v.getWidth()) / 2, (b.getHeight() - v.getHeight()) / 2);
            v.draw(c);
        }

        // Writes to the root of external storage under IMAGE_NAME, overwriting the previous
        // screenshot.
        String imagePath = Environment.getExternalStorageDirectory().toString() + "/" + IMAGE_NAME;
        File imageFile = new File(imagePath);

        FileOutputStream fout;
        try {
            fout = new FileOutputStream(imageFile);
            try {
                b.compress(Bitmap.CompressFormat.JPEG, 90, fout);
                fout.flush();
            } finally {
                fout.close();
            }

            // CrashActivity starts only after the file is written; the intent carries the "image"
            // flag instead of the message and stack trace a crash intent holds.
            Intent send = new Intent(activity, CrashActivity.class);
            send.putExtra("image", true);
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(send);
        }
        catch (FileNotFoundException e) {
            // This catch must precede the IOException one because FileNotFoundException is its
            // subclass; either failure is only logged and no activity opens.
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call wraps whatever handler is current, so calling it twice chains two CrashHandlers.
     */
    public void onStartApplication() {
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
    }

    private class CrashHandler implements Thread.UncaughtExceptionHandler {

        private Thread.UncaughtExceptionHandler oldHandler;

        CrashHandler(Thread.UncaughtExceptionHandler defaultHandler) {
            super();
            oldHandler = defaultHandler;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable exception) {
            final StringWriter result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            exception.printStackTrace(printWriter);
            Intent send = new Intent(context, CrashActivity.class);
            send.putExtra("message", exception.getMessage());
            send.putExtra("stacktrace", result.toString());
            send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The fixed id 55 means a later crash replaces the earlier notification.
            showCrashNotification(context, android.R.drawable.ic_dialog_alert, send, 55);
            // Runs last because the previous handler on Android usually ends the process, which
            // would stop the notification from being posted.
            oldHandler.uncaughtException(thread, exception);
        }
    }
}
