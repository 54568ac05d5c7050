/*
 * Renders the tournament result and carries out the presenter's instructions. onCreate builds the
 * collaborators and the presenter, putting a cached summary repository over an API one that is
 * keyed by the user id from the credentials manager. onViewCreated sets the background, binds the
 * views and asks the presenter for the result. The presenter then calls one of the show methods,
 * which set the texts and place either an atlas animation or a static image in a centered square
 * slot. Button clicks go back to the presenter, which may call the navigation, close, ad or share
 * methods here.
 */
package com.drabenex.preguntados.battlegrounds.tournament.result.view;

import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drabenex.animation.AnimationView;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.preguntados.BasePreguntadosApplication;
import com.drabenex.ads.interstitial.InterstitialProvider;
import com.drabenex.ads.interstitial.tracker.event.InterstitialShowEvent;
import com.drabenex.preguntados.ads.v2.providers.EmptyShowListener;
import com.drabenex.preguntados.ads.v2.providers.InterstitialProviderFactory;
import com.drabenex.preguntados.animations.AnimationsLoader;
import com.drabenex.preguntados.animations.AnimationsLoaderProvider;
import com.drabenex.preguntados.animations.atlas.AtlasAnimations;
import com.drabenex.preguntados.animations.atlas.LocalAtlasAnimation;
import com.drabenex.preguntados.battlegrounds.analytics.BattlegroundsAnalyticsInstanceProvider;
import com.drabenex.preguntados.battlegrounds.room.view.BattlegroundsRoomActivity;
import com.drabenex.preguntados.battlegrounds.tournament.result.TournamentResultContract$Presenter;
import com.drabenex.preguntados.battlegrounds.tournament.result.TournamentResultContract$View;
import com.drabenex.preguntados.battlegrounds.tournament.result.presenter.TournamentResultPresenter;
import com.drabenex.preguntados.battlegrounds.tournament.result.view.share.TournamentResultShareView;
import com.drabenex.preguntados.battlegrounds.util.avatar.AppUser;
import com.drabenex.preguntados.data.di.DataModuleProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.ActualBattlegroundRepositoryInstanceProvider;
import com.drabenex.preguntados.model.battlegrounds.battleground.repository.CachedRequestActualBattlegroundRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.TournamentSummary;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.factory.TournamentSummaryFactory;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.ApiTournamentSummaryRepository;
import com.drabenex.preguntados.model.battlegrounds.tournament.tower.repository.CachedTournamentSummaryRepository;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.sharing.service.ShareContent;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapter;
import com.drabenex.preguntados.sharing.service.ShareServiceAdapterFactory;
import com.drabenex.preguntados.utils.exception.ExceptionLogger;
import com.drabenex.preguntados.utils.exception.PreguntadosExceptionLogger;

import java.util.Locale;

public class TournamentResultFragment extends Fragment implements TournamentResultContract$View {

    /**
     * Holds exactly one result image or animation, which every show call replaces.
     */
    private PercentFrameLayout resultImageContainer;
    private TextView titleTextView;
    private TextView subtitleTextView;
    private View shareButtonContainer;

    private AnimationsLoader animationsLoader;

    private TournamentResultContract$Presenter presenter;

    private ShareServiceAdapter shareServiceAdapter;
    private ExceptionLogger exceptionLogger;
    /**
     * Created along with the fragment instance itself, before any lifecycle callback runs.
     */
    private InterstitialProvider interstitialProvider = InterstitialProviderFactory.create();


    public static Fragment newInstance() {
        return new TournamentResultFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        animationsLoader = AnimationsLoaderProvider.provide();
        // getContext() is available here because onCreate runs after the fragment is attached.
        shareServiceAdapter = ShareServiceAdapterFactory.create(getContext());
        // The logger must exist before createPresenter runs, because this same instance is handed
        // to the presenter.
        exceptionLogger = new PreguntadosExceptionLogger();
        // The presenter is created once per fragment instance. onViewCreated may run again for a
        // new view, and each time it asks the presenter for the result again.
        presenter = createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tournament_result, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The background and the views are set before the presenter is told, because the presenter
        // may call show methods that use the bound text views and the container.
        applyBackground(view);
        bindViews(view);
        presenter.onViewCreated();
    }

    private void applyBackground(View view) {
        try {
            // Catching OutOfMemoryError lets a large background drawable fail softly: the error is
            // logged and a plain color is used instead.
            view.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.battleground_background));
        } catch (OutOfMemoryError error) {
            exceptionLogger.log(error);
            view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.petroleum));
        }
    }

    private void bindViews(View view) {
        // Rebound for each new view, because the show methods rely on these fields pointing at the
        // current layout.
        titleTextView = view.findViewById(R.id.title_textview);
        subtitleTextView = view.findViewById(R.id.subtitle_textview);
        resultImageContainer = view.findViewById(R.id.result_image_container);
        shareButtonContainer = view.findViewById(R.id.share_button_container);
        view.findViewById(R.id.share_button).setOnClickListener(v -> onShareClicked(v));
        view.findViewById(R.id.next_button).setOnClickListener(v -> onNextClicked(v));
    }

    private void onShareClicked(View view) {
        presenter.onShareButtonClicked();
    }

    private void onNextClicked(View view) {
        presenter.onNextButtonClicked();
    }

    private TournamentResultPresenter createPresenter() {
        CredentialsManager_ credentialsManager = CredentialsManager_.getInstance_(getContext());
        // This user id keys the API summary repository, so summaries are requested for that
        // account.
        long userId = credentialsManager.getUserId();
        // The application object must be a BasePreguntadosApplication, or this cast throws.
        DataModuleProvider dataModuleProvider = ((BasePreguntadosApplication) getActivity().getApplication()).dataModuleProvider();
        CachedRequestActualBattlegroundRepository battlegroundRepository = ActualBattlegroundRepositoryInstanceProvider.provide();
        ApiTournamentSummaryRepository summaryRepository = new ApiTournamentSummaryRepository(
                userId, dataModuleProvider.requestTournamentSummaryAction(), new TournamentSummaryFactory());
        return new TournamentResultPresenter(this,
                BattlegroundsAnalyticsInstanceProvider.provide(), battlegroundRepository,
                new CachedTournamentSummaryRepository(summaryRepository), exceptionLogger);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showWinResult(int reward) {
        titleTextView.setText(R.string.rush_game_won);
        subtitleTextView.setText(R.string.tournament_won_game_01);
        // Either the image or the animation layout may come back, so both must contain
        // reward_text_view, or this lookup fails.
        View view = showResultView(R.layout.view_tournament_win_image, R.layout.view_tournament_win_animation, AtlasAnimations.FINAL_TOURNAMENT_WON);
        ((TextView) view.findViewById(R.id.reward_text_view)).setText(formatReward(reward));
    }

    @Override
    public void showConsolationPrizeResult(int reward) {
        titleTextView.setText(R.string.tournament_won_game_02);
        subtitleTextView.setText(R.string.tournament_won_game_03);
        // The same rule applies here: both consolation layouts need reward_text_view.
        View view = showResultView(R.layout.view_tournament_consolation_prize_image, R.layout.view_tournament_consolation_prize_animation, AtlasAnimations.FINAL_TOURNAMENT_WON_HALF);
        ((TextView) view.findViewById(R.id.reward_text_view)).setText(formatReward(reward));
    }

    @Override
    public void showLoseResult() {
        titleTextView.setText(R.string.rush_game_lost);
        subtitleTextView.setText(R.string.tournament_lost_game_01);
        showResultView(R.layout.view_tournament_lose_image, R.layout.view_tournament_lose_animation, AtlasAnimations.FINAL_TOURNAMENT_LOST);
        // Only the lose path hides sharing. The win and consolation paths leave the share
        // container as the layout sets it.
        shareButtonContainer.setVisibility(View.GONE);
    }

    private View showResultView(@LayoutRes int imageLayoutResource, @LayoutRes int animationLayoutResource, LocalAtlasAnimation animation) {
        // Clears any earlier result, so a repeated call still leaves a single view in the slot.
        resultImageContainer.removeAllViews();
        View view;
        // The animated layout is used only when the loader allows this animation. If starting it
        // fails, the static image layout is inflated instead.
        if (animationsLoader.shouldShowAnimation(animation)) {
            view = LayoutInflater.from(getContext()).inflate(animationLayoutResource, resultImageContainer, false);
            if (!startAnimation(view, animation)) {
                resultImageContainer.removeAllViews();
                view = LayoutInflater.from(getContext()).inflate(imageLayoutResource, resultImageContainer, false);
            }
        } else {
            view = LayoutInflater.from(getContext()).inflate(imageLayoutResource, resultImageContainer, false);
        }
        resultImageContainer.addView(view);
        // The cast holds because the view was inflated with resultImageContainer as its parent,
        // which gives it PercentFrameLayout params.
        PercentFrameLayout.LayoutParams layoutParams = ((PercentFrameLayout.LayoutParams) view.getLayoutParams());
        // heightPercent 1 fills the container's height, and aspectRatio 1 makes the width equal to
        // that height. Together they give a centered square.
        layoutParams.getPercentLayoutInfo().heightPercent = 1;
        layoutParams.getPercentLayoutInfo().aspectRatio = 1;
        layoutParams.gravity = Gravity.CENTER;
        view.setLayoutParams(layoutParams);
        return view;
    }

    private boolean startAnimation(View view, LocalAtlasAnimation animation) {
        // Any exception while building or starting the animation, including a missing
        // animation_container, is logged and returned as false, so the caller falls back to the
        // static image.
        try {
            RelativeLayout animationContainer = view.findViewById(R.id.animation_container);
            AnimationView animationView = new AnimationView(getContext(), animation.getName());
            animationView.setAutoScale(true);
            animationView.setAdjustViewBounds(true);
            animationView.setOneShot(false);
            animationContainer.removeAllViews();
            animationContainer.addView(animationView);
            animationView.start();
            return true;
        } catch (Exception e) {
            exceptionLogger.log(e);
            return false;
        }
    }

    private String formatReward(int reward) {
        // For example, a reward of 150 with coin_plural reading "coins" gives "150 COINS".
        // Locale.US keeps the upper-casing independent of the device locale.
        return reward + " " + getString(R.string.coin_plural).toUpperCase(Locale.US);
    }

    @Override
    public void goToBattlegrounds() {
        startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
    }

    @Override
    public boolean isActive() {
        // isAdded turns false once the fragment is detached. The presenter checks it before each
        // view call because results arrive asynchronously.
        return isAdded();
    }

    @Override
    public void close() {
        // Finishes the hosting activity. The presenter calls this right after goToBattlegrounds
        // has started the room.
        getActivity().finish();
    }

    @Override
    public void onUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
        // Unlike close, this leaves the result activity running after it opens the room.
        startActivity(BattlegroundsRoomActivity.newIntent(getContext()));
    }

    @Override
    public void showAd() {
        // Shown with the rush-game show event, after the presenter has already asked to close the
        // activity.
        interstitialProvider.show(new EmptyShowListener(), InterstitialShowEvent.triviaRush());
    }

    private static void onAdDismissed() {
    }

    @Override
    public void shareTournamentResult(TournamentSummary tournamentSummary) {
        // The share view is built from the current user's data and the summary. Its callback gets
        // the built view and passes it to the share adapter with the content id
        // "tmt_tower_result".
        new TournamentResultShareView(getContext(),
                new AppUser(getContext()).getUserPopulable(),
                tournamentSummary,
                view -> shareResultView(view));
    }

    private void shareResultView(TournamentResultShareView layout) {
        shareServiceAdapter.share(layout, new ShareContent("tmt_tower_result"));
    }
}
