/*
 * Roulette screen fragment that takes its RouletteViewModel from the hosting activity's scope.
 * Once its view exists, it preloads a fullscreen ad, connects the navigation, roulette, event and
 * button-state streams to observers, attaches click listeners, and then tells the view model the
 * view was created. Reward popups are added as child fragments in the popup container, and
 * showVideo shows the preloaded ad. Views are looked up through an id cache that is cleared when
 * the view is destroyed.
 */
package com.drabenex.preguntados.roulette.presentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.ads.core.space.domain.AdSpace;
import com.drabenex.ads.utils.AdSpaceExtensionsKt;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.roulette.domain.model.Bonus;
import com.drabenex.preguntados.roulette.presentation.infrastructure.RouletteViewModelFactory;
import com.drabenex.preguntados.roulette.presentation.mapper.RouletteRewardMapper;
import com.drabenex.preguntados.roulette.presentation.popup.RouletteRewardPopupFragment;
import com.drabenex.preguntados.roulette.presentation.view.RouletteButton;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class RouletteFragment extends Fragment {

    private HashMap _$_findViewCache;
    /**
     * Null until loadInterstitialAd runs, and stays null if no ad space is returned; showVideo
     * then does nothing.
     */
    private AdSpace adSpace;
    RouletteRewardMapper rouletteRewardMapper;
    /**
     * Assigned by resolveDependencies in onCreate, which comes before onViewCreated reads it.
     * Reading it while null throws UninitializedPropertyAccessException.
     */
    RouletteViewModel viewModel;

    private final void loadInterstitialAd() {
        // The returned space is kept so that showVideo later shows this same preloaded ad.
        AdSpace fullscreenAdSpace = AdSpaceExtensionsKt.fullscreenAdSpace(this, "interstitial_incentivized", FullscreenAdSpaceCallback.INSTANCE);
        this.adSpace = fullscreenAdSpace;
        if (fullscreenAdSpace != null) {
            fullscreenAdSpace.preload();
        }
    }

    /**
     * Re-reads the field before each stream and throws if it is unset; all five streams use the
     * fragment as lifecycle owner.
     */
    private final void observeViewModel() {
        RouletteViewModel rouletteViewModel = this.viewModel;
        if (rouletteViewModel != null) {
            rouletteViewModel.getNavigation().observe(this, new RouletteFragmentNavigationObserver<>(this));
            RouletteViewModel rouletteViewModel2 = this.viewModel;
            if (rouletteViewModel2 != null) {
                rouletteViewModel2.getRoulette().observe(this, new RouletteObserver<>(this));
                RouletteViewModel rouletteViewModel3 = this.viewModel;
                if (rouletteViewModel3 != null) {
                    rouletteViewModel3.getRouletteEvent().observe(this, new RouletteEventObserver<>(this));
                    RouletteViewModel rouletteViewModel4 = this.viewModel;
                    if (rouletteViewModel4 != null) {
                        rouletteViewModel4.getCloseButtonState().observe(this, new CloseButtonStateObserver<>(this));
                        RouletteViewModel rouletteViewModel5 = this.viewModel;
                        if (rouletteViewModel5 != null) {
                            rouletteViewModel5.getVideoButtonState().observe(this, new VideoButtonStateObserver<>(this));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    private final void resolveDependencies() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Scoping to the activity means later calls from the same activity get the same
            // instance, which survives configuration changes; the factory is used only when none
            // exists yet.
            ViewModel viewModel2 = ViewModelProviders.of(activity, new RouletteViewModelFactory()).get(RouletteViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel2, "ViewModelProviders.of(ac…tteViewModel::class.java]");
            this.viewModel = (RouletteViewModel) viewModel2;
            this.rouletteRewardMapper = new RouletteRewardMapper();
            return;
        }
        // Reached only when the fragment has no activity, and ends in a NullPointerException.
        Intrinsics.throwNpe();
        throw null;
    }

    private final void setupClickListeners() {
        // Must run after the view exists, as in onViewCreated, because the cache finds views
        // through getView.
        _$_findCachedViewById(R.id.closeButton).setOnClickListener(new CloseButtonClickListener(this));
        ((RouletteButton) _$_findCachedViewById(R.id.videoButton)).setOnClickListener(new VideoButtonClickListener(this));
    }

    /**
     * Passes the bonus fields as plain values, and i unchanged, to the popup factory.
     */
    final void showRewardPopup(Bonus bonus, int i) {
        RouletteRewardPopupFragment newInstance = RouletteRewardPopupFragment.Companion.newInstance(bonus.getId(), bonus.getType(), bonus.getQuantity(), i);
        FragmentTransaction beginTransaction = getChildFragmentManager().beginTransaction();
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.popupContainer);
        Intrinsics.checkExpressionValueIsNotNull(frameLayout, "popupContainer");
        // commitNow attaches the popup before this returns, and each call adds another popup to
        // the container.
        beginTransaction.add(frameLayout.getId(), newInstance, "").commitNow();
    }

    final void showVideo() {
        AdSpace adSpace2 = this.adSpace;
        if (adSpace2 != null) {
            adSpace2.show();
        }
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Unlike the activity version, returns null without caching when the fragment has no view.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        resolveDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false so that the fragment manager attaches the view itself.
        return layoutInflater.inflate(R.layout.fragment_roulette, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the old views, so a recreated view is looked up afresh.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The ad is preloaded and the observers and listeners are registered before the view model
        // is told the view exists.
        loadInterstitialAd();
        observeViewModel();
        setupClickListeners();
        RouletteViewModel rouletteViewModel = this.viewModel;
        if (rouletteViewModel != null) {
            rouletteViewModel.viewCreated();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }
}
