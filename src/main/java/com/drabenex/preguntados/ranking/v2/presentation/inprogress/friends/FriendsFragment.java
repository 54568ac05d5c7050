/*
 * Friends ranking tab: it inflates its layout, binds its views lazily and gets a FriendsViewModel
 * through a ViewModelProvider, then turns the view model's LiveData streams into UI states.
 * Disabled and empty-friends emissions show a placeholder panel with different texts. A ranking
 * emission switches to the enabled panel and installs a new adapter keyed by the session's player
 * id; when that player is found below the first row, it schedules a delayed smooth scroll to them.
 * Loading and Facebook-button streams toggle a loading dialog and the button's visibility. The
 * view model is told of tab selection and of fragment destruction.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress.friends;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.RankingFacebookLink;
import com.drabenex.preguntados.ranking.v2.RankingModuleV2;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.infrastructure.Factory;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.FragmentTab;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory.FriendsViewModelFactory;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.ScrollVelocity;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.SmoothScrollerLinearLayoutManager;
import com.drabenex.preguntados.rxextensions.SchedulerExtensionsKt;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Tab fragment showing the friends ranking.
 */

public final class FriendsFragment extends Fragment implements FragmentTab {

    /**
     * Milliseconds to wait after a ranking arrives before smooth-scrolling to the player's row.
     */
    public static final long DELAY_FOR_SCROLL_IN_MILLIS = 150;
    @Deprecated
    public static final Companion Companion = new Companion();

    /**
     * Built on the first getViewModel() call by ViewModelInitializer, which uses requireContext,
     * so that first call must happen while the fragment is attached.
     */
    private final Lazy viewModel;
    private final Lazy friendsRecyclerView;
    /**
     * View lookups by id through UIBindingsKt.bind; each getter below casts the value to its
     * concrete widget type.
     */
    private final Lazy facebookButton = UIBindingsKt.bind(this, R.id.friends_facebook_button);
    private final Lazy placeHolderTitle = UIBindingsKt.bind(this, R.id.placeholder_title);
    private final Lazy placeHolderTxt = UIBindingsKt.bind(this, R.id.placeholder_txt);
    private final Lazy friendsDisabled = UIBindingsKt.bind(this, R.id.friends_disabled);
    private final Lazy friendsEnabled = UIBindingsKt.bind(this, R.id.friends_enabled);
    private final Lazy rankingWillyImage = UIBindingsKt.bind(this, R.id.ranking_willy_image);

    private final int titleResId = R.string.friend_plural;
    /**
     * Created in onViewCreated; the loading observer dereferences it, so observers must be
     * registered after this assignment.
     */
    private Dialog loadingAlert;

    public FriendsFragment() {
        friendsRecyclerView = UIBindingsKt.bind(this, R.id.friends_recycler_view);
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * Shows the placeholder panel for the disabled state; unlike showNoFriends, it does not change
     * the Willy image.
     */
    private void showComingSoon() {
        getPlaceHolderTitle().setText(R.string.friends_ranking_coming_soon);
        getPlaceHolderTxt().setText(R.string.friends_ranking_coming_soon_txt);
        getFriendsDisabled().setVisibility(View.VISIBLE);
        getFriendsEnabled().setVisibility(View.GONE);
    }

    private void showNoFriends() {
        getPlaceHolderTitle().setText(R.string.friends_ranking_no_friends);
        getPlaceHolderTxt().setText(R.string.friends_ranking_no_friends_txt);
        getFriendsDisabled().setVisibility(View.VISIBLE);
        getFriendsEnabled().setVisibility(View.GONE);
        getRankingWillyImage().setImageResource(R.drawable.ranking_willy_no_friends);
        getRankingWillyImage().setVisibility(View.VISIBLE);
    }

    /**
     * Hides both the placeholder panel and the Willy image, so a ranking can replace an earlier
     * empty or disabled state.
     */
    private void showEnabledState() {
        getFriendsDisabled().setVisibility(View.GONE);
        getFriendsEnabled().setVisibility(View.VISIBLE);
        getRankingWillyImage().setVisibility(View.GONE);
    }

    private void showRanking(long currentPlayerId, @NonNull FriendsRanking friendsRanking) {
        Context context = getContext();
        // Throws when the fragment is detached; this only runs from observers tied to this
        // fragment.
        if (context == null) {
            throw new NullPointerException();
        }
        // A new layout manager and a new adapter are set on every ranking emission, so the list is
        // rebuilt rather than updated in place.
        getFriendsRecyclerView().setLayoutManager(
                new SmoothScrollerLinearLayoutManager(context,
                        RecyclerView.VERTICAL, false, ScrollVelocity.SLOW));
        getFriendsRecyclerView().setAdapter(new FriendsAdapter(currentPlayerId, friendsRanking.getPositions()));
    }

    @Override
    @NotNull
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // Must be set before observeViewModel runs, because the loading observer calls show and
        // dismiss on it.
        loadingAlert = LoadingExtensionsKt.createLoadingAlert(context);
        // Clicks do nothing when RankingModuleV2 has no Facebook link; this is the same link
        // handed to the view model factory.
        getFacebookButton().setOnClickListener(v -> {
            if (RankingModuleV2.INSTANCE.getFacebookLink() != null) {
                getViewModel().linkWithFacebook();
            }
        });
        observeViewModel();
    }

    private void observeViewModel() {
        // The emitted values of the disabled and empty-friends streams are ignored; any emission
        // shows its placeholder.
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowDisabled(), ignored -> {
            showComingSoon();
            return Unit.INSTANCE;
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getEmptyFriends(), ignored -> {
            showNoFriends();
            return Unit.INSTANCE;
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getFriendsRanking(), friendsRanking -> {
            showEnabledState();
            // The player id is read from a newly created session configuration on each emission.
            long currentUserId = Factory.INSTANCE.createSessionConfiguration().getPlayerId();
            showRanking(currentUserId, friendsRanking);
            int currentPlayerPosition = indexOfPlayer(currentUserId, friendsRanking.getPositions());
            // Index 0 is already at the top and -1 means the player is absent, so only positive
            // indices scroll. For example, a player in third place gives index 2 and a scroll to
            // row 2.
            if (currentPlayerPosition > 0) {
                scrollToPositionDelayed(currentPlayerPosition);
            }
            return Unit.INSTANCE;
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getLoading(), loading -> {
            // Boolean.TRUE.equals avoids unboxing a null value; a null emission leaves the dialog
            // as it is.
            if (Boolean.TRUE.equals(loading)) {
                loadingAlert.show();
            } else if (Boolean.FALSE.equals(loading)) {
                loadingAlert.dismiss();
            }
            return Unit.INSTANCE;
        });
        LiveDataExtensionsKt.onChange(this, getViewModel().getShowFacebookButton(), show -> {
            if (Boolean.TRUE.equals(show)) {
                getFacebookButton().setVisibility(View.VISIBLE);
            } else if (Boolean.FALSE.equals(show)) {
                // INVISIBLE keeps the button's layout space, unlike GONE; null leaves visibility
                // unchanged.
                getFacebookButton().setVisibility(View.INVISIBLE);
            }
            return Unit.INSTANCE;
        });
        // A shared stateless observer that refreshes RankingModule on each link-success emission.
        LiveDataExtensionsKt.onChange(this, getViewModel().getFacebookLinkSuccessful(), FacebookLinkSuccessObserver.INSTANCE);
    }

    // Index of the player within the positions, or -1 when absent.
    private int indexOfPlayer(long playerId, @NonNull List<FriendPosition> positions) {
        // Linear scan comparing ids; if ids repeat, the first match wins. Example: ids [7, 42, 9]
        // with playerId 42 returns 1, and an empty list returns -1.
        int positionIndex = 0;
        for (FriendPosition position : positions) {
            if (position.getId() == playerId) {
                return positionIndex;
            }
            positionIndex++;
        }
        return -1;
    }

    private void scrollToPositionDelayed(int position) {
        // Completes at once, waits the delay on the default schedulers, then runs
        // ScrollToPositionAction, which posts the scroll to the list.
        SchedulerExtensionsKt.onDefaultSchedulers(Completable.complete())
                .delay(DELAY_FOR_SCROLL_IN_MILLIS, TimeUnit.MILLISECONDS)
                .doOnComplete(new ScrollToPositionAction(this, position))
                .subscribe();
    }

    @Override
    public int getTitleResId() {
        return titleResId;
    }

    @Override
    public void onSelected() {
        getViewModel().onTabSelected();
    }

    @Override
    public void onUnselected() {
    }

    @Override
    public void onDestroyView() {
        // Null when onViewCreated never ran; dismissing here keeps the dialog from outliving the
        // view.
        if (loadingAlert != null) {
            loadingAlert.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwards destruction to the view model after the framework's own teardown.
        getViewModel().onDestroy();
    }

    private View getFacebookButton() {
        return (View) facebookButton.getValue();
    }

    private TextView getPlaceHolderTitle() {
        return (TextView) placeHolderTitle.getValue();
    }

    private TextView getPlaceHolderTxt() {
        return (TextView) placeHolderTxt.getValue();
    }

    private ConstraintLayout getFriendsDisabled() {
        return (ConstraintLayout) friendsDisabled.getValue();
    }

    private FrameLayout getFriendsEnabled() {
        return (FrameLayout) friendsEnabled.getValue();
    }

    /**
     * Package-private so that ScrollToPositionAction can reach the list.
     */
    RecyclerView getFriendsRecyclerView() {
        return (RecyclerView) friendsRecyclerView.getValue();
    }

    private ImageView getRankingWillyImage() {
        return (ImageView) rankingWillyImage.getValue();
    }

    private FriendsViewModel getViewModel() {
        return (FriendsViewModel) viewModel.getValue();
    }

    private static final class Companion {
        private Companion() {
        }
    }

    private final class ViewModelInitializer implements Function0<FriendsViewModel> {
        ViewModelInitializer() {
        }

        @Override
        @NonNull
        public final FriendsViewModel invoke() {
            // Throws if the fragment is detached. The factory receives the application context and
            // the current Facebook link, which can be null.
            Context context = requireContext();
            Context applicationContext = context.getApplicationContext();
            RankingFacebookLink facebookLink = RankingModuleV2.INSTANCE.getFacebookLink();
            // Scoped to this fragment, so the provider returns the same view model while the
            // fragment lives, even if its view is recreated.
            return new ViewModelProvider(FriendsFragment.this, new FriendsViewModelFactory(applicationContext, facebookLink))
                    .get(FriendsViewModel.class);
        }
    }
}
