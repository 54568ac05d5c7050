/*
 * Subclass of BigPictureDialog built on the AndroidAnnotations runtime: it inflates
 * big_picture_fragment when the parent returns no view, reads mUser from the fragment arguments,
 * and runs afterViews once the view exists. onCreate installs this instance's notifier so
 * initFromArguments registers the fragment with it; onViewCreated then fires that notifier, which
 * calls onViewChanged and so afterViews. The static builder stores mUser as a Serializable
 * argument on a new instance.
 */
package com.drabenex.gamescommon.profile.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.IUserPopulable;
import com.drabenex.gamescommon.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BigPictureDialog_
    extends BigPictureDialog
    implements HasViews, OnViewChangedListener
{

    public final static String M_USER_ARG = "mUser";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are loaded before super.onCreate, and the previous notifier is restored
        // afterwards so the registration goes only to this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        this.initFromArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView clears the view.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.big_picture_fragment, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    private void initFromArguments(Bundle savedInstanceState) {
        loadUserArgument();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BigPictureDialog_ .FragmentBuilder_ builder() {
        return new BigPictureDialog_ .FragmentBuilder_();
    }

    private void loadUserArgument() {
        Bundle args_ = getArguments();
        if (args_ == null) {
            return;
        }
        // Without the key, mUser keeps whatever value it already had.
        if (args_.containsKey("mUser")) {
            mUser = ((IUserPopulable) args_.getSerializable("mUser"));
        }
    }

    @Override
    public void onViewChanged(HasViews hasViewBinder) {
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<BigPictureDialog_ .FragmentBuilder_ , BigPictureDialog>
    {


        @Override
        public BigPictureDialog build() {
            BigPictureDialog_ fragment_ = new BigPictureDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public BigPictureDialog_ .FragmentBuilder_ mUser(IUserPopulable mUser) {
            args.putSerializable("mUser", mUser);
            return this;
        }

    }

}
