/*
 * Generated subclass of EmptyInboxDialogFragment that fills its facebookManager and
 * facebookActions fields during onCreate, keeps the view returned by onCreateView for id lookups,
 * and notifies registered view-change listeners once onViewCreated has run. onCreate installs this
 * fragment's notifier around init_ and super.onCreate and then restores the previous one. Anything
 * that registers with the current notifier during those calls therefore lands on this fragment's
 * notifier.
 */
package com.drabenex.preguntados.gifting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.social.FacebookActions_;
import com.drabenex.tools.social.facebook.FacebookManager_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EmptyInboxDialogFragment_
    extends EmptyInboxDialogFragment
    implements HasViews
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Lookups made before onCreateView or after onDestroyView find no view and return null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the parent tears down its view, so later lookups return null instead of
        // reaching the old hierarchy.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Both instances are fetched with getActivity(), so the fragment must already be attached
        // to an activity when onCreate runs.
        facebookManager = FacebookManager_.getInstance_(getActivity());
        facebookActions = FacebookActions_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EmptyInboxDialogFragment_$FragmentBuilder_ builder() {
        return new EmptyInboxDialogFragment_$FragmentBuilder_();
    }

}
