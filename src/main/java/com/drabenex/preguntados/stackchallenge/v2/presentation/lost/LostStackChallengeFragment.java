/*
 * Android screen shown after a stack challenge is lost, acting as the contract's view. onCreate
 * builds the presenter from the factory with the saved state, onCreateView inflates the layout,
 * and onViewCreated wires the close button, colours the status bar and then calls onViewReady.
 * Loading, errors and closing go through fragment utilities, a toast and finishing the host
 * activity.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.lost;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

public final class LostStackChallengeFragment extends Fragment implements LostStackChallengeContract.View {

    /**
     * Assigned in onCreate; the click listener and onViewCreated rely on it already being set.
     */
    private LostStackChallengeContract.Presenter presenter;

    /**
     * The button is resolved lazily on the first getValue, which first happens in setupCloseButton
     * after the layout is inflated.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.button_close_content);

    private View getCloseButton() {
        return (View) closeButtonDelegate.getValue();
    }

    private void setupCloseButton() {
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                presenter.onCloseButtonPressed();
            }
        });
    }

    private void setupStatusBar() {
        FragmentUtils.setStatusBarColor(this, R.color.stack_ch_lost_status_bar);
    }

    @Override
    public void close() {
        // getActivity is null once the fragment is detached, and finishing is then skipped.
        final Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Active means attached to an activity; presenter callbacks arriving after detachment are
        // skipped through this check.
        return isAdded();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = StackChallengePresentationFactory.INSTANCE.createLostPresenter(this, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_lost_stack_challenge, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);

        setupCloseButton();
        setupStatusBar();

        // Called last so the listener and status bar are in place before the presenter starts
        // work.
        presenter.onViewReady();
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    public static final class Companion {

        /**
         * Creates a fresh fragment with no arguments; the shared Companion instance below exposes
         * it.
         */
        public final LostStackChallengeFragment newFragment() {
            return new LostStackChallengeFragment();
        }

        private Companion() {
        }
    }

    /**
     * Reflective reference to the closeButton property backed by closeButtonDelegate.
     */
    static final KProperty[] delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LostStackChallengeFragment.class), "closeButton", "getCloseButton()Landroid/view/View;"))};
    public static final LostStackChallengeFragment.Companion Companion = new LostStackChallengeFragment.Companion();

}
