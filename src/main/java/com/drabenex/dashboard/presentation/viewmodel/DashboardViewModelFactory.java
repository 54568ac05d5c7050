/*
 * Builds DashboardViewModel instances for the ViewModelProvider. The constructor pulls every
 * dependency from DashboardModule and BannerModule once, so all view models created by one factory
 * share those same objects. create only passes them in, and falls back to the NewInstanceFactory
 * behavior for any other class.
 */
package com.drabenex.dashboard.presentation.viewmodel;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drabenex.dashboard.banner.di.BannerModule;
import com.drabenex.dashboard.banner.domain.action.FindBannersAction;
import com.drabenex.dashboard.di.DashboardModule;
import com.drabenex.dashboard.domain.action.GetFeaturesInfo;
import com.drabenex.dashboard.domain.action.GetMatches;
import com.drabenex.dashboard.domain.action.HasLivesAction;
import com.drabenex.dashboard.domain.action.ReadTutorialStatus;
import com.drabenex.dashboard.domain.service.EventsNotifier;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Context context;
    private final EventsNotifier eventsNotifier;
    private final FindBannersAction findBannersAction;
    private final GetFeaturesInfo getFeaturesInfo;
    private final GetMatches getMatches;
    private final ReadTutorialStatus getTutorialStatus;
    private final HasLivesAction hasLivesAction;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Exact class equality is checked, so a subclass of DashboardViewModel is not matched and
        // goes to the superclass path.
        if (Intrinsics.areEqual(modelClass, DashboardViewModel.class)) {
            // The unchecked cast holds because modelClass equals DashboardViewModel here.
            return (T) new DashboardViewModel(this.findBannersAction, this.getFeaturesInfo, this.getMatches,
                    this.getTutorialStatus, this.hasLivesAction, this.eventsNotifier);
        }
        // NewInstanceFactory creates other classes through their no-argument constructor.
        T model = super.create(modelClass);
        return model;
    }

    public DashboardViewModelFactory(Context context) {
        this.context = context;
        this.getFeaturesInfo = DashboardModule.INSTANCE.provideGetFeaturesInfoAction();
        this.getMatches = DashboardModule.INSTANCE.provideGetMatchesAction();
        // The banner and tutorial providers receive the application context rather than the
        // context passed in.
        Context applicationContext = this.context.getApplicationContext();
        this.findBannersAction = BannerModule.provideFindBannersAction(applicationContext);
        DashboardModule dashboardModule = DashboardModule.INSTANCE;
        Context applicationContext2 = this.context.getApplicationContext();
        this.getTutorialStatus = dashboardModule.provideGetTutorialStatusAction$dashboard_release(applicationContext2);
        this.hasLivesAction = DashboardModule.INSTANCE.provideHasLivesAction();
        this.eventsNotifier = DashboardModule.INSTANCE.provideEventsNotifier();
    }
}
