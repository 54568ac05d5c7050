/*
 * Sets up its text in onCreate, filling title, message and button labels only when the caller gave
 * no message. On first creation only, it logs a SHOW event. Each button logs a CLICK event marked
 * OK or later, and "Update" also opens the store. createEvent attaches the app version to every
 * event. analyticsLogger must be set before onCreate, since onCreate already logs through it.
 */
package com.drabenex.gamescommon.login.ui;

import android.app.Application;
import android.os.Bundle;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.analyticsevent.SuggestUpdateEvent;
import com.drabenex.gamescommon.analyticsevent.SuggestUpdateEvent$Type;
import com.drabenex.tools.logging.AnalyticsLogger;
import com.drabenex.tools.utils.AppUtils;
import com.drabenex.tools.widget.dialog.AcceptCancelDialogFragment;

/**
 * Suggests a newer version of the app. Unlike ForceUpdateDialogFragment it can be put off: "Update"
 * sends the user to the store through the application's IApplicationForceUpdate, "Later" closes it.
 * Its showing and either click are tracked with the user's version.
 */
public class SuggestUpdateDialogFragment extends AcceptCancelDialogFragment
        implements AcceptCancelDialogFragment.IDialogOnAcceptCancelListener {

    /**
     * Set by the AndroidAnnotations bean (SuggestUpdateDialogFragment_) before onCreate.
     */
    protected AnalyticsLogger analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the fragment's own bundle when there is one, so the additions below change it in
        // place.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        // Keys off MESSAGE_KEY, so a caller that supplied its own message keeps its texts,
        // including its cancel label.
        if (!arguments.containsKey(MESSAGE_KEY)) {
            arguments.putAll(createBundle(getString(R.string.suggest_update_title),
                    getString(R.string.suggest_update_message), getString(R.string.update), null));
            arguments.putString(CANCEL_KEY, getString(R.string.suggest_update_later));
        }
        // Only a newly created bundle needs attaching; an existing one was already filled in
        // place.
        if (getArguments() == null) {
            setArguments(arguments);
        }
        // A null state means first creation, so recreating the dialog, for example on rotation,
        // does not count a second SHOW.
        if (savedInstanceState == null) {
            analyticsLogger.tagEvent(createEvent(SuggestUpdateEvent$Type.SHOW));
        }
    }

    @Override
    public void onAccept(Bundle info) {
        SuggestUpdateEvent event = createEvent(SuggestUpdateEvent$Type.CLICK);
        // The click is logged before the store opens, so it is tracked even if the app leaves the
        // foreground.
        event.setClickOk();
        analyticsLogger.tagEvent(event);
        Application application = requireActivity().getApplication();
        // An application without IApplicationForceUpdate gets the event logged but no store
        // opened.
        if (application instanceof IApplicationForceUpdate) {
            ((IApplicationForceUpdate) application).goToMarketForUpdate();
        }
    }

    @Override
    public void onCancel(Bundle info) {
        SuggestUpdateEvent event = createEvent(SuggestUpdateEvent$Type.CLICK);
        event.setClickLater();
        analyticsLogger.tagEvent(event);
    }

    /**
     * Shared by SHOW and both CLICK events, so each one carries the running version.
     */
    private SuggestUpdateEvent createEvent(SuggestUpdateEvent$Type type) {
        SuggestUpdateEvent event = new SuggestUpdateEvent(type);
        event.setUserVersion(AppUtils.getInstance().getVersion());
        return event;
    }
}
