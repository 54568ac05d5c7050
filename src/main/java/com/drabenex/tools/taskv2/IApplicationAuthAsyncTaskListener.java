/*
 * Callbacks an Application implements to hear when the auth dialog shows and is accepted.
 */
package com.drabenex.tools.taskv2;

import android.app.Activity;

public interface IApplicationAuthAsyncTaskListener {

    void onAuthenticationDialogAccept(Activity context);

    void onAuthenticationDialogShow(Activity context);
}
