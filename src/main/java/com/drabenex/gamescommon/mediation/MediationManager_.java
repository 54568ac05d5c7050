/*
 * Lazily builds a single shared MediationManager subclass bound to the application context. It
 * fills the parent's persistence and context fields, then runs afterInject; callers reach it
 * through getInstance_.
 */
package com.drabenex.gamescommon.mediation;

import android.content.Context;

import com.drabenex.gamescommon.datasource.DtoPersistenceFactory;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MediationManager_ extends MediationManager
{

    private Context context;
    private static MediationManager_ instance_;

    private MediationManager_(Context context)
    {
        this.context = context;
    }

    public static MediationManager_ getInstance_(Context context)
    {
        // Later calls return the first instance and ignore their own context argument.
        if(instance_ == null)
        {
            // Detach the current view notifier while the singleton is built, then restore it
            OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(((OnViewChangedNotifier) (null)));
            // Taking the application context keeps the singleton from holding whatever Activity
            // the first caller passed.
            instance_ = new MediationManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier);
        }
        return instance_;
    }

    private void init_()
    {
        // Both fields are assigned before afterInject so that hook sees them populated.
        mDtoPersistanceManager = DtoPersistenceFactory.create(context);
        mContext = context;
        afterInject();
    }
}
