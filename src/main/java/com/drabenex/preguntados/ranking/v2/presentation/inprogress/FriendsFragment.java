/*
 * Shows the friends tab of the ranking screen, switching between a coming-soon placeholder, a
 * no-friends placeholder and the friends list as FriendsViewModel posts events. The view model is
 * built lazily on first use from the activity and this fragment's session configuration. Selecting
 * the tab asks it to load, and destroying the fragment disposes that load. onViewCreated creates
 * the loading dialog and registers the four observers. When a ranking arrives, the list gets a new
 * adapter built with the session player's id. If the player is below the first row, the list
 * scrolls to them after a short delay.
 */
package com.drabenex.preguntados.ranking.v2.presentation.inprogress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenex.preguntados.androidextensions.bindings.LiveDataExtensionsKt;
import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.ranking.SessionConfiguration;
import com.drabenex.preguntados.ranking.v2.RankingModuleV2;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendPosition;
import com.drabenex.preguntados.ranking.v2.core.domain.friends.FriendsRanking;
import com.drabenex.preguntados.ranking.v2.presentation.inprogress.factory.FriendsViewModelFactory;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.ScrollVelocity;
import com.drabenex.preguntados.ranking.v2.presentation.recycler.SmoothScrollerLinearLayoutManager;
import com.drabenex.preguntados.widgets.loading.LoadingExtensionsKt;

import io.reactivex.functions.Action;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class FriendsFragment extends Fragment
implements FragmentTab {

    @Deprecated
    public static final Companion Companion = new Companion(null);
    /**
     * Delay in milliseconds before scrolling to the player; scrollToPosition uses the same 150 ms
     * value.
     */
    public static final long DELAY_FOR_SCROLL_IN_MILLIS = 150L;
    /**
     * Property metadata for the lazily delegated viewModel, read in getViewModel alongside the
     * delegate.
     */
    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FriendsFragment.class), "viewModel", "getViewModel()Lcom/drabenex/preguntados/ranking/v2/presentation/inprogress/FriendsViewModel;"))};
    /**
     * Label resource returned through getTitleResId for the tab title.
     */
    private final int titleResId = R.string.friend_plural;
    /**
     * Set in onViewCreated; read only through getLoadingAlert, which throws while it is still
     * unset.
     */
    private Dialog loadingAlert;
    /**
     * Runs once, on the first getViewModel call. It throws NullPointerException if the fragment
     * has no activity yet. ViewModelProvider is scoped to this fragment, so later lookups get the
     * same FriendsViewModel instance.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<FriendsViewModel>(){

        public final FriendsViewModel invoke() {
            FragmentActivity fragmentActivity = FriendsFragment.this.getActivity();
            if (fragmentActivity == null) {
                Intrinsics.throwNpe();
            }
            SessionConfiguration sessionConfiguration = RankingModuleV2.INSTANCE.sessionConfiguration$ranking_proRelease(FriendsFragment.this);
            FriendsViewModelFactory factory = new FriendsViewModelFactory(fragmentActivity, sessionConfiguration);
            return new ViewModelProvider(FriendsFragment.this, factory).get(FriendsViewModel.class);
        }
    });

    /**
     * Called on every ranking update: it installs a new SmoothScrollerLinearLayoutManager with
     * SLOW velocity and a new FriendsAdapter. id is the current player's id and is passed to the
     * adapter with the positions. It needs an attached view, and it throws if the context is null.
     */
    private final void setupRecyclerView(long id, FriendsRanking friendsRanking) {
        RecyclerView recyclerView = (RecyclerView)this.getView().findViewById(R.id.friends_recycler_view);
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        recyclerView.setLayoutManager(new SmoothScrollerLinearLayoutManager(context, 1, false, ScrollVelocity.SLOW));
        RecyclerView recyclerView2 = (RecyclerView)this.getView().findViewById(R.id.friends_recycler_view);
        recyclerView2.setAdapter(new FriendsAdapter(id, friendsRanking.getPositions()));
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onViewCreated has created the
     * dialog.
     */
    private final Dialog getLoadingAlert() {
        Dialog loadingAlert = this.loadingAlert;
        if (loadingAlert == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingAlert");
        }
        return loadingAlert;
    }

    /**
     * Shows the coming-soon texts in the same placeholder used for no friends and hides the list.
     * It leaves the image's visibility as it was.
     */
    private final void showDisabledPlaceholder() {
        ((TextView)this.getView().findViewById(R.id.placeholder_title)).setText(R.string.friends_ranking_coming_soon);
        ((TextView)this.getView().findViewById(R.id.placeholder_txt)).setText(R.string.friends_ranking_coming_soon_txt);
        ConstraintLayout constraintLayout = (ConstraintLayout)this.getView().findViewById(R.id.friends_disabled);
        // 0 is View.VISIBLE and 8 is View.GONE, so the placeholder appears and the list container
        // takes no space in layout.
        constraintLayout.setVisibility(0);
        FrameLayout frameLayout = (FrameLayout)this.getView().findViewById(R.id.friends_enabled);
        frameLayout.setVisibility(8);
    }

    /**
     * Also hides the image, which only the no-friends placeholder makes visible again.
     */
    private final void showFriendsList() {
        ConstraintLayout constraintLayout = (ConstraintLayout)this.getView().findViewById(R.id.friends_disabled);
        constraintLayout.setVisibility(8);
        FrameLayout frameLayout = (FrameLayout)this.getView().findViewById(R.id.friends_enabled);
        frameLayout.setVisibility(0);
        ImageView imageView = (ImageView)this.getView().findViewById(R.id.ranking_willy_image);
        imageView.setVisibility(8);
    }

    /**
     * Reuses the disabled placeholder container with the no-friends texts. It also loads the
     * no-friends drawable into the image and makes the image visible.
     */
    private final void showNoFriendsPlaceholder() {
        ((TextView)this.getView().findViewById(R.id.placeholder_title)).setText(R.string.friends_ranking_no_friends);
        ((TextView)this.getView().findViewById(R.id.placeholder_txt)).setText(R.string.friends_ranking_no_friends_txt);
        ConstraintLayout constraintLayout = (ConstraintLayout)this.getView().findViewById(R.id.friends_disabled);
        constraintLayout.setVisibility(0);
        FrameLayout frameLayout = (FrameLayout)this.getView().findViewById(R.id.friends_enabled);
        frameLayout.setVisibility(8);
        ((ImageView)this.getView().findViewById(R.id.ranking_willy_image)).setImageResource(R.drawable.ranking_willy_no_friends);
        ((ImageView)this.getView().findViewById(R.id.ranking_willy_image)).setVisibility(0);
    }

    @Override
    public int getTitleResId() {
        return this.titleResId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friends_tab, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FriendsViewModel friendsViewModel = this.getViewModel();
        friendsViewModel.onDestroy();
    }

    @Override
    public void onSelected() {
        FriendsViewModel friendsViewModel = this.getViewModel();
        friendsViewModel.onTabSelected();
    }

    @Override
    public void onUnselected() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();
        if (context == null) {
            Intrinsics.throwNpe();
        }
        // The dialog must exist before the loading observer below can call show or dismiss on it.
        this.loadingAlert = LoadingExtensionsKt.createLoadingAlert(context);
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getShowDisabled(), new Function1(){

            @Override
            public Object invoke(Object object) {
                // The Boolean carried by the event is ignored; any event shows the coming-soon
                // state.
                this.onValue((Boolean)object);
                return Unit.INSTANCE;
            }

            public final void onValue(Boolean bl) {
                FriendsFragment.this.showDisabledPlaceholder();
            }
        });
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getEmptyFriends(), new Function1(){

            @Override
            public Object invoke(Object object) {
                // As with the disabled event, the value is ignored and any event shows the
                // no-friends placeholder.
                this.onValue((Boolean)object);
                return Unit.INSTANCE;
            }

            public final void onValue(Boolean bl) {
                FriendsFragment.this.showNoFriendsPlaceholder();
            }
        });
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getFriendsRanking(), new Function1(){

            @Override
            public Object invoke(Object object) {
                this.onValue((FriendsRanking)object);
                return Unit.INSTANCE;
            }

            public final void onValue(FriendsRanking friendsRanking) {
                FriendsFragment.this.showFriendsList();
                // The player id is read from the session on each update and used both for the
                // adapter and for finding the player's row.
                long l = RankingModuleV2.INSTANCE.sessionConfiguration$ranking_proRelease(FriendsFragment.this).getPlayerId();
                FriendsFragment friendsFragment = FriendsFragment.this;
                friendsFragment.setupRecyclerView(l, friendsRanking);
                int n = FriendsFragment.this.indexOfPlayer(l, friendsRanking.getPositions());
                // Index 0 needs no scroll because the list starts at the top, and -1 (player not
                // listed) is skipped. Example: ids [7, 9, 12] with player 12 gives n = 2, so the
                // list scrolls to the third row.
                if (n > 0) {
                    FriendsFragment.this.scrollToPosition(n);
                }
            }
        });
        LiveDataExtensionsKt.onChange(this, this.getViewModel().getLoading(), new Function1(){

            @Override
            public Object invoke(Object object) {
                this.onValue((Boolean)object);
                return Unit.INSTANCE;
            }

            public final void onValue(Boolean bl) {
                // A null value matches neither branch, so it neither shows nor dismisses the
                // dialog.
                if (Intrinsics.areEqual(bl, true)) {
                    FriendsFragment.this.getLoadingAlert().show();
                } else if (Intrinsics.areEqual(bl, false)) {
                    FriendsFragment.this.getLoadingAlert().dismiss();
                }
            }
        });
    }

    // Scrolls the list to the given position after a short delay, once the list is laid out
    private final void scrollToPosition(final int n) {
        io.reactivex.Completable.complete().a(150L, TimeUnit.MILLISECONDS).b(new Action(){

            @Override
            public final void run() {
                // The view is checked here and again inside the posted runnable, because the
                // fragment's view can be destroyed during the delay or before the post runs.
                // Either way the scroll is skipped.
                View view = FriendsFragment.this.getView();
                if (view == null) {
                    return;
                }
                ((RecyclerView)view.findViewById(R.id.friends_recycler_view)).post(new Runnable(){

                    @Override
                    public final void run() {
                        View currentView = FriendsFragment.this.getView();
                        if (currentView == null) {
                            return;
                        }
                        RecyclerView recyclerView = (RecyclerView)currentView.findViewById(R.id.friends_recycler_view);
                        // n comes from indexOfPlayer against the same positions given to the
                        // adapter, so it targets the player's row in the adapter just installed.
                        recyclerView.smoothScrollToPosition(n);
                    }
                });
            }
        }).e();
    }

    // Returns the index of the player in the list, or -1 when absent
    private final int indexOfPlayer(long l, List<FriendPosition> list) {
        int n = 0;
        for (FriendPosition friendPosition : list) {
            // Matches the FriendPosition id against the session player id, and the first match
            // wins.
            if (friendPosition.getId() == l) {
                return n;
            }
            ++n;
        }
        return -1;
    }

    /**
     * Forces the lazy delegate, so whichever lifecycle call arrives first creates the view model.
     */
    private final FriendsViewModel getViewModel() {
        Lazy lazy = this.viewModel$delegate;
        KProperty property = $$delegatedProperties[0];
        return (FriendsViewModel)lazy.getValue();
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
