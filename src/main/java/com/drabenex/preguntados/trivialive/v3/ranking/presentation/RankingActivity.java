/*
 * Screen that shows the ranking: a podium of up to three leading players, a scrolling list of the
 * rest, and a panel for the current user. The views, the configuration and the RankingViewModel
 * are all Lazy and are resolved only on first access. For that reason onCreate sets the content
 * view before registering the observers that read them. Three view-model values drive the screen:
 * the rankings list fills the podium and the list, the user position fills the user panel, and the
 * unavailable signal shows an error and closes the activity.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.presentation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.trivialive.R;
import com.drabenex.preguntados.trivialive.v3.factory.TriviaLiveModule;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.PlayerRankingPositionAdapter;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.RankingItemDecoration;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.RankingTopUserView;
import com.drabenex.preguntados.trivialive.v3.ranking.presentation.recyclerview.TopPosition;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.LiveDataExtensionsKt;
import com.drabenex.preguntados.trivialive.v3.utils.extensions.UIBindingsKt;
import com.drabenex.preguntados.widgets.avatar.AvatarView;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RankingActivity extends AppCompatActivity {

    public static final Companion Companion = new Companion();
    private static final int SECOND_POSITION = 2;
    /**
     * Highest position that counts as a podium spot: entries numbered 3 or lower go to the podium
     * layouts, and larger numbers go to the list.
     */
    private static final int THIRD_POSITION = 3;
    /**
     * Holds the configuration after its first access; it supplies the current user id to the list
     * adapter.
     */
    private final Lazy configuration$delegate;
    private final Lazy rankingRecyclerView$delegate;
    private final Lazy userPositionLayout$delegate;
    private final Lazy userPositionTextView$delegate;
    private final Lazy userNameTextView$delegate;
    private final Lazy userEarningsTextView$delegate;
    private final Lazy userAvatarView$delegate;
    private final Lazy firstPositionLayout$delegate;
    private final Lazy secondPositionLayout$delegate;
    private final Lazy thirdPositionLayout$delegate;
    private final Lazy toolbar$delegate;
    private final Lazy viewModel$delegate;

    public RankingActivity() {
        Lazy lazy;
        this.configuration$delegate = LazyKt.lazy(ConfigurationSupplier.INSTANCE);
        // Each view binding is a Lazy keyed by a layout id and is first read through its getter,
        // never during construction, when no content view is set yet.
        this.rankingRecyclerView$delegate = UIBindingsKt.bind(this, R.id.rankingRecyclerView);
        this.userPositionLayout$delegate = UIBindingsKt.bind(this, R.id.user_position_layout);
        this.userPositionTextView$delegate = UIBindingsKt.bind(this, R.id.positionTextView);
        this.userNameTextView$delegate = UIBindingsKt.bind(this, R.id.nameTextView);
        this.userEarningsTextView$delegate = UIBindingsKt.bind(this, R.id.earningsTextView);
        this.userAvatarView$delegate = UIBindingsKt.bind(this, R.id.user_avatar_image_view);
        this.firstPositionLayout$delegate = UIBindingsKt.bind(this, R.id.first_position_layout);
        this.secondPositionLayout$delegate = UIBindingsKt.bind(this, R.id.second_position_layout);
        this.thirdPositionLayout$delegate = UIBindingsKt.bind(this, R.id.third_position_layout);
        this.toolbar$delegate = UIBindingsKt.bind(this, R.id.toolbar);
        // Defers asking ViewModelProviders for the RankingViewModel until getViewModel is first
        // called in onCreate; the RankingViewModelFactory receives this activity as its argument.
        final class ViewModelInitializer extends Lambda<RankingViewModel> implements Function0<RankingViewModel> {

            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final RankingViewModel invoke() {
                return ViewModelProviders.of(RankingActivity.this, new RankingViewModelFactory(RankingActivity.this)).get(RankingViewModel.class);
            }

        }

        lazy = LazyKt.lazy(new ViewModelInitializer());
        this.viewModel$delegate = lazy;
    }

    private final TriviaLiveModule.Configuration getConfiguration() {
        return (TriviaLiveModule.Configuration) this.configuration$delegate.getValue();
    }

    /**
     * Shows the number only for positive positions; zero or a negative value leaves whatever text
     * the view already had.
     */
    private final void showUserPosition(PlayerRanking playerRanking) {
        int position = playerRanking.getPosition();
        if (position > 0) {
            getUserPositionTextView().setText(String.valueOf(position));
        }
    }

    /**
     * Fills the podium, then gives the list adapter only the players after the last podium entry,
     * together with the current user id from the configuration. Each call sets a new layout
     * manager and adapter and adds a RankingItemDecoration.
     */
    private final void showRankings(List<PlayerRanking> list) {
        List belowTopPositions;
        assignTopPositions(list);
        getRankingRecyclerView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Keeps the trailing players that are ranked below the top three
        if (list.isEmpty()) {
            belowTopPositions = CollectionsKt.emptyList();
        } else {
            // Walks backwards from the end, looking for the last player ranked 3 or better.
            // Example: with positions [1, 2, 3, 4, 5] the walk stops on the 3 at index 2.
            ListIterator<PlayerRanking> it = list.listIterator(list.size());
            boolean reachedTopPosition = false;
            while (it.hasPrevious()) {
                if (it.previous().getPosition() <= THIRD_POSITION) {
                    reachedTopPosition = true;
                    break;
                }
            }
            // When no player is on the podium, for example [4, 5], the whole list goes below the
            // podium.
            if (!reachedTopPosition) {
                belowTopPositions = CollectionsKt.toList(list);
            } else {
                // previous() left the cursor before the podium match, and next() steps past it, so
                // nextIndex is the first trailing index. With [1, 2, 3, 4, 5], nextIndex is 3 and
                // size is 2, giving [4, 5]; with [1, 2, 3], size is 0.
                it.next();
                int size = list.size() - it.nextIndex();
                if (size == 0) {
                    belowTopPositions = CollectionsKt.emptyList();
                } else {
                    ArrayList trailing = new ArrayList(size);
                    while (it.hasNext()) {
                        trailing.add(it.next());
                    }
                    belowTopPositions = trailing;
                }
            }
        }
        getRankingRecyclerView().setAdapter(new PlayerRankingPositionAdapter(belowTopPositions, getConfiguration().getUserId()));
        getRankingRecyclerView().addItemDecoration(new RankingItemDecoration(this));
    }

    private final RankingTopUserView getFirstPositionLayout() {
        return (RankingTopUserView) this.firstPositionLayout$delegate.getValue();
    }

    /**
     * Only positions 2 and 3 light a ring on the matching podium layout; first place and positions
     * below the podium get none.
     */
    private final void showTopPositionRing(PlayerRanking playerRanking) {
        int position = playerRanking.getPosition();
        if (position == 2) {
            getSecondPositionLayout().showRing();
        } else if (position == 3) {
            getThirdPositionLayout().showRing();
        }
    }

    /**
     * Takes the leading run of players ranked 3 or better and stops at the first one ranked lower,
     * so [1, 2, 5, 3] yields [1, 2]. Slots are filled by order in that run, not by position value.
     * getOrNull leaves a slot untouched when the run holds fewer than three players.
     */
    private final void assignTopPositions(List<PlayerRanking> list) {
        // Leading players up to the third position
        ArrayList arrayList = new ArrayList();
        for (Object next : list) {
            if (((PlayerRanking) next).getPosition() <= THIRD_POSITION) {
                arrayList.add(next);
            } else {
                break;
            }
        }
        PlayerRanking playerRanking = (PlayerRanking) CollectionsKt.getOrNull(arrayList, 0);
        if (playerRanking != null) {
            getFirstPositionLayout().setPlayerInTopPosition(playerRanking, TopPosition.FIRST);
        }
        PlayerRanking playerRanking2 = (PlayerRanking) CollectionsKt.getOrNull(arrayList, 1);
        if (playerRanking2 != null) {
            getSecondPositionLayout().setPlayerInTopPosition(playerRanking2, TopPosition.SECOND);
        }
        PlayerRanking playerRanking3 = (PlayerRanking) CollectionsKt.getOrNull(arrayList, 2);
        if (playerRanking3 != null) {
            getThirdPositionLayout().setPlayerInTopPosition(playerRanking3, TopPosition.THIRD);
        }
    }

    private final RecyclerView getRankingRecyclerView() {
        return (RecyclerView) this.rankingRecyclerView$delegate.getValue();
    }

    /**
     * Reveals the user panel and fills position, name, earnings and avatar from the same
     * PlayerRanking; the avatar uses the id from getFacebookId plus the name. It then adds the
     * podium ring when the user is second or third.
     */
    private final void showUserInfo(PlayerRanking playerRanking) {
        getUserPositionLayout().setVisibility(View.VISIBLE);
        showUserPosition(playerRanking);
        getUserNameTextView().setText(playerRanking.getName());
        getUserEarningsTextView().setText(playerRanking.getEarnings());
        getUserAvatarView().showAvatar(playerRanking.getFacebookId(), playerRanking.getName());
        showTopPositionRing(playerRanking);
    }

    private final RankingTopUserView getSecondPositionLayout() {
        return (RankingTopUserView) this.secondPositionLayout$delegate.getValue();
    }

    private final RankingTopUserView getThirdPositionLayout() {
        return (RankingTopUserView) this.thirdPositionLayout$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue();
    }

    private final AvatarView getUserAvatarView() {
        return (AvatarView) this.userAvatarView$delegate.getValue();
    }

    private final TextView getUserEarningsTextView() {
        return (TextView) this.userEarningsTextView$delegate.getValue();
    }

    private final TextView getUserNameTextView() {
        return (TextView) this.userNameTextView$delegate.getValue();
    }

    private final View getUserPositionLayout() {
        return (View) this.userPositionLayout$delegate.getValue();
    }

    private final TextView getUserPositionTextView() {
        return (TextView) this.userPositionTextView$delegate.getValue();
    }

    private final RankingViewModel getViewModel() {
        return (RankingViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Installs the bound toolbar as the action bar, turns on the home-as-up display and hides the
     * title text.
     */
    private final void setUpActionBar() {
        setSupportActionBar(getToolbar());
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        supportActionBar2.setDisplayShowTitleEnabled(false);
    }

    /**
     * Shows a long toast with the generic error string; it is called just before the activity
     * finishes.
     */
    private final void showUnknownError() {
        Toast.makeText(this, getString(R.string.unknown_error), Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before observers are registered or the action bar is set up, so the
        // lazy view getters run only once it is in place.
        setContentView(R.layout.trivia_live_v3_activity_ranking);
        // Adapts to the Function1 that onChange expects: invoke casts the value to a list,
        // forwards it to showRankings and returns Unit.
        final class RankingsObserver extends Lambda implements Function1 {

            RankingsObserver() {
                super(1);
            }

            public final void onRankingsChanged(List<PlayerRanking> list) {
                RankingActivity.this.showRankings(list);
            }

            @Override
            public Object invoke(Object o) {
                onRankingsChanged((List<PlayerRanking>) o);
                return Unit.INSTANCE;
            }

        }

        // This is the first call to getViewModel, which triggers the deferred ViewModelProviders
        // lookup.
        LiveDataExtensionsKt.onChange(this, getViewModel().getRankings(), new RankingsObserver());
        final class UserPositionObserver extends Lambda implements Function1 {

            UserPositionObserver() {
                super(1);
            }

            public final void onUserPositionChanged(PlayerRanking playerRanking) {
                RankingActivity.this.showUserInfo(playerRanking);
            }

            @Override
            public Object invoke(Object o) {
                onUserPositionChanged((PlayerRanking) o);
                return Unit.INSTANCE;
            }

        }

        LiveDataExtensionsKt.onChange(this, getViewModel().getUserPosition(), new UserPositionObserver());
        final class UnavailableObserver extends Lambda implements Function1 {

            UnavailableObserver() {
                super(1);
            }

            /**
             * The flag's value is ignored: any emission, true or false, shows the error toast and
             * finishes the activity.
             */
            public final void onUnavailable(boolean unavailable) {
                RankingActivity.this.showUnknownError();
                RankingActivity.this.finish();
            }

            @Override
            public Object invoke(Object o) {
                onUnavailable((Boolean) o);
                return Unit.INSTANCE;
            }

        }

        LiveDataExtensionsKt.onChange(this, getViewModel().getRankingUnavailable(), new UnavailableObserver());
        setUpActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the item with this id is handled here, by closing the activity and returning true;
        // any other id goes to the superclass.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds an explicit intent for this activity, with no extras.
         */
        public final Intent newIntent(Context context) {
            return new Intent(context, RankingActivity.class);
        }

    }
}
