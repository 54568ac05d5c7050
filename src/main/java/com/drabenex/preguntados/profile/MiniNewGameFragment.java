/*
 * Shows a small dialog for starting a game against one opponent, who comes in through the fragment
 * arguments together with an origin string. onCreate creates the data source, the new-game helper
 * and the economy service, and reads the arguments. onViewCreated binds the views, gets the lives
 * action and the game configuration, wires the three clicks, and then fills the header and the
 * language flags. Pressing play checks lives and runs the new-game task with a loading dialog
 * shown around it, then opens the category screen. The running subscription is kept so that onStop
 * can dispose it.
 */
package com.drabenex.preguntados.profile;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenex.gamescommon.language.Language;
import com.drabenex.gamescommon.view.FlagsLayout;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.core.action.lives.GetLives;
import com.drabenex.preguntados.core.domain.lives.Lives;
import com.drabenex.preguntados.core.infrastructure.PreguntadosEconomyServiceFactory;
import com.drabenex.preguntados.core.infrastructure.lives.LivesInstanceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.datasource.dto.GameRequestDTO;
import com.drabenex.preguntados.economy.core.service.PreguntadosEconomyService;
import com.drabenex.preguntados.factory.PreguntadosDataSourceFactory;
import com.drabenex.preguntados.gameplay.config.domain.GameConfiguration;
import com.drabenex.preguntados.gameplay.config.infrastructure.DiskGameConfigService;
import com.drabenex.preguntados.profile.model.UserProfileDisplayable;
import com.drabenex.preguntados.ui.dashboard.tabs.UserProfileBannerView;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.preguntados.ui.game.category.CategoryActivity;
import com.drabenex.preguntados.ui.newgame.NewGameHelper;
import com.drabenex.preguntados.ui.widget.ManualCustomLinearButton;
import com.drabenex.preguntados.utils.FragmentUtils;

import java.util.Arrays;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class MiniNewGameFragment extends PreguntadosBaseDialogFragment {

    /**
     * Argument keys shared by newFragment, which writes them, and readArguments, which reads them
     * back.
     */
    private static final String FROM_ARG = "FROM";
    private static final String OPPONENT_ARG = "OPPONENT";

    private NewGameHelper mNewGameHelper;
    private String mFrom;
    private PreguntadosDataSource preguntadosDataSource;
    private PreguntadosEconomyService economyService;
    private UserProfileDisplayable mOpponent;
    private Language mSelectedLanguage;
    private UserProfileBannerView userHeader;
    private FlagsLayout miniNewGameFlagsLayout;
    /**
     * Built in onViewCreated and read with blockingGet in updateAvailableLanguages, so it must be
     * set before afterViews runs.
     */
    private Single<GameConfiguration> gameConfiguration;
    private GetLives getLives;
    private View tickClassic;
    private ManualCustomLinearButton classicModeButton;
    private TextView detailModeText;

    /**
     * Null until play is first pressed; it holds the latest new-game subscription so onStop can
     * cancel it.
     */
    @Nullable
    private Disposable disposable;

    /**
     * dismissAllowingStateLoss lets the dialog close even after the host has saved its state,
     * where a plain dismiss would throw.
     */
    private void close() {
        this.dismissAllowingStateLoss();
    }

    /**
     * Arguments go into a Bundle so they survive the fragment being recreated. putSerializable
     * requires the opponent type to be Serializable.
     */
    public static MiniNewGameFragment newFragment(UserProfileDisplayable opponent, String from) {
        MiniNewGameFragment fragment = new MiniNewGameFragment();
        Bundle args = new Bundle();
        args.putSerializable(OPPONENT_ARG, opponent);
        args.putString(FROM_ARG, from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each field is read only when its key is present, so a missing key or missing arguments
     * leaves that field null.
     */
    private void readArguments() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        if (args.containsKey(FROM_ARG)) {
            mFrom = args.getString(FROM_ARG);
        }

        if (args.containsKey(OPPONENT_ARG)) {
            mOpponent = (UserProfileDisplayable) args.getSerializable(OPPONENT_ARG);
        }
    }

    private void bindViews(View view) {
        userHeader = view.findViewById(R.id.user_header);
        miniNewGameFlagsLayout = view.findViewById(R.id.mini_new_game_flags_layout);
        tickClassic = view.findViewById(R.id.tick_classic);
        classicModeButton = view.findViewById(R.id.classic_mode_button);
        detailModeText = view.findViewById(R.id.detail_mode_text);
    }


    /**
     * The signature matches the RxJava 3 Consumer that doOnSubscribe expects, whose accept may
     * throw Throwable. The dialog is shown on the activity's fragment manager.
     */
    public final void showLoadingDialog(Disposable disposable) throws Throwable {
        FragmentUtils.showLoadingDialog(requireActivity().getSupportFragmentManager(), true);
    }

    /**
     * Used as the doFinally Action, so it runs after success, error or disposal alike.
     */
    public final void hideLoadingDialog() throws Throwable {
        FragmentUtils.showLoadingDialog(requireActivity().getSupportFragmentManager(), false);
    }

    /**
     * A failure is only logged; the dialog stays open and the player can press play again.
     */
    public final void onNewGameError(Throwable throwable) {
        Log.e("MiniNewGameFragment", "Could not start a new game", throwable);
    }

    /**
     * The category screen also receives the current coin balance and the extra shots from the data
     * source.
     */
    public final void openCategoryScreen(GameDTO gameDTO) throws Throwable {
        startActivity(CategoryActivity.getIntent(getActivity(), gameDTO, getCoins(),
                preguntadosDataSource.getExtraShots(), false));
    }

    /**
     * Lives are read synchronously. With none left, nothing happens here, because ProfileActivity
     * shows the out-of-lives dialog before opening this one.
     */
    public final void startNewGame() {
        if (getLives.execute().blockingGet().hasLivesToPlay()) {
            // The request pairs the language picked on the flags, the opponent's user and the
            // origin with the fixed type "friend".
            GameRequestDTO gameRequest = new GameRequestDTO(this.mSelectedLanguage,
                    this.mOpponent.getUser(), mFrom, "friend");

            // The task runs on the io scheduler and delivers on the main thread. doOnSubscribe
            // fires on the subscribing click thread, and doFinally sits below observeOn, so both
            // dialog calls happen on the main thread.
            disposable = mNewGameHelper.startNewGameTask(requireContext(), gameRequest, mFrom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(this::showLoadingDialog)
                    .doFinally(this::hideLoadingDialog)
                    .subscribe(this::openCategoryScreen, this::onNewGameError);
        }
    }

    /**
     * Blocks until the game configuration yields its value, then limits the flags to the gameplay
     * languages it enables.
     */
    public final void updateAvailableLanguages() {
        miniNewGameFlagsLayout.setAvailableLanguages(gameConfiguration.blockingGet().enabledGamePlayLanguages());
    }

    /**
     * The header gets six default cover images before it shows the opponent.
     */
    public void afterViews() {
        List<Integer> mCoverImages = Arrays.asList(
                com.drabenex.preguntados.avatar.R.drawable.img_default_1,
                com.drabenex.preguntados.avatar.R.drawable.img_default_2,
                com.drabenex.preguntados.avatar.R.drawable.img_default_3,
                com.drabenex.preguntados.avatar.R.drawable.img_default_4,
                com.drabenex.preguntados.avatar.R.drawable.img_default_5,
                com.drabenex.preguntados.avatar.R.drawable.img_default_6
        );

        userHeader.setDefaultCoverImages(mCoverImages);
        userHeader.displayFriendInfo(mOpponent.getUser());

        // The listener is set before the languages are filled in, so any selection made while they
        // load still reaches setSelectedLanguage.
        this.miniNewGameFlagsLayout.setLanguageSelectListener(this::setSelectedLanguage);
        this.updateAvailableLanguages();
        this.miniNewGameFlagsLayout.setTextColor(this.getResources().getColor(R.color.black));

        // Classic mode is marked both in the text and tick and in the button's pressed state.
        selectClassicMode();
        classicModeButton.pressButton();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The services are created here, once per fragment instance, before the view exists.
        super.onCreate(savedInstanceState);
        this.preguntadosDataSource = PreguntadosDataSourceFactory.provideDataSource();
        this.mNewGameHelper = new NewGameHelper();
        this.economyService = PreguntadosEconomyServiceFactory.create();
        readArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mini_new_game_fragment, container, false);
    }

    @Override
    public void onStop() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound first because every setup step and afterViews uses them.
        this.bindViews(view);

        this.getLives = LivesInstanceProvider.provideGetLivesAction();

        // Building the configuration here, before afterViews, is required because
        // updateAvailableLanguages reads it.
        this.gameConfiguration = new DiskGameConfigService(this.preguntadosDataSource).build();

        setupClassicModeClick(view);
        setupCloseClick(view);
        setupPlayClick(view);

        this.afterViews();
    }

    /**
     * Shows the classic tick and the classic description.
     */
    public final void selectClassicMode() {
        tickClassic.setVisibility(View.VISIBLE);
        detailModeText.setText(getResources().getString(R.string.classic_txt));
    }

    public final void setupClassicModeClick(View view) {
        view.findViewById(R.id.classic_mode_button).setOnClickListener(this::onClassicModeClick);
    }

    public final void setupCloseClick(View view) {
        view.findViewById(R.id.mini_new_game_close_button).setOnClickListener(this::onCloseClick);
    }

    public final void setupPlayClick(View view) {
        view.findViewById(R.id.mini_new_game_play_button).setOnClickListener(this::onPlayClick);
    }

    /**
     * The balance is looked up from the economy service under the key "COINS".
     */
    public final long getCoins() {
        return this.economyService.find("COINS");
    }

    /**
     * Called by the flags layout. It holds the last language chosen, which startNewGame puts into
     * the request.
     */
    public final void setSelectedLanguage(Language mSelectedLanguage) {
        this.mSelectedLanguage = mSelectedLanguage;
    }

    public final void onClassicModeClick(View view) {
        selectClassicMode();
    }

    public final void onCloseClick(View view) {
        this.close();
    }

    public final void onPlayClick(View view) {
        this.startNewGame();
    }
}
