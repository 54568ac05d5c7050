/*
 * Chooses how to fill the reward pop-up from the bonus type stored in the view model. map reads
 * that type and builds the matching per-type mapper with the same context and view model. That
 * mapper then pushes the image, texts, sound and rays flag into the given View. Each mapper gets
 * its own resource provider, built from the view model's skin at that moment.
 */
package com.drabenex.preguntados.bonusroulette.v2.presentation.reward.mapper;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.resource.RouletteResourcesProvider;
import com.drabenex.preguntados.bonusroulette.v2.presentation.roulette.viewmodel.RewardViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class GameBonusRewardResourceMapper {
    private final Context context;
    private final RewardViewModel viewModel;

    public GameBonusRewardResourceMapper(Context context,
                                         RewardViewModel viewModel) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.context = context;
        this.viewModel = viewModel;
    }

    public final void map(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Only the four listed types bind anything, and any other value leaves the view untouched.
        // A null type makes the String switch throw NullPointerException.
        switch (viewModel.getGameBonusType()) {
            case "GEMS":
                createGemsMapper()
                        .bind(view);
                break;
            case "COINS":
                createCoinsMapper()
                        .map(view);
                break;
            case "EMPTY":
                createEmptyMapper()
                        .bindNothingWon(view);
                break;
            case "LIVES":
                createLivesMapper()
                        .bind(view);
                break;
        }
    }

    private EmptyBonusTypeMapper createEmptyMapper() {
        return new EmptyBonusTypeMapper(context, viewModel, createResourcesProvider());
    }

    private CoinsBonusTypeMapper createCoinsMapper() {
        return new CoinsBonusTypeMapper(context, viewModel, createResourcesProvider());
    }

    private LivesBonusTypeMapper createLivesMapper() {
        return new LivesBonusTypeMapper(context, viewModel, createResourcesProvider());
    }

    private GemsBonusTypeMapper createGemsMapper() {
        return new GemsBonusTypeMapper(context, viewModel, createResourcesProvider());
    }


    /**
     * Each create method calls this once per map, so the provider follows whatever skin the view
     * model reports at that time.
     */
    private RouletteResourcesProvider createResourcesProvider() {
        return RouletteResourcesProvider.Companion.create(viewModel.getSkin());
    }

    /**
     * Receiver for the finished pop-up content, where soundResId is a raw resource id such as the
     * losing sound that the empty mapper sends.
     */
    public interface View {
        void bindViews(Drawable image,
                       String title,
                       String description,
                       String buttonText,
                       int soundResId,
                       boolean showBackgroundRays);
    }
}
