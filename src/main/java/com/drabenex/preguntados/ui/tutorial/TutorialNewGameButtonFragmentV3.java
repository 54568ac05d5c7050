/*
 * Shows a tutorial overlay that puts a copy of the new-game button and its info text at the same
 * vertical screen position as the real dashboard button. The button's screen coordinates arrive
 * through fragment arguments built by getNewFragment, or later through fitToGameButtonPosition.
 * setViews turns the Y coordinate into top margins relative to the overlay's main layout. Clicks
 * on the copy or on skip, and detaching the fragment, are reported to the host through Callbacks,
 * and each setViews run marks the tutorial as shown.
 */
package com.drabenex.preguntados.ui.tutorial;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.ui.dashboard.widget.DashboardNoGameAnimationListItem;
import com.drabenex.tools.navigation.NavigationFragment;
import com.drabenex.useranalytics.UserInfoAnalytics;

public class TutorialNewGameButtonFragmentV3 extends NavigationFragment<TutorialNewGameButtonFragmentV3.Callbacks> implements NewGameTutorial {

    /**
     * createArguments writes these same keys as string literals, so a rename here must be repeated
     * there.
     */
    private static final String POSITION_X = "position_x";
    private static final String POSITION_Y = "position_y";
    private TutorialManager tutorialManager;
    private LinearLayout infoLayout;
    private RelativeLayout mainLayout;
    private DashboardNoGameAnimationListItem animationListItem;
    private View newGameButton;
    /**
     * Screen coordinates of the real button, 0 when unknown; only positionY feeds the layout.
     */
    private int positionX;
    private int positionY;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tutorialManager = TutorialManagerFactory.create();
        readPositionArguments();
    }

    /**
     * With no arguments, or missing keys (getInt then returns 0), the coordinates stay 0 and the
     * copy sits at the top of the main layout.
     */
    private void readPositionArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            positionX = arguments.getInt(POSITION_X);
            positionY = arguments.getInt(POSITION_Y);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_new_game_v3, container, false);
    }

    @Override
    public Callbacks getDummyCallbacks() {
        return new Callbacks() {
            @Override
            public void tutorialNewGame() {
                //no-op
            }

            @Override
            public void skipTutorialNewGame() {
                //no-op
            }

            @Override
            public void cancelTutorialNewGame() {
                //no-op
            }
        };
    }

    /**
     * The location is captured when the fragment is built; a null button yields (0, 0).
     */
    public static Fragment getNewFragment(View button) {
        TutorialNewGameButtonFragmentV3 f = new TutorialNewGameButtonFragmentV3();
        f.setArguments(createArguments(getScreenLocation(button)));
        return f;
    }

    private static int[] getScreenLocation(View button) {
        int[] buttonLocation = new int[2];
        if (button != null) {
            button.getLocationOnScreen(buttonLocation);
        }
        return buttonLocation;
    }

    @NonNull
    private static Bundle createArguments(int[] buttonPosition) {
        Bundle b = new Bundle();
        b.putInt("position_x", buttonPosition[0]);
        b.putInt("position_y", buttonPosition[1]);
        return b;
    }

    /**
     * Must only run after onViewCreated, because setViews uses the bound views. A null button
     * keeps the previous coordinates but still reapplies the margins.
     */
    @Override
    public void fitToGameButtonPosition(View newGameButton) {
        int[] buttonLocation = new int[2];
        if (newGameButton != null) {
            newGameButton.getLocationOnScreen(buttonLocation);
            positionX = buttonLocation[0];
            positionY = buttonLocation[1];
        }
        setViews();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        // bindViews must come before setViews, which reads the bound fields.
        view.findViewById(R.id.new_game_button).setOnClickListener(this::onNewGameClicked);
        view.findViewById(R.id.skip_tutorial).setOnClickListener(this::onSkipClicked);
        setViews();
    }

    private void onNewGameClicked(View view) {
        notifyNewGameTutorial();
    }

    private void onSkipClicked(View view) {
        notifySkipTutorial();
    }

    private void bindViews(View view) {
        newGameButton = view.findViewById(R.id.new_game_button);
        infoLayout = view.findViewById(R.id.info_layout);
        mainLayout = view.findViewById(R.id.main_layout);
        animationListItem = view.findViewById(R.id.animation_list_item);
    }

    public void setViews() {
        int[] mainLayoutPosition = new int[2];
        mainLayout.getLocationOnScreen(mainLayoutPosition);

        // Converts the absolute Y into a margin inside mainLayout: a button at y=600 with
        // mainLayout at y=75 gives a margin of 525, so the copy lines up with the original.
        int topMargins = positionY - mainLayoutPosition[1];
        setTopMargins(topMargins);

        animationListItem.populateViews();

        tutorialManager.setTutorialShowed(getContext(), "tutorial_new_game_button");

    }

    private void setTopMargins(int topMargins) {
        RelativeLayout.LayoutParams newGameButtonParams = (RelativeLayout.LayoutParams) newGameButton.getLayoutParams();
        newGameButtonParams.topMargin = topMargins;

        RelativeLayout.LayoutParams textsContainerParams = (RelativeLayout.LayoutParams) infoLayout.getLayoutParams();
        // The info text sits one header height above the button: with a 120px header and a 525
        // margin it gets 405, and it goes negative when the button is near the top.
        int heightDiff = getResources().getDimensionPixelSize(R.dimen.new_game_header_height);
        int infoTopMargin = topMargins - heightDiff;
        textsContainerParams.topMargin = infoTopMargin;

        // The layout params were changed in place, so a new layout pass is needed for the margins
        // to take effect.
        mainLayout.requestLayout();
    }

    private void notifyNewGameTutorial() {
        mCallbacks.tutorialNewGame();
    }

    private void notifySkipTutorial() {
        // Only the skip path logs an analytics event; the new-game click reports to the host
        // without one.
        UserInfoAnalytics.trackCustomEvent(getContext(), PreguntadosUserInfoKey.CONVERSION_TUTORIAL_CLOSE);
        mCallbacks.skipTutorialNewGame();
    }

    @Override
    public void onDetach() {
        // Runs on every detach, including after tutorialNewGame or skipTutorialNewGame, so the
        // host can receive a cancel after either of them.
        mCallbacks.cancelTutorialNewGame();
        super.onDetach();
    }

    @Override
    public boolean isTutorialVisible() {
        // Relies on Fragment.isVisible, which requires the fragment to be added, not hidden, and
        // attached to a window.
        return isVisible();
    }

    public interface Callbacks {
        void tutorialNewGame();

        void skipTutorialNewGame();

        void cancelTutorialNewGame();
    }
}
