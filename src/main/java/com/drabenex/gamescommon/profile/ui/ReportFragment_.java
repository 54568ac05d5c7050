/*
 * Concrete report fragment. onCreate registers this fragment on its own notifier, copies the
 * abuserId argument and fetches the credentials, data source and preferences instances.
 * onCreateView uses report_fragment when the parent returns no view. onViewCreated lets the parent
 * bind its fields and then notifies, which makes onViewChanged attach the five click listeners and
 * call init. contentView_ backs internalFindViewById and is cleared in onDestroyView.
 */
package com.drabenex.gamescommon.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.DrabenexGamesPreferences_;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ReportFragment_ extends ReportFragment
    implements HasViews, OnViewChangedListener
{

    public static final String M_ABUSER_ID_ARG = "mAbuserId";
    /**
     * Null before onCreateView and after onDestroyView; in those windows internalFindViewById
     * returns null.
     */
    private View contentView_;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    public ReportFragment_() {
    }

    public static ReportFragment_$FragmentBuilder_ builder() {
        return new ReportFragment_$FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // viewHelper must be the current notifier while initFields registers this fragment, so
        // that the registration lands on it; the previous notifier is restored after the parent's
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        initFields(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void initFields(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Reads the argument before the parent's onCreate, so abuserId is already set then.
        injectFragmentArguments();
        credentialsManager = CredentialsManager_.getInstance_(getActivity());
        dataSource = CommonDataSource_.getInstance_(getActivity());
        preferences = DrabenexGamesPreferences_.getInstance_(getActivity());
    }

    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // If the parent returns a view, that view is used and report_fragment is not inflated.
        if (contentView_ == null)
            contentView_ = inflater.inflate(R.layout.report_fragment, container, false);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View reportItemPicture = hasViews.internalFindViewById(R.id.reportItemPicture);
        View reportItemCheat = hasViews.internalFindViewById(R.id.reportItemCheat);
        View reportItemChat = hasViews.internalFindViewById(R.id.reportItemChat);
        View reportItemOther = hasViews.internalFindViewById(R.id.reportItemOther);
        View btnSendReport = hasViews.internalFindViewById(R.id.btnSendReport);
        // A layout without one of these ids leaves that control without a listener instead of
        // failing.
        if (reportItemPicture != null)
            reportItemPicture.setOnClickListener(new ReportFragment_$1(this));
        if (reportItemCheat != null)
            reportItemCheat.setOnClickListener(new ReportFragment_$2(this));
        if (reportItemChat != null)
            reportItemChat.setOnClickListener(new ReportFragment_$3(this));
        if (reportItemOther != null)
            reportItemOther.setOnClickListener(new ReportFragment_$4(this));
        if (btnSendReport != null)
            btnSendReport.setOnClickListener(new ReportFragment_$5(this));
        // init runs last, after the listeners are attached and after the parent's onViewCreated
        // has bound the fields that selectReason uses.
        init();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The notification follows the parent's view binding, which the ordering in onViewChanged
        // depends on.
        viewHelper.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        T view;
        if (contentView_ == null)
            view = null;
        else
            view = contentView_.findViewById(id);
        return view;
    }

    private void injectFragmentArguments() {
        Bundle bundle = getArguments();
        // With no bundle or no "mAbuserId" key, abuserId keeps its default of 0.
        if (bundle != null && bundle.containsKey("mAbuserId"))
            abuserId = bundle.getLong("mAbuserId");
    }

}
