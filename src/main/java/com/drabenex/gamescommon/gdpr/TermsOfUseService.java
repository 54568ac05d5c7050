/*
 * Shows a non-cancelable terms-of-use dialog until the user accepts, and stores that acceptance as
 * a boolean in a private SharedPreferences file. showPopup reads the stored flag and, if it is
 * unset, builds the dialog once through getDialog and createDialog, then shows it unless it is
 * already visible. The accept button saves the flag, and the terms button opens the terms URL in a
 * web view activity. Both buttons report their click to the tracker.
 */
package com.drabenex.gamescommon.gdpr;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.webview.WebViewActivity;
import com.drabenex.utils.Logger;

public class TermsOfUseService {

    private static final String KEY_POPUP_TERMS_ACCEPTED = "popup_terms_accepted";
    private static final String NAME_SHARED_PREFS = "com.drabenex.gdpr." + "TERMS_OF_USE";

    private final Context context;
    private final SharedPreferences sharedPreferences;
    private final TermsOfUseTracker tracker;

    /**
     * Null until getDialog first builds it, then reused so that repeated showPopup calls share one
     * dialog instead of stacking new ones.
     */
    @Nullable
    private AlertDialog dialog;

    @NonNull
    public final DialogInterface.OnClickListener getAcceptListener() {
        return (dialog, which) -> onAcceptClicked(dialog, which);
    }

    @NonNull
    public final DialogInterface.OnClickListener getTermsListener() {
        return (dialog, which) -> onTermsClicked(dialog, which);
    }

    public TermsOfUseService(Context context, TermsOfUseTracker tracker) {
        this.context = context;
        this.tracker = tracker;
        this.sharedPreferences = context.getSharedPreferences(NAME_SHARED_PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Every call builds a fresh dialog and records a popup show. Because setCancelable(false)
     * blocks back-press and outside taps, the two buttons are the only way to close it.
     */
    public final AlertDialog createDialog() {
        tracker.trackShowPopup();
        return new AlertDialog.Builder(context)
                .setTitle(R.string.important)
                .setMessage(R.string.agree_privacy_confirm)
                .setCancelable(false)
                .setNeutralButton(R.string.terms_of_service, getTermsListener())
                .setPositiveButton(R.string.accept, getAcceptListener()).create();
    }

    public final AlertDialog getDialog() {
        if (dialog == null) {
            dialog = createDialog();
        }
        return dialog;
    }

    /**
     * The flag is written asynchronously with apply(). Once it is set, hasAcceptedTerms returns
     * true and showPopup stops showing the dialog. The dialog and which arguments are ignored.
     */
    public final void onAcceptClicked(DialogInterface dialog, int which) {
        tracker.trackAcceptTerms();
        sharedPreferences.edit()
                .putBoolean(KEY_POPUP_TERMS_ACCEPTED, true)
                .apply();
    }

    public final void onTermsClicked(DialogInterface dialog, int which) {
        tracker.trackTermsClicked();
        // Any exception, such as a missing string resource or no activity to handle the intent, is
        // logged at debug level and swallowed, so the button click never crashes the app.
        try {
            String termsUrl = context.getString(R.string.terms_url);
            Intent intent = WebViewActivity.builder(context, termsUrl)
                    .setTitle(context.getString(R.string.terms_of_service))
                    .buildIntent();

            context.startActivity(intent);
        } catch (Exception e) {
            Logger.d(TermsOfUseService.class.getSimpleName(), "Could not show terms.");
        }
    }

    public boolean hasAcceptedTerms() {
        // Defaults to false when nothing has been stored, so the popup appears on first use.
        return sharedPreferences.getBoolean(KEY_POPUP_TERMS_ACCEPTED, false);
    }

    public void showPopup() {
        if (!hasAcceptedTerms()) {
            Dialog dialog = getDialog();
            // Without this check, calling show() again on the cached dialog while it is already on
            // screen would be redundant.
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }
}
