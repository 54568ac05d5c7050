/*
 * Shows a tutorial step that places its own highlighted new-game button at the height of the real
 * button on the screen below. getNewFragment stores that button's screen position in the
 * arguments, and onCreate reads them back and obtains a TutorialManager. onViewCreated binds the
 * views and calls setViews, which moves the button into place and records the tutorial as shown.
 * fitToGameButtonPosition can re-measure later. Tapping the button or skip notifies the host
 * through Callbacks, and the tutorial is marked closed on either tap and again on detach.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class TutorialNewGameButtonFragmentV4 extends NavigationFragment<TutorialNewGameButtonFragmentV4.Callbacks>
        implements NewGameTutorial {

    /**
     * Argument keys written by createArguments and read back by readArguments.
     */
    private static final String POSITION_X_KEY = "position_x";
    private static final String POSITION_Y_KEY = "position_y";
    private static final String PLAY_NOW_BUTTON_KEY = "play_now_button";
    private View buttonContainer;
    /**
     * Screen coordinates of the target button, taken from the arguments or from the latest
     * fitToGameButtonPosition.
     */
    private int mButtonPosX;
    private int mButtonPosY;
    private TutorialManager tutorialManager;
    private ConstraintLayout mainLayout;
    private LinearLayout info;
    private LottieAnimationView animationListItem;
    private boolean isPlayNowButtonEnabled;

    @NonNull
    private static Bundle createArguments(int[] buttonScreenPosition, boolean isPlayNowButtonEnabled) {
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION_X_KEY, buttonScreenPosition[0]);
        bundle.putInt(POSITION_Y_KEY, buttonScreenPosition[1]);
        bundle.putBoolean(PLAY_NOW_BUTTON_KEY, isPlayNowButtonEnabled);
        return bundle;
    }

    /**
     * A null button leaves the position at {0, 0}.
     */
    private static int[] getScreenPosition(View button) {
        int[] buttonScreenPosition = new int[2];
        if (button != null) {
            button.getLocationOnScreen(buttonScreenPosition);
        }
        return buttonScreenPosition;
    }

    /**
     * Without arguments, the fields keep their defaults of 0 and false.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mButtonPosX = arguments.getInt(POSITION_X_KEY);
            mButtonPosY = arguments.getInt(POSITION_Y_KEY);
            isPlayNowButtonEnabled = arguments.getBoolean(PLAY_NOW_BUTTON_KEY);
        }
    }

    /**
     * Notifies the host before recording the close. Skipping does the reverse: it tracks an
     * analytics event and records the close before notifying.
     */
    private void notifyTutorialNewGame() {
        mCallbacks.tutorialNewGame();
        tutorialManager.markNewGameTutorialAsClosed(getContext());
    }

    private void onSkipClicked() {
        UserInfoAnalytics.trackCustomEvent(getContext(), PreguntadosUserInfoKey.CONVERSION_TUTORIAL_CLOSE);
        tutorialManager.markNewGameTutorialAsClosed(getContext());
        mCallbacks.skipTutorialNewGame();
    }

    public static TutorialNewGameButtonFragmentV4 getNewFragment(View viewToFitInto,
                                                                 boolean isPlayNowButtonEnabled) {
        TutorialNewGameButtonFragmentV4 tutorialNewGameButtonFragment = new TutorialNewGameButtonFragmentV4();
        tutorialNewGameButtonFragment.setArguments(createArguments(getScreenPosition(viewToFitInto),
                isPlayNowButtonEnabled));
        return tutorialNewGameButtonFragment;
    }

    /**
     * With a null button, the last known position is kept but setViews still runs. Because
     * setViews needs mainLayout, this must be called after onViewCreated.
     */
    @Override
    public void fitToGameButtonPosition(View button) {
        int[] buttonScreenPosition = new int[2];
        if (button != null) {
            button.getLocationOnScreen(buttonScreenPosition);
            mButtonPosX = buttonScreenPosition[0];
            mButtonPosY = buttonScreenPosition[1];
        }
        setViews();
    }

    @Override
    public boolean isTutorialVisible() {
        return isVisible();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, because the click handlers, setViews and onDetach all
        // use it.
        tutorialManager = TutorialManagerFactory.create();
        readArguments();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_new_game_v4, container, false);
    }

    /**
     * Marks the tutorial closed on every detach, even after a tap already did, so leaving the
     * screen in any way ends it.
     */
    @Override
    public void onDetach() {
        tutorialManager.markNewGameTutorialAsClosed(getContext());
        super.onDetach();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        setViews();
    }

    /**
     * Converts the button's screen Y into a margin inside mainLayout. For example, a button at
     * screen Y 640 with the layout at Y 80 gives a top margin of 560. Each run records the
     * tutorial as shown again.
     */
    public void setViews() {
        int[] locationScreen = new int[2];
        mainLayout.getLocationOnScreen(locationScreen);
        int yPosition = mButtonPosY - locationScreen[1];
        setButtonTopMargin(yPosition);
        tutorialManager.setTutorialShowed(getContext(), "tutorial_new_game_button");
    }

    private void setButtonTopMargin(int top) {
        // Edits the existing layout params in place; requesting layout on both views makes the new
        // margin take effect.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) buttonContainer.getLayoutParams();
        params.topMargin = top;
        mainLayout.requestLayout();
        buttonContainer.requestLayout();
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void skipTutorialNewGame() {
            }

            @Override
            public void tutorialNewGame() {
            }
        };
    }

    private void bindViews(View view) {
        buttonContainer = view.findViewById(R.id.new_game_button);
        info = view.findViewById(R.id.info_layout);
        mainLayout = view.findViewById(R.id.main_layout);
        animationListItem = view.findViewById(R.id.animation_list_item);
        // Tapping the highlighted button takes the new-game path, and tapping skip dismisses the
        // tutorial.
        view.findViewById(R.id.new_game_button).setOnClickListener(view1 -> notifyTutorialNewGame());
        view.findViewById(R.id.skip_tutorial).setOnClickListener(view1 -> onSkipClicked());
    }

    /**
     * Hooks the host implements: one for dismissing via skip, one for tapping the highlighted
     * new-game button.
     */
    public interface Callbacks {
        void skipTutorialNewGame();

        void tutorialNewGame();
    }
}
