/*
 * Shows the challenge start screen and forwards its close and start button clicks to a presenter
 * that the constructor builds with this fragment as its view. The presenter calls back into the
 * fragment to finish the host activity, open StackChallengeActivity, toggle a loading dialog or
 * show an error toast. isActive reports whether the fragment is added, and the presenter checks it
 * before it touches the view once its asynchronous work ends.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.stackchallenge.v2.presentation.StackChallengePresentationFactory;
import com.drabenex.preguntados.stackchallenge.v2.presentation.main.StackChallengeActivity;
import com.drabenex.preguntados.ui.extensions.UIBindingsKt;
import com.drabenex.preguntados.utils.FragmentUtils;

import kotlin.Lazy;

public final class StackChallengeStartFragment extends Fragment implements StackChallengeStartContract.View {
    /**
     * Both delegates are resolved through getValue only from onViewCreated on, after the layout
     * inflated in onCreateView has been returned.
     */
    private final Lazy closeButtonDelegate = UIBindingsKt.bind(this, R.id.button_close_content);
    private final Lazy startButtonDelegate = UIBindingsKt.bind(this, R.id.button_start_challenge);
    private final StackChallengeStartPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_stack_challenge_start, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached only once the inflated view exists, so the button lookups have a
        // view to resolve against.
        setUpClickListeners();
    }

    private void setUpClickListeners() {
        // Each click only forwards to the presenter, which plays the feedback sound and decides
        // what happens next.
        getCloseButton().setOnClickListener(v -> presenter.onCloseButtonPressed());
        getStartButton().setOnClickListener(v -> presenter.onStartButtonPressed());
    }

    @Override
    public boolean isActive() {
        // Stays true only while the fragment is attached to an activity, so late asynchronous
        // results are dropped once it leaves.
        return isAdded();
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        // A detached fragment has no activity, so close then does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void refreshView() {
        StackChallengeActivity.Companion companion = StackChallengeActivity.Companion;
        Context context = getContext();
        // Without a context the intent cannot be built, so the call fails with a
        // NullPointerException instead of passing null on.
        if (context == null) {
            throw new NullPointerException();
        }
        startActivity(companion.newIntent(context));
    }

    @Override
    public void showLoading() {
        // The same helper shows or hides the dialog, depending on the boolean argument.
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_SHORT).show();
    }

    private View getCloseButton() {
        return (View) closeButtonDelegate.getValue();
    }

    private View getStartButton() {
        return (View) startButtonDelegate.getValue();
    }

    public StackChallengeStartFragment() {
        // The presenter gets this fragment while it is still being constructed, but its
        // constructor only stores the reference and uses it later from clicks.
        presenter = StackChallengePresentationFactory.INSTANCE.createStartPresenter(this);
    }

    public static final class Companion {
        private Companion() {
        }

        public final StackChallengeStartFragment newFragment() {
            return new StackChallengeStartFragment();
        }
    }

    public static final StackChallengeStartFragment.Companion Companion = new StackChallengeStartFragment.Companion();
}
