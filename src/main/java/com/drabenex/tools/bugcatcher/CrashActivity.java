/*
 * Shows a crash report passed in through intent extras and lets the user send it by email or as a
 * new issue. onCreate copies the screenshot flag, message and stack trace into fields, then shows
 * either the screenshot decoded from a fixed external-storage path or the stack trace text. Both
 * button handlers read those fields, so they rely on onCreate having filled them first.
 */
package com.drabenex.tools.bugcatcher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.drabenex.tools.R;

import java.io.File;

public class CrashActivity extends Activity {

    public static final String STACKTRACE = "stacktrace";
    public static final String MESSAGE = "message";
    public static final String IMAGE = "image";
    /**
     * Built once when the class loads; the on-screen image, the email attachment and the issue
     * dialog all use this one file.
     */
    public static final String mPath = Environment.getExternalStorageDirectory().toString() + "/" + BugCatcher.IMAGE_NAME;
    private boolean screenshot;
    private String message;
    private String stacktrace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.jira_crash);
        setContentView(R.layout.activity_crash);

        // getExtras() returns null when the starting intent has no extras, so callers must always
        // supply at least one extra.
        screenshot = getIntent().getExtras().getBoolean(IMAGE, false);
        message = getIntent().getExtras().getString(MESSAGE);
        stacktrace = getIntent().getExtras().getString(STACKTRACE);

        findViewById(R.id.email_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        findViewById(R.id.jira_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reportToJira();
            }
        });

        if(screenshot) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(mPath, options);

            // This local ImageView shadows the boolean field of the same name for the rest of this
            // block.
            ImageView screenshot = (ImageView) findViewById(R.id.screenshot);
            screenshot.setImageBitmap(bitmap);
            findViewById(R.id.screenshot).setVisibility(View.VISIBLE);
            // In screenshot mode the stack trace view is hidden and its text is never set.
            findViewById(R.id.stacktrace_container).setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findViewById(R.id.stacktrace);
            textView.setText(stacktrace);
        }
    }

    private void reportToJira() {
        // With a screenshot the dialog gets the image path and a true flag; otherwise it gets the
        // stack trace text.
        if(screenshot)
            new CreateIssueDialog(this, mPath, true).show();
        else
            new CreateIssueDialog(this, stacktrace).show();
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/html");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Crash: " + message);
        intent.putExtra(Intent.EXTRA_TEXT, stacktrace);

        if(screenshot) {
            // The last setType call wins, so "text/html" is replaced while the stack trace stays
            // in EXTRA_TEXT.
            intent.setType("image/jpeg");
            // The camera file provider (res/xml/camera_photo_paths) hands the screenshot to the email app.
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".camerafileprovider", new File(mPath)));
            // Without this grant the receiving app could not open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }

        startActivity(Intent.createChooser(intent, "Send Email"));
    }
}
