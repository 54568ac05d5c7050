/*
 * Dialog that files an issue through JiraConnector, either for a crash stack trace or for a saved
 * screenshot. Construction shows the login form when no user is logged in, and otherwise loads the
 * project versions; a successful login also loads them if none are loaded yet. Three AsyncTasks do
 * the network work, and each shows the loading view while it runs. LoginTask logs in,
 * LoadVersionsTask fills the fix and affects spinners, and UploadIssueTask sends the issue and
 * attaches the screenshot when present. UploadIssueTask also saves the chosen fix version under
 * LAST_VERSION so it is preselected next time.
 */
package com.drabenex.tools.bugcatcher;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.tools.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CreateIssueDialog extends Dialog implements View.OnClickListener {

    private View loginContainer;
    private View createContainer;
    private EditText user;
    private EditText pass;
    /**
     * Null for a screenshot dialog; UploadIssueTask replaces null with an empty string before
     * building the description.
     */
    private String stacktrace;
    private Spinner prioritySpinner;

    private EditText extraInfo;
    private EditText summary;

    private SharedPreferences sharedPreferences;

    private TextView username;

    /**
     * Set only by the screenshot constructor; whether it is null decides if the upload attaches a
     * screenshot.
     */
    private String imagePath;

    private JiraConnector jiraConnector;

    /**
     * Server versions with a "None" entry inserted at position 0, so affects spinner positions
     * index it directly.
     */
    private List<ProjectVersion> affectVersions;
    /**
     * Unreleased versions only, in server order; stays null until versions load, and LoginTask
     * uses that null to decide whether to load them.
     */
    public ArrayList<ProjectVersion> fixVersions;

    public CreateIssueDialog(Context context, String imagePath, boolean test) {
        super(context);
        this.imagePath = imagePath;
        initViews(context);
    }

    public CreateIssueDialog(Context context, String stackTrace) {
        super(context);
        this.stacktrace = stackTrace;
        initViews(context);
    }

    /**
     * A summary of only whitespace is rejected with a toast; otherwise the upload gets one flag
     * telling whether a screenshot path exists.
     */
    private void submitIssue() {
        if (summary.getText().toString().trim().length() == 0) {
            Toast.makeText(getContext(), R.string.jira_summary_must_be_filled, Toast.LENGTH_LONG).show();
        }
        else {
            new UploadIssueTask().execute(new Boolean[] {imagePath != null});
        }
    }

    private void initViews(Context context) {
        sharedPreferences = context.getSharedPreferences("JIRA_CONNECTOR", Context.MODE_PRIVATE);
        setTitle(R.string.jira_create_issue);
        setContentView(R.layout.create_issue_dialog);

        // The views must be found before the login check below, since showLoginForm changes their
        // visibility.
        extraInfo = (EditText) findViewById(R.id.extra_info);
        summary = (EditText) findViewById(R.id.summary);
        username = (TextView) findViewById(R.id.username);
        pass = (EditText) findViewById(R.id.pass);
        user = (EditText) findViewById(R.id.user);

        loginContainer = findViewById(R.id.login_container);
        createContainer = findViewById(R.id.create_container);
        prioritySpinner = (Spinner) findViewById(R.id.priority);

        jiraConnector = new JiraConnector(context);
        findViewById(R.id.send_button).setOnClickListener(this);
        findViewById(R.id.change_user_button).setOnClickListener(this);
        findViewById(R.id.login_button).setOnClickListener(this);
        
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), 
                        R.layout.spinner_item, 
                        R.id.textview, 
                        context.getResources().getStringArray(R.array.jira_priorities));
        
        prioritySpinner.setAdapter(adapter);
        // Position 1 is the default priority. UploadIssueTask reads the priority id at the same
        // position from jira_priorities_ids, so that array must match jira_priorities in order and
        // length.
        prioritySpinner.setSelection(1);

        if (!jiraConnector.isLoggedIn()) {
            showLoginForm();
        }
        else {
            username.setText(jiraConnector.getLoggedInUser());
            new LoadVersionsTask().execute(new Void[] {null});
        }
    }

    private void showCreateForm() {
        createContainer.setVisibility(View.VISIBLE);
        loginContainer.setVisibility(View.GONE);
    }

    private void showLoginForm() {
        loginContainer.setVisibility(View.VISIBLE);
        createContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Compares the clicked view by identity against each button, looked up again here.
        if (v == findViewById(R.id.send_button)) {
            submitIssue();
        }
        else if (v == findViewById(R.id.login_button)) {
            new LoginTask().execute(new Void[] {null});
        }
        else if (v == findViewById(R.id.change_user_button)) {
            showLoginForm();
        }
    }

    private class LoginTask extends AsyncTask<Void, Boolean, Boolean> {
    
        @Override
        protected void onPreExecute() {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }
    
        @Override
        protected Boolean doInBackground(Void... params) {
            // Uses the trimmed user name and password; any exception counts as a failed login.
            try {
                jiraConnector.login(user.getText().toString().trim(), pass.getText().toString().trim());
                return true;
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    
        @Override
        protected void onPostExecute(Boolean success) {
            findViewById(R.id.loading).setVisibility(View.GONE);
            // The password field is cleared whatever the outcome.
            pass.setText("");
            if (success) {
                username.setText(jiraConnector.getLoggedInUser());
                showCreateForm();
                // Versions load only once per dialog; a second login keeps the lists already
                // shown.
                if (fixVersions == null) {
                    new LoadVersionsTask().execute(new Void[] {null});
                }
            }
            else {
                Toast.makeText(getContext(), R.string.jira_error_login, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Returns null on any failure. authFailed records that the first attempt hit an auth error,
     * even if the retry then succeeds, so onPostExecute consults it only when the result is null.
     */
    private class LoadVersionsTask extends AsyncTask<Void, List<ProjectVersion>, List<ProjectVersion>> {

        private boolean authFailed;

        @Override
        protected List<ProjectVersion> doInBackground(Void... params) {
            try {
                return jiraConnector.getVersions(getContext().getResources().getString(R.string.jira_project));
            }
            catch (JiraAuthException e) {
                // Session expired: log in again and retry once
                authFailed = true;
                if (jiraConnector.relogin()) {
                    try {
                        return jiraConnector.getVersions(getContext().getResources().getString(R.string.jira_project));
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                        return null;
                    }
                }
                else {
                    return null;
                }
            }
            catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPreExecute() {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }

        
        /**
         * Walks the list in order and stops at the first name that sorts below the app's version.
         * Dot-separated parts are compared numerically when both are digits, e.g. "2.10" sorts
         * above "2.9". The "None" entry at index 0 sorts above digit-led names, so it never stops
         * the walk.
         */
        private int findCurrentVersionIndex(List<ProjectVersion> affectedVersions) {
            // Runs on the list after "None" is inserted, so a hit is directly an affects spinner
            // position. The app's versionName loses "-SNAPSHOT" first, e.g. "1.4.0-SNAPSHOT"
            // becomes "1.4.0". A missing package, no match or reaching a lower name gives -1, so
            // an oldest-first list would stop at its first real entry.
            try {
                PackageManager pm = getContext().getPackageManager();
                String packageName = getContext().getPackageName();
                int flags = 0;
                String version = pm.getPackageInfo(packageName, flags).versionName;
                version = version.replaceAll("-SNAPSHOT", "");

                int index = 0;
                for (ProjectVersion item : affectedVersions) {
                    int compared = compareVersions(item.getVersionName(), version);
                    if (compared == 0) {
                        return index;
                    }
                    else if (compared < 0) {
                        return -1;
                    }
                    index++;
                }
                return -1;
            }
            catch (PackageManager.NameNotFoundException e) {
                return -1;
            }
        }

        /**
         * Returns negative, zero or positive like compareTo. Digit-only parts lose leading zeros
         * and compare by length, then by text, which needs no integer parsing; e.g. "1.02" equals
         * "1.2". Other parts compare as plain text. When all shared parts match, the version with
         * more parts wins, so "1.2" sorts below "1.2.0".
         */
        private int compareVersions(String a, String b) {
            String[] pa = a.split("\\.");
            String[] pb = b.split("\\.");
            for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
                String x = pa[i];
                String y = pb[i];
                int c;
                if (x.matches("\\d+") && y.matches("\\d+")) {
                    // The lookahead keeps one digit, so "000" becomes "0" rather than an empty
                    // string.
                    x = x.replaceFirst("^0+(?=\\d)", "");
                    y = y.replaceFirst("^0+(?=\\d)", "");
                    c = x.length() != y.length() ? x.length() - y.length() : x.compareTo(y);
                }
                else {
                    c = x.compareTo(y);
                }
                if (c != 0) {
                    return c;
                }
            }
            return pa.length - pb.length;
        }


        /**
         * Returns the position of the version id stored under LAST_VERSION, or the list size when
         * nothing is stored or the id is not found; the caller treats the size as no selection.
         */
        private int findLastUsedVersionIndex(ArrayList<ProjectVersion> fixVersions) {
            String id = sharedPreferences.getString("LAST_VERSION", null);
            int result = 0;
            for (ProjectVersion item : fixVersions) {
                if (item.getVersionId().equals(id)) {
                    break;
                }
                result++;
            }
            return result;
        }

        @Override
        protected void onPostExecute(List<ProjectVersion> versions) {
            if (versions != null) {
                findViewById(R.id.loading).setVisibility(View.GONE);

                affectVersions = versions;
                // The fix list is built before "None" is inserted, so only the affects spinner
                // offers that entry; both lists share the same ProjectVersion objects.
                fixVersions = new ArrayList<ProjectVersion>();
                for (ProjectVersion item : affectVersions) {
                    if (!item.wasReleased()) {
                        fixVersions.add(item);
                    }
                }
                // The null id means choosing "None" sends a null affects version id to
                // createIssue.
                affectVersions.add(0, new ProjectVersion(null, "None", false));
                int lastUsedVersionIndex = findLastUsedVersionIndex(fixVersions);
                Spinner fixItem = ((Spinner) findViewById(R.id.fix_version));
                fixItem.setAdapter(new ArrayAdapter<ProjectVersion>(getContext(), R.layout.spinner_item, R.id.textview, fixVersions));
                Spinner affectItem = ((Spinner) findViewById(R.id.affects_version));
        		affectItem.setAdapter(new ArrayAdapter<ProjectVersion>(getContext(), R.layout.spinner_item, R.id.textview, affectVersions));
        
                if (lastUsedVersionIndex < fixVersions.size()) {
                    fixItem.setSelection(lastUsedVersionIndex);
                }    
                
                int currentIndex = findCurrentVersionIndex(affectVersions);
                if (currentIndex != -1) {
                    affectItem.setSelection(currentIndex);
                }
            }
            else if (authFailed) {
                // An auth failure that relogin could not fix returns to the login form with the
                // dialog still open, while any other failure closes the dialog.
                Toast.makeText(getContext(), R.string.jira_session_expired, Toast.LENGTH_SHORT).show();
                findViewById(R.id.loading).setVisibility(View.GONE);
                showLoginForm();
            }
            else {
                Toast.makeText(getContext(), R.string.jira_error_loading_versions, Toast.LENGTH_LONG).show();
                dismiss();
            }
        }
    }

    /**
     * params[0] says whether to attach the screenshot at imagePath.
     */
    private class UploadIssueTask extends AsyncTask<Boolean, Boolean, Boolean> {

        @Override
        protected void onPreExecute() {
            findViewById(R.id.loading).setVisibility(View.VISIBLE);
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            try {
                if (stacktrace == null) {
                    stacktrace = "";
                }
                String description;
                // Example: extra info "Tap crashed" with a trace gives "Tap crashed", a blank
                // line, then the trace. An empty trace leaves just the extra info, and empty extra
                // info leaves just the trace.
                if (extraInfo.getText().length() > 0) {
                    description = extraInfo.getText().toString();
                    if (stacktrace.length() > 0) {
                        description += "\n\n" + stacktrace;
                    }
                }
                else {
                    description = stacktrace;
                }
                
                int fixVersion = ((Spinner) findViewById(R.id.fix_version)).getSelectedItemPosition();
                int affectVersion = ((Spinner) findViewById(R.id.affects_version)).getSelectedItemPosition();
                // The priority id sits at the same position as the selected priority name.
                int priority = getContext().getResources().getIntArray(R.array.jira_priorities_ids)[prioritySpinner.getSelectedItemPosition()];
                
                // Any exception here, including an index error when a version spinner has no
                // selection, makes the task return false.
                String key = jiraConnector.createIssue(getContext().getResources().getString(R.string.jira_project), 
                                                       summary.getText().toString().trim(), 
                                                       description, 
                                                       getContext().getResources().getString(R.string.jira_component_id),
                                                       fixVersions.get(fixVersion).getVersionId(),
                                                       affectVersions.get(affectVersion).getVersionId(),
                                                       priority);
                
                if (params[0]) {
                    jiraConnector.addAttachmentToIssue(key, BugCatcher.IMAGE_NAME, encodeScreenshot(imagePath));
                }
                return true;
            }
            catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Decodes the saved JPEG and recompresses it at quality 100 before Base64 encoding, so the
         * attachment is a re-encoding rather than the file's own bytes.
         */
        private String encodeScreenshot(String imagePath) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] b = baos.toByteArray();
            String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);
            return encodedImage;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            findViewById(R.id.loading).setVisibility(View.GONE);

            // On success the chosen fix version id is saved for findLastUsedVersionIndex; apply
            // writes it in the background.
            if (result) {
                Toast.makeText(getContext(), R.string.jira_issue_created, Toast.LENGTH_LONG).show();
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("LAST_VERSION", fixVersions.get(((Spinner) findViewById(R.id.fix_version)).getSelectedItemPosition()).getVersionId()).apply();
            }
            else {
                Toast.makeText(getContext(), R.string.jira_issue_creation_failed, Toast.LENGTH_LONG).show();
            }
            // The dialog closes on failure too, so the entered text is not kept for a retry.
            dismiss();
        }
    }
}
