/*
 * Runs a background task that uploads the profile picture and keeps the stored photo URL in line
 * with the outcome. onPreExecute snapshots both file paths and the old URL from the dialog, then
 * stores the local file path as the photo URL before the upload starts. doInBackground uploads
 * tempPhotoFile and returns a URL. On an exception or a null URL the old value is put back, the
 * two files are deleted and the listener gets onError.
 */
package com.drabenex.gamescommon.profile.image;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.util.Log;

import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;

import java.io.File;

class ChangeImageProfileDialog$2
    extends AuthDialogErrorManagedAsyncTask {

    final ChangeImageProfileDialog dialog;

    /**
     * Copied from the dialog in onPreExecute, so a later show, which reassigns the dialog's
     * fields, does not change which files this task uploads and deletes.
     */
    private File photoFile;

    private File tempFile;

    /**
     * URL stored before the upload, used to undo the change made in onPreExecute.
     */
    private String photoUrl;

    ChangeImageProfileDialog$2(ChangeImageProfileDialog dialog) {
        super();
        this.dialog = dialog;
    }

    // Raw task type: forward the callbacks to the typed handlers below.
    @Override
    protected void onException(Object fragment, Exception exception) {
        handleException((Fragment) fragment, exception);
    }

    @Override
    protected void onPostExecute(Object fragment, Object result) {
        handleUploadResult((Fragment) fragment, (String) result);
    }

    @Override
    protected void onPreExecute(FragmentActivity fragmentActivity) {
        photoFile = dialog.timestampedPhotoFile;
        tempFile = dialog.tempPhotoFile;
        photoUrl = dialog.credentialsManager.getPhotoUrl();
        dialog.credentialsManager.storePhotoUrl(photoFile.getPath());
        if (dialog.profileListener != null) {
            dialog.profileListener.onStartUpload(photoFile.getPath());
        }
    }

    @Override
    public Object doInBackground()
        throws Exception {
        return dialog.dataSource.changeProfilePicture(tempFile);
    }

    protected void handleException(final Fragment fragment, final Exception exception) {
        super.onException(fragment, exception);
        dialog.credentialsManager.storePhotoUrl(photoUrl);
        removeFiles();
        if (dialog.profileListener != null) {
            dialog.profileListener.onError();
        }
    }

    protected void handleUploadResult(final Fragment fragment, final String url) {
        super.onPostExecute(fragment, url);
        // The files are removed on success and failure alike. A null URL restores the old one.
        removeFiles();
        if (url == null) {
            dialog.credentialsManager.storePhotoUrl(photoUrl);
        }
        if (dialog.profileListener != null) {
            // A non-null URL goes only to the listener; the stored value stays as set in
            // onPreExecute.
            if (url != null) {
                dialog.profileListener.onFinishUpload(url);
            }
            else {
                dialog.profileListener.onError();
            }
        }
    }

    /**
     * Delete results are ignored, so a file that is missing or can't be removed doesn't stop the
     * rest of the handling.
     */
    private void removeFiles() {
        Log.i(ChangeImageDialog.class.getSimpleName(), "removeFiles " + photoFile);
        //noinspection ResultOfMethodCallIgnored
        photoFile.delete();
        //noinspection ResultOfMethodCallIgnored
        tempFile.delete();
    }
}
