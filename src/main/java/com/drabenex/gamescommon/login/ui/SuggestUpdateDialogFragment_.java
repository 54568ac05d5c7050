/*
 * Extends SuggestUpdateDialogFragment so that its onCreate sets the parent's analytics logger from
 * AnalyticsLogger_ before the parent's onCreate runs. It also records the view returned by the
 * parent's onCreateView, tells view listeners after onViewCreated, and forgets the view in
 * onDestroyView. As a result, internalFindViewById returns null whenever no view exists.
 */
package com.drabenex.gamescommon.login.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.tools.logging.AnalyticsLogger_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SuggestUpdateDialogFragment_
    extends SuggestUpdateDialogFragment
    implements HasViews
{

    private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This dialog's notifier is the current one only while creation runs; the previous
        // notifier is restored afterwards.
        OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewBinder);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Whatever the parent returns, including null for a dialog with no custom view, is stored
        // and returned unchanged.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void injectServices(Bundle savedInstanceState) {
        // Uses getActivity(), which is available because the fragment is attached before onCreate.
        analyticsLogger = AnalyticsLogger_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewBinder.notifyViewChanged(this);
    }

    public static SuggestUpdateDialogFragment_$FragmentBuilder_ builder() {
        return new SuggestUpdateDialogFragment_$FragmentBuilder_();
    }

}
