/*
 * Adds injection and view tracking to BaseShopDialogFragment. onCreate sets shopManager from the
 * shared ShopManager_ before the parent's onCreate, so onResume finds it set. The root view from
 * onCreateView backs internalFindViewById until onDestroyView clears it. onViewCreated notifies
 * the listeners collected while this fragment's notifier was current.
 */
package com.drabenex.gamescommon.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseShopDialogFragment_
    extends BaseShopDialogFragment
    implements HasViews
{

    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
    private View rootView;

    public BaseShopDialogFragment_() {
        
    }

    public void onCreate(Bundle savedInstanceState) {
        // Scopes listener registration to this dialog during injection and the parent's onCreate;
        // the previous notifier is restored afterwards.
        OnViewChangedNotifier previousHelper = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        injectServices(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousHelper);
    }

    public <T extends android.view.View> T internalFindViewById(int id) {
        // Yields null when no view exists, such as before onCreateView or after onDestroyView.
        if (rootView == null) {
            return null;
        }
        return ((T) rootView.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    private void injectServices(Bundle savedInstanceState) {
        shopManager = ShopManager_.getInstance_(getActivity());
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        annotationHelper.notifyViewChanged(this);
    }

    public static BaseShopDialogFragment_$FragmentBuilder_ builder() {
        return new BaseShopDialogFragment_$FragmentBuilder_();
    }

}
