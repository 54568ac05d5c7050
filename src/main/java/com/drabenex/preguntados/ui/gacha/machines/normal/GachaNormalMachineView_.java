/*
 * Subclass of the normal gacha machine view that injects the service provider, data source and
 * credential manager during construction. It also registers itself as a listener on its own
 * view-change notifier. When inflation finishes, the notifier calls onViewChanged once. That call
 * wires the machine, info and multi buttons to their click handlers and then calls onViewsReady.
 * Because the wiring depends on onFinishInflate, the buttons stay inert until it has been called.
 */
package com.drabenex.preguntados.ui.gacha.machines.normal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.login.datasource.CredentialManager;
import com.drabenex.gamescommon.service.ServiceProvider;
import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.preguntados.pro.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class GachaNormalMachineView_ extends GachaNormalMachineView
    implements HasViews, OnViewChangedListener
{

    /**
     * Ensures the button wiring and onViewsReady happen once per view, even if onFinishInflate is
     * called again.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier viewHolder_ = new OnViewChangedNotifier();

    public GachaNormalMachineView_(Context context) {
        super(context);
        initialize();
    }

    public GachaNormalMachineView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            viewHolder_.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int resId) {
        return (T) findViewById(resId);
    }

    private void initialize() {
        OnViewChangedNotifier previousViewNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHolder_);
        // Registration happens while viewHolder_ is current, so it lands on this view's own
        // notifier and is triggered by its notifyViewChanged.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // These fields are set on the constructor path, before inflation completes, so
        // onViewsReady and the click handlers can rely on them.
        serviceProvider = ServiceProvider.get(getContext());
        dataSource = DataSourceProvider.get(getContext());
        credentialManager = CredentialManager.get(getContext());
        OnViewChangedNotifier.replaceNotifier(previousViewNotifier_);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A lookup returns null when the inflated layout lacks that id, and the button is then
        // skipped instead of causing a failure.
        View buttonMachine = hasViews.internalFindViewById(R.id.gacha_machine_button);
        View buttonInfo = hasViews.internalFindViewById(R.id.gacha_machine_info_button);
        View buttonMulti = hasViews.internalFindViewById(R.id.gacha_machine_multi_button);
        if (buttonMachine!= null) {
            buttonMachine.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMachineButtonClicked();
                }

            }
            );
        }
        if (buttonInfo!= null) {
            buttonInfo.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onInfoButtonClicked();
                }

            }
            );
        }
        if (buttonMulti!= null) {
            buttonMulti.setOnClickListener(new OnClickListener() {


                @Override
                public void onClick(View view) {
                    onMultiButtonClicked();
                }

            }
            );
        }
        // Called only after every button present has its listener, so onViewsReady runs with
        // clicks already routed to their handlers.
        onViewsReady();
    }

}
