/*
 * Shows the wrong-answer tutorial overlay. The tutorial manager is fetched in onCreate. Once the
 * view exists, the background is wired for taps and the first-wrong-answer tutorial is recorded as
 * shown. A tap on the background is passed to the host through
 * Callbacks.onRemoveWrongAnswerTutorial, so removing the overlay is left to the host.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.tools.navigation.NavigationFragment;

public class TutorialWrongAnswerFragment extends NavigationFragment<TutorialWrongAnswerFragment.Callbacks> {

    public static final String TAG = "TUTORIAL_WRONG_ANSWER";

    private static final String GAME_KEY = "game";

    private ViewGroup backgroundLayout;

    private TutorialManager mTutorialManager;

    /**
     * Host-side contract: the fragment only signals that the tutorial should go away and leaves
     * the removal itself to the implementer.
     */
    public interface Callbacks {

        void onRemoveWrongAnswerTutorial();

    }

    /**
     * No-op Callbacks supplied to NavigationFragment; when this implementation is in use, a
     * background tap runs a lambda that does nothing.
     */
    @Override
    public Callbacks getDummyCallbacks() {
        return () -> TutorialWrongAnswerFragment.doNothing();
    }

    /**
     * Stores the game under GAME_KEY as a Serializable argument, so it stays in the arguments
     * bundle across fragment recreation.
     */
    public static Fragment getNewFragment(GameDTO currentGame) {
        Fragment fragment = new TutorialWrongAnswerFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(GAME_KEY, currentGame);
        fragment.setArguments(bundle);
        return fragment;
    }


    private void findBackgroundLayout(View view) {
        backgroundLayout = view.findViewById(R.id.tutorial_background);
    }

    public static void doNothing() {
    }

    private void resolveDependencies() {
        mTutorialManager = TutorialManagerFactory.getManager();
    }

    /**
     * Needs findBackgroundLayout and resolveDependencies to have run first, otherwise
     * backgroundLayout or mTutorialManager is null. The tutorial is recorded as shown on every
     * view creation, not only the first.
     */
    public void afterViews() {
        backgroundLayout.setOnClickListener(this::onBackgroundClicked);
        mTutorialManager.setTutorialShowed(getAppContext(), "first_wrong_answer" );

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolved here, before any view callback, so afterViews finds the manager already set.
        resolveDependencies();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_wrong_answer_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before afterViews, which attaches the click listener to the layout found here.
        findBackgroundLayout(view);
        afterViews();
    }

    public final void onBackgroundClicked(View view) {
        mCallbacks.onRemoveWrongAnswerTutorial();
    }
}
