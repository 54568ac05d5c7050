/*
 * Shows the new-game options: a question language chosen by flag, the classic mode and an opponent
 * type, then routes Play Now to the host's callbacks. onCreate obtains the data source and
 * tutorial manager; onViewCreated finds the views, builds the game configuration from disk,
 * creates the disposable container, wires the click listeners and finally calls afterViews, which
 * adapts the layout to small screens and marks classic mode as selected. getEnabledLanguages
 * blocks on the configuration, so it relies on onViewCreated having built it first. For the
 * tutorial, scrollToBottom brings the play button into view and reports its screen position
 * through tutorialScrollFinish.
 */
package com.drabenex.preguntados.ui.newgame;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.analytics.DefaultCreateGameAnalyticsTracker;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.factory.AndroidComponentsFactory;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.factory.TutorialManagerFactory;
import com.drabenex.preguntados.gameplay.config.domain.GameConfiguration;
import com.drabenex.preguntados.gameplay.config.domain.GameConfigurationService;
import com.drabenex.preguntados.gameplay.config.infrastructure.DiskGameConfigService;
import com.drabenex.preguntados.ui.newgame.duelmode.NewDuelModeActivity;
import com.drabenex.preguntados.ui.newgame.opponent.GameOpponentSelectorView;
import com.drabenex.preguntados.ui.tutorial.TutorialManager;
import com.drabenex.preguntados.ui.widget.ManualCustomLinearButton;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbarUtils;
import com.drabenex.tools.widgetv2.CustomLinearButton;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

public class NewGameFragment extends BaseNewGameFragment<NewGameFragment.NewGameCallbacks> {

    TutorialManager tutorialManager;

    private ScrollView scrollView;
    private android.widget.TextView detailModeText;
    CustomLinearButton playNowButton;
    ManualCustomLinearButton classicModeButton;
    private LinearLayout scrollViewContent;
    private View classicTickView;
    GameOpponentSelectorView opponentSelector;
    private View toolbarView;
    private DefaultCreateGameAnalyticsTracker analyticsTracker;
    /**
     * Set in onViewCreated; getEnabledLanguages waits on it synchronously.
     */
    private Single<GameConfiguration> gameConfiguration;
    private PreguntadosDataSource dataSource;
    private GameConfigurationService gameConfigService;
    /**
     * Created in onViewCreated and disposed in onDestroyView, so onDestroyView assumes the view
     * was created.
     */
    private CompositeDisposable subscriptions;

    private void showClassicMode(){
        classicTickView.setVisibility(View.VISIBLE);
        detailModeText.setText(getAppContext().getString(R.string.classic_txt));
    }

    private void adjustFlagsLayout() {
        View flagsLayout = getView().findViewById(R.id.flagsLayout);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flagsLayout.getLayoutParams();
        // Both side margins take the same dimension, giving the flags row equal lateral spacing.
        layoutParams.leftMargin = getResources().getDimensionPixelSize(R.dimen.new_game_flags_padding_lateral);
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.new_game_flags_padding_lateral);
    }

    private void findViews(View view) {
        scrollView = view.findViewById(R.id.scroll_view);
        classicTickView = view.findViewById(R.id.tick_classic);
        detailModeText = (TextView) view.findViewById(R.id.detail_mode_text);
        classicModeButton = view.findViewById(R.id.classic_mode_button);
        playNowButton = view.findViewById(R.id.play_now_button);
        opponentSelector = view.findViewById(R.id.opponent_selector);
        // The toolbar id comes from the ads module's R class, not this app's.
        toolbarView= view.findViewById(com.drabenex.ads.R.id.toolbar);
        scrollViewContent= (LinearLayout) view.findViewById(R.id.scroll_view_content);
    }

    public static Fragment getNewFragment() {
        return new NewGameFragment();
    }

    @Override
    protected void configureToolbar(Toolbar toolbar) {
        if (this!=null)
            super.configureToolbar(toolbar);

        // Sets up navigation and the "new game" title on the fragment's own toolbar, found in the
        // inflated view.
        PreguntadosToolbarUtils.applyUpNavigation((PreguntadosToolbar) getView().findViewById(R.id.toolbar_new_game), getString(R.string.new_game));
    }

    @Override
    protected void afterViews() {
        if (this!=null)
            super.afterViews();
        if(this!=null){
            adjustFlagsLayout();
        }

        WindowManager w = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = w.getDefaultDisplay();
        // Raw display height in pixels; a display 480 px high hides the toolbar and mode
        // description, while one 800 px high keeps them.
        int height = d.getHeight();

        // Small screens hide the toolbar and the mode description
        if(height <= 480){
            toolbarView.setVisibility(View.GONE);
            detailModeText.setVisibility(View.GONE);
            // The host is told as well so it can recolor the status bar to match the hidden
            // toolbar.
            mCallbacks.onHideToolbar();
        }

        // Classic is the default mode: the same text and tick as showClassicMode, plus the pressed
        // button state.
        detailModeText.setText(getAppContext().getString(R.string.classic_txt));
        classicTickView.setVisibility(View.VISIBLE);

        classicModeButton.pressButton();

        ViewTreeObserver observer = classicModeButton.getViewTreeObserver();
        // The listener removes itself on the first pre-draw and returns true, so that frame still
        // draws.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                classicModeButton.getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });


    }

    @Override
    protected List<Language> getEnabledLanguages() {
        // Blocks the calling thread until the configuration emits, then returns its enabled
        // gameplay languages.
        return gameConfiguration.blockingGet().enabledGamePlayLanguages();
    }

    public void onClassicModeClicked(View view) {
        if(this!=null)
            showClassicMode();
    }

    /**
     * The duel mode: a new duel with friends in the selected language.
     */
    public void onDuelModeClicked() {
        // Opens duel mode with the currently selected language and the source "new_game".
        startActivity(NewDuelModeActivity.getIntent(getActivity(), selectedLanguage, "new_game"));
    }

    public void onPlayNowClicked(View view) {
        if(this!=null)
            playNowButtonClicked();
    }

    @Override
    public NewGameCallbacks getDummyCallbacks() {
        return new DummyNewGameCallbacks(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (this!=null)
            super.onCreate(savedInstanceState);

        dataSource = PreguntadosDataSourceFactory.provideDataSource();
        tutorialManager= TutorialManagerFactory.create();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.new_game_fragment_layout, container, false);
    }

    @Override
    public void onDestroyView() {
        if(this!=null)
            super.onDestroyView();
        // Disposes the container created in onViewCreated; a new one is made each time the view is
        // recreated.
        subscriptions.dispose();
    }

    @Override
    public void onSelectedFlag(Language language) {
        if(this!=null){
            super.onSelectedFlag(language);
            if(this!=null)
                updateSelectedLanguage(language);
        }else{
            updateSelectedLanguage(language);
        }
        // The tracker, created in onViewCreated, logs the language by its enum name.
        analyticsTracker.trackQuestionLanguage(language.name());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (this!=null)
            super.onViewCreated(view, savedInstanceState);
        if (this!=null){
            findViews(view);
        }else{
            findViews(view);
        }
        // The config service is built on the data source from onCreate, so onCreate must have run
        // before this.
        gameConfigService = new DiskGameConfigService(dataSource);
        gameConfiguration = gameConfigService.build();
        subscriptions = new CompositeDisposable();
        // The tracker receives the application context from the factory, not the fragment's own
        // context.
        analyticsTracker = new DefaultCreateGameAnalyticsTracker(AndroidComponentsFactory.provideContext());

        // Both click listeners hold this fragment and forward to onClassicModeClicked and
        // onPlayNowClicked.
        view.findViewById(R.id.classic_mode_button).setOnClickListener(new ClassicModeClickListener(this));

        view.findViewById(R.id.play_now_button).setOnClickListener(new PlayNowClickListener(this));
        if (this!=null){
            afterViews();
        }
    }

    public void playNowButtonClicked() {

        // "friends" opens the friend search and "random" creates a random game, both with the
        // current language; any other option string does nothing.
        switch (opponentSelector.getSelectedOption()) {
            case "friends":
                mCallbacks.onChooseFriend(selectedLanguage);
                break;

            case "random":
                mCallbacks.onChooseRandom(selectedLanguage);
                break;
        }
    }

    public interface NewGameCallbacks extends BaseNewGameFragment.Callbacks {

        void onHideToolbar();

        void tutorialButtonFragment(int[] posTutorialButton, int[] posPlay, int widthTutorialButton,
                                    int buttonMode);

        void tutorialScrollFinish(int[] position);
    }

    public void scrollToBottom() {
        int scrollViewContentHeight = scrollViewContent.getHeight();
        final int scrollViewHeight = scrollView.getHeight();
        int scrollViewPadding = scrollView.getPaddingTop() + scrollView.getPaddingBottom();

        // Scrolling is needed only when the viewport is shorter than content plus vertical
        // padding: a viewport of 800 with content 900 and padding 20 gives 800 < 920 and scrolls;
        // a viewport of 1000 does not.
        boolean shouldScroll = scrollViewHeight < (scrollViewContentHeight + scrollViewPadding);

        final int positionTutorialPlay[] = new int[2];
        // The button's on-screen position is taken before any scroll; index 1 holds y and becomes
        // the scroll target.
        playNowButton.getLocationOnScreen(positionTutorialPlay);

        if (shouldScroll){
            ViewTreeObserver vtoScroll = scrollView.getViewTreeObserver();
            // Waits for the first scroll change that leaves scrollY above 0, then unregisters,
            // re-reads the button's position after the move and reports it.
            vtoScroll.addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollY = scrollView.getScrollY();
                    // The scroll has moved the content
                    if(scrollY > 0){
                        ViewTreeObserver obs = scrollView.getViewTreeObserver();
                        obs.removeOnScrollChangedListener(this);
                        playNowButton.getLocationOnScreen(positionTutorialPlay);
                        mCallbacks.tutorialScrollFinish(positionTutorialPlay);
                    }

                }
            });

            // ScrollView clamps the target to its scroll range, so a y beyond the content stops at
            // the bottom.
            scrollView.scrollTo(0, positionTutorialPlay[1]);
        }else{
            // With nothing to scroll, the position measured above is reported at once.
            mCallbacks.tutorialScrollFinish(positionTutorialPlay);
        }


    }

}
