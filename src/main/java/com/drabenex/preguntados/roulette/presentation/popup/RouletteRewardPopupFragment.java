/*
 * Shows a popup for a won roulette bonus. newInstance packs the bonus id, type, quantity and
 * relative index into the argument Bundle. onCreate reads them back, then fetches the
 * activity-scoped RouletteViewModel and a SoundManager, so both exist before onViewCreated runs.
 * onViewCreated binds the collect button, fills the image, title and quantity text, shows the
 * background ray and plays the ovation sound. The type string decides the content: LIVES, COINS
 * and GEMS each get their own text and image, while any other type gets empty text and the
 * empty-reward image.
 */
package com.drabenex.preguntados.roulette.presentation.popup;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.drabenex.gamescommon.sounds.SoundManager;
import com.drabenex.preguntados.factory.SoundManagerFactory;
import com.drabenex.preguntados.pro.R;
import com.drabenex.preguntados.roulette.presentation.RouletteViewModel;
import com.drabenex.preguntados.roulette.presentation.extension.ViewExtensionsKt;
import com.drabenex.preguntados.roulette.presentation.infrastructure.RouletteViewModelFactory;
import com.drabenex.tools.widget.CustomFontTextView;
import com.drabenex.tools.widgetv2.CustomFontButton;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class RouletteRewardPopupFragment extends Fragment {
    /**
     * Holds newInstance, the factory that pairs construction with setArguments.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private HashMap _$_findViewCache;
    private long bonusId;
    /**
     * Starts empty, so without arguments every type check below fails and the empty text and image
     * are used.
     */
    private String bonusType = "";
    private int bonusQuantity;
    /**
     * Picks the image variant for COINS and GEMS. For example, 2 selects the coins chest for
     * COINS.
     */
    private int relativeIndex;
    /**
     * Package-visible and assigned in initDependencies. Outside code reads it through
     * access$getViewModel$p, which throws until onCreate has run.
     */
    RouletteViewModel viewModel;
    /**
     * Set in initDependencies. bindReward throws if it is still unset.
     */
    private SoundManager soundManager;

    public static final class Companion {
        private Companion() {
        }

        /**
         * Values travel in the argument Bundle, which the fragment framework restores when it
         * recreates the fragment. Throws when type is null.
         */
        public final RouletteRewardPopupFragment newInstance(long id, String type, int quantity, int relativeIndex) {
            RouletteRewardPopupFragment rouletteRewardPopupFragment;
            Intrinsics.checkParameterIsNotNull(type, "type");
            Bundle bundle = new Bundle();
            ViewExtensionsKt.putBonusId(bundle, id);
            ViewExtensionsKt.putBonusType(bundle, type);
            ViewExtensionsKt.putBonusQuantity(bundle, quantity);
            ViewExtensionsKt.putRelativeIndex(bundle, relativeIndex);
            rouletteRewardPopupFragment = new RouletteRewardPopupFragment();
            rouletteRewardPopupFragment.setArguments(bundle);
            return rouletteRewardPopupFragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Throws an uninitialized-property exception instead of returning null while the view model
     * has not been set.
     */
    public static final RouletteViewModel access$getViewModel$p(RouletteRewardPopupFragment fragment) {
        RouletteViewModel viewModel = fragment.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return viewModel;
    }

    public static final void access$setViewModel$p(RouletteRewardPopupFragment fragment, RouletteViewModel viewModel) {
        fragment.viewModel = viewModel;
    }

    /**
     * Looks up the button directly on the given root rather than through the view cache. It hands
     * this fragment to CollectClickListener.
     */
    private final void bindCollectButton(View view) {
        view.findViewById(R.id.collect_button).setOnClickListener(new CollectClickListener(this));
    }

    /**
     * Must run after onCreate, which supplies soundManager and the argument fields, and after
     * onCreateView, because the cached lookups need getView(). A view missing from the layout
     * makes this method throw.
     */
    private final void bindReward() {
        ((ImageView) _$_findCachedViewById(com.drabenex.preguntados.R.id.bonus_image)).setImageDrawable(getBonusDrawable());
        CustomFontTextView customFontTextView = (CustomFontTextView) _$_findCachedViewById(com.drabenex.preguntados.R.id.bonus_name);
        Intrinsics.checkExpressionValueIsNotNull(customFontTextView, "bonus_name");
        customFontTextView.setText(getBonusTitle());
        CustomFontTextView customFontTextView2 = (CustomFontTextView) _$_findCachedViewById(com.drabenex.preguntados.R.id.bonus_description);
        Intrinsics.checkExpressionValueIsNotNull(customFontTextView2, "bonus_description");
        customFontTextView2.setText(getQuantityText());
        ((CustomFontButton) _$_findCachedViewById(com.drabenex.preguntados.R.id.collect_button)).setText(com.drabenex.preguntados.R.string.you_won_x_button);
        ImageView imageView = (ImageView) _$_findCachedViewById(com.drabenex.preguntados.R.id.reward_background_ray);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "reward_background_ray");
        // Reveals the ray behind the reward image once the reward content is in place.
        imageView.setVisibility(View.VISIBLE);
        // Runs each time the view is created, so a recreated view plays the ovation again.
        SoundManager soundManager2 = this.soundManager;
        if (soundManager2 != null) {
            soundManager2.play(com.drabenex.preguntados.R.raw.sfx_ovation);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("soundManager");
            throw null;
        }
    }

    /**
     * Builds the line under the title. LIVES and GEMS use plural resources, COINS uses a plain
     * format string, and any other type gives an empty string.
     */
    private final CharSequence getQuantityText() {
        String text;
        String type = this.bonusType;
        // Compiled string switch over the bonus type
        int hashCode = type.hashCode();
        // Each branch is chosen by hash value first and then confirmed with equals. A different
        // string that happens to share a hash still ends at the empty result.
        if (hashCode != 2183940) {
            if (hashCode != 64302050) {
                if (hashCode == 72447207 && type.equals("LIVES")) {
                    Resources resources = getResources();
                    int quantity = this.bonusQuantity;
                    // The quantity both picks the plural form and fills the placeholder. For
                    // example, quantity 1 in an English locale picks the "one" form and formats 1
                    // into it.
                    text = resources.getQuantityString(com.drabenex.preguntados.R.plurals.won_lives_txt, quantity, new Object[]{Integer.valueOf(quantity)});
                    Intrinsics.checkExpressionValueIsNotNull(text, "resources.getQuantityStr\u2026sQuantity, bonusQuantity)");
                    return text;
                }
            } else if (type.equals("COINS")) {
                // Coins text does not vary by plural form; the quantity is only substituted into
                // the string.
                text = getString(com.drabenex.preguntados.R.string.won_coins_txt, Integer.valueOf(this.bonusQuantity));
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.won_coins_txt, bonusQuantity)");
                return text;
            }
        } else if (type.equals("GEMS")) {
            Resources resources2 = getResources();
            int quantity = this.bonusQuantity;
            text = resources2.getQuantityString(com.drabenex.preguntados.R.plurals.won_gems_txt, quantity, new Object[]{Integer.valueOf(quantity)});
            Intrinsics.checkExpressionValueIsNotNull(text, "resources.getQuantityStr\u2026sQuantity, bonusQuantity)");
            return text;
        }
        return "";
    }

    /**
     * Resolves an image id from the type, with the empty-reward image as the fallback for any
     * other string. It then loads that image through the activity.
     */
    private final Drawable getBonusDrawable() {
        int drawableRes;
        String type = this.bonusType;
        int hashCode = type.hashCode();
        if (hashCode != 2183940) {
            if (hashCode != 64302050) {
                if (hashCode == 72447207 && type.equals("LIVES")) {
                    drawableRes = getLivesRewardDrawable();
                } else {
                    drawableRes = getEmptyRewardDrawable();
                }
            } else if (type.equals("COINS")) {
                drawableRes = getCoinsRewardDrawable();
            } else {
                drawableRes = getEmptyRewardDrawable();
            }
        } else if (type.equals("GEMS")) {
            drawableRes = getGemsRewardDrawable();
        } else {
            drawableRes = getEmptyRewardDrawable();
        }
        FragmentActivity activity = getActivity();
        // Throws when the fragment has no activity, for example when it is detached.
        if (activity == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Drawable drawable = ContextCompat.getDrawable(activity, drawableRes);
        // Throws if the resource cannot be loaded, instead of returning null.
        if (drawable == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        return drawable;
    }

    /**
     * Uses the same type dispatch as getQuantityText. It returns the won title for each type, or
     * an empty string for any other type.
     */
    private final CharSequence getBonusTitle() {
        String title;
        String type = this.bonusType;
        int hashCode = type.hashCode();
        if (hashCode != 2183940) {
            if (hashCode != 64302050) {
                if (hashCode == 72447207 && type.equals("LIVES")) {
                    title = getString(com.drabenex.preguntados.R.string.won_lives_title);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.won_lives_title)");
                    return title;
                }
            } else if (type.equals("COINS")) {
                title = getString(com.drabenex.preguntados.R.string.won_coins_title);
                Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.won_coins_title)");
                return title;
            }
        } else if (type.equals("GEMS")) {
            title = getString(com.drabenex.preguntados.R.string.won_gems_title);
            Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.won_gems_title)");
            return title;
        }
        return "";
    }

    private final int getLivesRewardDrawable() {
        return com.drabenex.preguntados.R.drawable.life_reward_1_v2;
    }

    /**
     * Maps relativeIndex for COINS. 0 gives the plain coins image, 1 the bag and 2 the chest. Any
     * other value, including a negative one, falls back to the plain image.
     */
    private final int getCoinsRewardDrawable() {
        int index = this.relativeIndex;
        if (index == 0) {
            return com.drabenex.preguntados.R.drawable.coins_reward_v2;
        }
        if (index != 1) {
            return index != 2 ? com.drabenex.preguntados.R.drawable.coins_reward_v2 : com.drabenex.preguntados.R.drawable.coins_chest_reward_v2;
        }
        return com.drabenex.preguntados.R.drawable.coins_bag_reward_v2;
    }

    /**
     * For GEMS, only index 0 gives the single-gem image. Every other index, such as 1 or 5, gives
     * the larger gems image.
     */
    private final int getGemsRewardDrawable() {
        return this.relativeIndex != 0 ? com.drabenex.preguntados.R.drawable.gems_reward_3_v2 : com.drabenex.preguntados.R.drawable.gem_reward_1_v2;
    }

    private final int getEmptyRewardDrawable() {
        return com.drabenex.preguntados.R.drawable.empty_reward_v2;
    }

    /**
     * Scopes the view model to the activity, so this popup receives the same RouletteViewModel
     * instance that the activity's store hands out for that class. Throws if the fragment has no
     * activity yet.
     */
    private final void initDependencies() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewModel viewModel2 = ViewModelProviders.of(activity, new RouletteViewModelFactory()).get(RouletteViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(viewModel2, "ViewModelProviders.of(ac\u2026tteViewModel::class.java]");
            this.viewModel = (RouletteViewModel) viewModel2;
            SoundManager create = SoundManagerFactory.create();
            Intrinsics.checkExpressionValueIsNotNull(create, "SoundManagerFactory.create()");
            this.soundManager = create;
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Leaves the field defaults in place when no arguments were set, such as when the fragment is
     * constructed without newInstance. It reads through the get helpers that match the put helpers
     * used in newInstance.
     */
    private final void readArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Intrinsics.checkExpressionValueIsNotNull(arguments, "it");
            this.bonusId = ViewExtensionsKt.getBonusId(arguments);
            this.bonusType = ViewExtensionsKt.getBonusType(arguments);
            this.bonusQuantity = ViewExtensionsKt.getBonusQuantity(arguments);
            this.relativeIndex = ViewExtensionsKt.getRelativeIndex(arguments);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Arguments are read before dependencies are set up, and both happen before any view
        // exists, because bindReward relies on them.
        readArguments();
        initDependencies();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(com.drabenex.preguntados.R.layout.fragment_roulette_reward_popup, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "inflater.inflate(R.layou\u2026_popup, container, false)");
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The button is bound first, then the content. By now getView() returns the inflated root,
        // so the cached lookups in bindReward can resolve.
        bindCollectButton(view);
        bindReward();
    }

    /**
     * Empties the view cache but keeps the map, so the next view reuses it.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks up views by id once and caches them until the view is destroyed
    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            // Before onCreateView, or after the view is gone, there is no root view. In that case
            // null is returned and nothing is cached.
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            // A view that is not found is stored as null, which reads as a miss next time, so its
            // lookup repeats on every call.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed, so the next view hierarchy never receives views
        // cached from the old one.
        _$_clearFindViewByIdCache();
    }
}
