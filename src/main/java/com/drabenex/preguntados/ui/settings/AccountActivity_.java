/*
 * Extends the account settings activity so that its data source and social manager fields are set
 * from their getInstance(this) singletons before the inherited onCreate runs. This instance's view
 * notifier is current during onCreate and is told after each setContentView overload attaches a
 * layout.
 */
package com.drabenex.preguntados.ui.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.tools.social.core.SocialManager;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AccountActivity_
    extends AccountActivity
    implements HasViews
{

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier returned here is put back after super.onCreate, so the swap lasts only for
        // creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        initFields(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return ((T) findViewById(id));
    }

    /**
     * Takes the Bundle but restores no state from it; only the two singleton fields are assigned.
     */
    private void initFields(Bundle savedInstanceState) {
        preguntadosDataSource = PreguntadosDataSource.getInstance(this);
        socialManager = SocialManager.getInstance(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

}
