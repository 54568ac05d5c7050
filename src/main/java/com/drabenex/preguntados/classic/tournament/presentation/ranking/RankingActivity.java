/*
 * Shows a classic tournament's ranking screen. The activity builds a RankingViewModel from an
 * optional summary passed in the intent extras, shows a loading dialog, and observes the view
 * model's summary, ranking and error streams. A summary whose status is pending collect or pending
 * dismiss sends the player to that screen and finishes this one. Any other status fills in the
 * info button, countdown, three category reward slots and ranking list. When the countdown ends
 * the view model reloads the summary, and a swipe refresh reloads only the ranking list.
 * initViewModel must run before any observe call or the refresh listener, since each of them
 * throws while the view model field is still unset.
 */
package com.drabenex.preguntados.classic.tournament.presentation.ranking;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.drabenex.preguntados.classic.tournament.R;
import com.drabenex.preguntados.classic.tournament.core.domain.Category;
import com.drabenex.preguntados.classic.tournament.core.domain.PlayerScore;
import com.drabenex.preguntados.classic.tournament.core.domain.TournamentSummary;
import com.drabenex.preguntados.classic.tournament.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.classic.tournament.extensions.UIBindingsKt;
import com.drabenex.preguntados.classic.tournament.factory.TournamentModule;
import com.drabenex.preguntados.classic.tournament.infrastructure.services.PlayerCredentials;
import com.drabenex.preguntados.classic.tournament.presentation.category.CategoryRewardView;
import com.drabenex.preguntados.classic.tournament.presentation.collect.CollectActivity;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.Countdown;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownFragment;
import com.drabenex.preguntados.classic.tournament.presentation.countdown.CountdownViewModelFactory;
import com.drabenex.preguntados.classic.tournament.presentation.dismiss.DismissActivity;
import com.drabenex.preguntados.classic.tournament.presentation.info.CategoriesWrapper;
import com.drabenex.preguntados.classic.tournament.presentation.info.InfoActivity;
import com.drabenex.preguntados.classic.tournament.presentation.ranking.recycler.RankingRecyclerView;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class RankingActivity extends AppCompatActivity {

    /**
     * Extra key for the serializable summary; initViewModel reads it back with the same literal,
     * so the two must stay equal.
     */
    private static final String SUMMARY_KEY = "summary";
    /**
     * Extra key under which both Companion builders store the player id.
     */
    private static final String PLAYER_ID_KEY = "player_id";

    public static final Companion Companion = new Companion(null);

    /**
     * The loading dialog is created on first use and then reused, so the show in onCreate and
     * every later dismiss act on the same instance.
     */
    private final Lazy loading = LazyKt.lazy(new Function0<Dialog>() {
        @Override
        public final Dialog invoke() {
            return LoadingExtensionsKt.createLoadingAlert(RankingActivity.this);
        }
    });
    /**
     * Each view is resolved lazily through its getter; the getters are only called from onCreate
     * onward, after setContentView.
     */
    private final Lazy ranking = UIBindingsKt.bind(this, R.id.rankingPlayerList);
    private final Lazy goldCategoryContainer = UIBindingsKt.bind(this, R.id.goldCategoryContainer);
    private final Lazy silverCategoryContainer = UIBindingsKt.bind(this, R.id.silverCategoryContainer);
    private final Lazy bronzeCategoryContainer = UIBindingsKt.bind(this, R.id.bronzeCategoryContainer);
    private final Lazy infoButton = UIBindingsKt.bind(this, R.id.infoButton);
    private final Lazy refreshView = UIBindingsKt.bind(this, R.id.rankingRefresh);
    private final Lazy closeButton = UIBindingsKt.bind(this, R.id.closeButton);

    /**
     * Source of the user id passed to the ranking list on first display; the same instance is
     * handed to the view model for its analytics lookup.
     */
    private final PlayerCredentials playerCredentials = TournamentModule.INSTANCE.getPlayerCredentials$classic_tournament_release();

    /**
     * Set only by initViewModel; every reader throws an uninitialized-property exception while it
     * is still null.
     */
    private RankingViewModel rankingViewModel;

    /**
     * Guards observeCountdown so that repeated summaries, each of which calls showCountdown, add
     * only one countdown observer.
     */
    private boolean countdownObserved;

    /**
     * Each add*Reward empties its container first, so a later summary replaces the old reward view
     * instead of stacking a second one beside it.
     */
    private final void addBronzeReward(CategoryRewardView view) {
        getBronzeCategoryContainer().removeAllViews();
        getBronzeCategoryContainer().addView(view);
    }

    private final void addGoldReward(CategoryRewardView view) {
        getGoldCategoryContainer().removeAllViews();
        getGoldCategoryContainer().addView(view);
    }

    private final void addSilverReward(CategoryRewardView view) {
        getSilverCategoryContainer().removeAllViews();
        getSilverCategoryContainer().addView(view);
    }

    /**
     * Order matters: the info button, countdown fragment and rewards are set before the list, and
     * the loading dialog is dismissed last. If showCategoryRewards throws because a tier is
     * missing, the list is never shown and the dialog stays up.
     */
    private final void showFinishedTournament(TournamentSummary summary) {
        setupInfoButton(summary.getCategories());
        showCountdown(summary.getFinishDate());
        showCategoryRewards(summary.getCategories());
        showRankingForPlayer(summary.getRanking(), playerCredentials.getUserId());
        getLoadingDialog().dismiss();
    }

    private final CategoryRewardView createRewardView(Category category) {
        // Mask 6 has bits 2 and 4 set, so the second and third constructor arguments take their
        // default values instead of the null and 0 written here.
        CategoryRewardView view = new CategoryRewardView(this, null, 0, 6, null);
        view.setRewardIcon(category.getType());
        view.setRewards(category.getReward());
        return view;
    }

    private final FrameLayout getBronzeCategoryContainer() {
        return (FrameLayout) this.bronzeCategoryContainer.getValue();
    }

    private final View getCloseButton() {
        return (View) this.closeButton.getValue();
    }

    private final FrameLayout getGoldCategoryContainer() {
        return (FrameLayout) this.goldCategoryContainer.getValue();
    }

    private final View getInfoButton() {
        return (View) this.infoButton.getValue();
    }

    private final Dialog getLoadingDialog() {
        return (Dialog) this.loading.getValue();
    }

    private final RankingRecyclerView getRankingList() {
        return (RankingRecyclerView) this.ranking.getValue();
    }

    private final SwipeRefreshLayout getRefreshView() {
        return (SwipeRefreshLayout) this.refreshView.getValue();
    }

    private final FrameLayout getSilverCategoryContainer() {
        return (FrameLayout) this.silverCategoryContainer.getValue();
    }

    /**
     * Replacing the fragment in countdownContainer means a later summary swaps in a timer for its
     * own finish date instead of adding a second one; the observer is still added only once.
     */
    private final void showCountdown(DateTime finishDate) {
        Fragment fragment = CountdownFragment.Companion.newFragment(finishDate);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkExpressionValueIsNotNull(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(R.id.countdownContainer, fragment);
        transaction.commit();
        observeCountdown(finishDate);
    }

    private final void initViewModel() {
        Intent intent = getIntent();
        Intrinsics.checkExpressionValueIsNotNull(intent, "intent");
        Bundle extras = intent.getExtras();
        // Extras may be absent, as with the Companion builder that takes no summary; then summary
        // is null and the view model fetches it itself.
        TournamentSummary summary = (TournamentSummary) (extras != null ? extras.getSerializable("summary") : null);
        this.rankingViewModel = RankingViewModelFactory.INSTANCE.create(this, summary, this.playerCredentials);
    }

    private final void observeCountdown(DateTime finishDate) {
        if (countdownObserved) {
            return;
        }
        countdownObserved = true;
        // Only the end of the countdown matters. While it is in progress nothing happens; once it
        // is not, the view model reloads the summary, and the result comes back through
        // observeTournamentSummary.
        LiveDataExtensionsKt.onChange(this, CountdownViewModelFactory.INSTANCE.create(this, finishDate).getCountdown(), new Function1() {
            public final void onCountdown(Countdown countdown) {
                Intrinsics.checkParameterIsNotNull(countdown, "it");
                if (!countdown.isInProgress()) {
                    RankingViewModel viewModel = rankingViewModel;
                    if (viewModel != null) {
                        viewModel.onCountdownFinish();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("rankingViewModel");
                    throw null;
                }
            }

            @Override
            public Object invoke(Object countdown) {
                onCountdown((Countdown) countdown);
                return Unit.INSTANCE;
            }
        });
    }

    private final void observeRanking() {
        RankingViewModel rankingViewModel = this.rankingViewModel;
        if (rankingViewModel != null) {
            // Ranking values come only from refreshRanking, so this observer is also where the
            // swipe spinner is stopped after a successful refresh.
            LiveDataExtensionsKt.onChange(this, rankingViewModel.getRanking(), new Function1() {
                public final void onRanking(List<PlayerScore> ranking) {
                    Intrinsics.checkParameterIsNotNull(ranking, "it");
                    updateRanking(ranking);
                    getRefreshView().setRefreshing(false);
                }

                @Override
                public Object invoke(Object ranking) {
                    onRanking((List) ranking);
                    return Unit.INSTANCE;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rankingViewModel");
            throw null;
        }
    }

    /**
     * Routes each summary by status, both the first value and any reload after the countdown ends.
     */
    private final void observeTournamentSummary() {
        RankingViewModel rankingViewModel = this.rankingViewModel;
        if (rankingViewModel != null) {
            LiveDataExtensionsKt.onChange(this, rankingViewModel.getTournamentSummary(), new Function1() {
                public final void onSummary(TournamentSummary summary) {
                    Intrinsics.checkParameterIsNotNull(summary, "summary");
                    // Collect and dismiss both leave this screen; every other status is treated as
                    // a finished tournament and rendered here.
                    switch (summary.getStatus()) {
                        case PENDING_COLLECT:
                            navigateToCollect(summary);
                            return;
                        case PENDING_DISMISS:
                            navigateToDismiss(summary);
                            return;
                        default:
                            showFinishedTournament(summary);
                            return;
                    }
                }

                @Override
                public Object invoke(Object summary) {
                    onSummary((TournamentSummary) summary);
                    return Unit.INSTANCE;
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rankingViewModel");
            throw null;
        }
    }

    private final void observeError() {
        RankingViewModel rankingViewModel = this.rankingViewModel;
        if (rankingViewModel != null) {
            // Any fetch error shows the same generic toast and clears both the loading dialog and
            // the refresh spinner, because the failed fetch may have been the first load or a
            // swipe refresh.
            LiveDataExtensionsKt.onChange(this, rankingViewModel.getError(), new Function1() {
                @Override
                public Object invoke(Object error) {
                    invoke((Throwable) error);
                    return Unit.INSTANCE;
                }

                public final void invoke(Throwable error) {
                    Toast.makeText(RankingActivity.this, R.string.unknown_error, Toast.LENGTH_LONG).show();
                    getLoadingDialog().dismiss();
                    getRefreshView().setRefreshing(false);
                }
            });
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("rankingViewModel");
            throw null;
        }
    }

    /**
     * Refreshed lists go through showRankingAfterRefresh, while the first display uses
     * showRankingForPlayer, which also passes the user id.
     */
    private final void updateRanking(List<PlayerScore> ranking) {
        getRankingList().showRankingAfterRefresh(ranking);
    }

    private final void setupInfoButton(List<Category> categories) {
        // The button becomes visible only once categories are known, because
        // the listener needs them.
        getInfoButton().setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so the info screen always opens with
        // the categories of the latest summary.
        getInfoButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                InfoActivity.Companion companion = InfoActivity.Companion;
                RankingActivity rankingActivity = RankingActivity.this;
                CategoriesWrapper wrapper = new CategoriesWrapper(categories);
                Intent intent = companion.newIntent(rankingActivity, wrapper);
                startActivity(intent);
            }
        });
    }

    /**
     * Takes the first category of each tier and ignores any later ones of the same tier. Example:
     * for [SILVER, GOLD, SILVER], GOLD and the first SILVER are picked and their slots are filled,
     * and then the bronze check throws a NullPointerException before the bronze slot is touched.
     */
    private final void showCategoryRewards(List<Category> categories) {
        Category gold = null;
        for (Category category : categories) {
            if (category.getType() == Category.Type.GOLD) {
                gold = category;
                break;
            }
        }
        Category silver = null;
        for (Category category : categories) {
            if (category.getType() == Category.Type.SILVER) {
                silver = category;
                break;
            }
        }
        Category bronze = null;
        for (Category category : categories) {
            if (category.getType() == Category.Type.BRONZE) {
                bronze = category;
                break;
            }
        }
        if (gold == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        addGoldReward(createRewardView(gold));
        if (silver == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        addSilverReward(createRewardView(silver));
        if (bronze == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        addBronzeReward(createRewardView(bronze));
    }

    /**
     * Starts the collect screen, dismisses the dialog so it does not outlive this activity, and
     * finishes so that Back does not return to this ranking.
     */
    private final void navigateToCollect(TournamentSummary summary) {
        Intent intent = CollectActivity.Companion.newIntent(this, summary);
        startActivity(intent);
        getLoadingDialog().dismiss();
        finish();
    }

    /**
     * Same sequence as navigateToCollect, for a summary that is pending dismissal.
     */
    private final void navigateToDismiss(TournamentSummary summary) {
        Intent intent = DismissActivity.Companion.newIntent(this, summary);
        startActivity(intent);
        getLoadingDialog().dismiss();
        finish();
    }

    /**
     * The first display of a summary passes the current player's id along with the list; later
     * refreshes take the updateRanking path instead.
     */
    private final void showRankingForPlayer(List<PlayerScore> list, long userId) {
        getRankingList().showRanking(list, userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classic_tournament_activity_ranking);
        getCloseButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RankingActivity.this.finish();
            }
        });
        // Must come before the observe calls and the refresh listener, all of which read
        // rankingViewModel.
        initViewModel();
        // The dialog stays up until a summary is handled or an error arrives, and each of those
        // paths dismisses it.
        getLoadingDialog().show();
        // When the summary came in the intent, the view model already holds it by the time this
        // observer is added.
        observeTournamentSummary();
        observeError();
        observeRanking();
        // A swipe refetches the summary but republishes only its ranking, so a status change found
        // during a refresh does not cause navigation.
        getRefreshView().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                RankingViewModel viewModel = rankingViewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rankingViewModel");
                    throw null;
                }
                viewModel.refreshRanking();
            }
        });
    }

    /**
     * The static form of Companion.newIntent, which Kotlin callers reach as RankingActivity.newIntent.
     */
    public static Intent newIntent(Context context, long playerId, TournamentSummary summary) {
        return Companion.newIntent(context, playerId, summary);
    }

    /**
     * Holds the intent builders; the marker constructor lets the static Companion field be created
     * even though the no-argument constructor is private.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an intent without a summary, so the view model fetches one when it is created.
         */
        public final Intent newIntent(Context context, long playerId) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, RankingActivity.class);
            intent.putExtra(RankingActivity.PLAYER_ID_KEY, playerId);
            // Intent.FLAG_ACTIVITY_NEW_TASK allows starting from a context that
            // is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }

        /**
         * Carries the summary as a serializable extra, which lets the view model publish it at
         * once instead of fetching it.
         */
        public final Intent newIntent(Context context, long playerId, TournamentSummary summary) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intent intent = new Intent(context, RankingActivity.class);
            intent.putExtra(RankingActivity.PLAYER_ID_KEY, playerId);
            intent.putExtra(RankingActivity.SUMMARY_KEY, summary);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            return intent;
        }
    }
}
