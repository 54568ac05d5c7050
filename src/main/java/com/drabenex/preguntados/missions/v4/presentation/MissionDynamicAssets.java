/*
 * Hands out the mission screens' drawables, looking each one up through an AssetProvider under the
 * file name that MissionAssetNames gives for it. No drawable is cached here: every getter call
 * runs a fresh findDynamicAsset lookup. Callers that draw the same image many times avoid repeat
 * lookups by holding on to the result.
 */
package com.drabenex.preguntados.missions.v4.presentation;

import android.graphics.drawable.Drawable;

import com.drabenex.preguntados.missions.v4.infraestructure.assets.MissionAssetNames;
import com.drabenex.preguntados.resources.loading.infrastructure.service.AssetProvider;

public final class MissionDynamicAssets {

    /**
     * The source of every drawable; the class holds no other state.
     */
    private final AssetProvider assetProvider;

    public MissionDynamicAssets(AssetProvider assetProvider) {
        this.assetProvider = assetProvider;
    }

    /**
     * The character getters (Al, Hector, Lost, Pop, Willy) each read the matching
     * CharacterFileName accessor.
     */
    public final Drawable getAlCharacter() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getAlCharacterFileName());
    }

    /**
     * The getter and asset-name names differ here: this reads getCardChestDetails, and the coins
     * version below reads getCoinChestDetails.
     */
    public final Drawable getCardsDescriptionChest() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getCardChestDetails());
    }

    public final Drawable getCoinsDescriptionChest() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getCoinChestDetails());
    }

    public final Drawable getDescriptionCardBackground() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getDescriptionCardFileName());
    }

    public final Drawable getDescriptionTimerBackground() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getDescriptionTimerFileName());
    }

    public final Drawable getHectorCharacter() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getHectorCharacterFileName());
    }

    public final Drawable getLostCharacter() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getLostCharacterFileName());
    }

    /**
     * The background and button read getBackgroundFileName and getButtonFileName, which carry no
     * Mission prefix.
     */
    public final Drawable getMissionBackground() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getBackgroundFileName());
    }

    public final Drawable getMissionButton() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getButtonFileName());
    }

    /**
     * Reads getMissionCardIcon, one of the asset-name accessors without the FileName suffix.
     */
    public final Drawable getMissionCardIcon() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getMissionCardIcon());
    }

    public final Drawable getPopCharacter() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getPopCharacterFileName());
    }

    /**
     * Progress icons come in a blocked and a completed form, each with its own file name.
     */
    public final Drawable getProgressBlockedIcon() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getProgressBlockedIconFileName());
    }

    public final Drawable getProgressCompletedIcon() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getProgressCompletedIconFileName());
    }

    /**
     * A plural getter over the singular getStartCharacterFileName accessor.
     */
    public final Drawable getStartCharacters() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getStartCharacterFileName());
    }

    public final Drawable getStartPlanets() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getStartPlanetsFileName());
    }

    public final Drawable getStartSpaceship() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getStartSpaceshipFileName());
    }

    public final Drawable getWillyCharacter() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWillyCharacterFileName());
    }

    /**
     * A singular getter over getWonCardsFlagFileName; getWonCoinsFlag below reads
     * getWonCoinsFlagFileName.
     */
    public final Drawable getWonCardFlag() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonCardsFlagFileName());
    }

    /**
     * The won-screen chests, flags, quantity background and rays each map one-to-one onto a Won
     * FileName accessor.
     */
    public final Drawable getWonCardsChest() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonCardsChestFileName());
    }

    public final Drawable getWonCoinsChest() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonCoinsChestFileName());
    }

    public final Drawable getWonCoinsFlag() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonCoinsFlagFileName());
    }

    public final Drawable getWonQuantityBackground() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonQuantityBackgroundFileName());
    }

    public final Drawable getWonRays() {
        return this.assetProvider.findDynamicAsset(MissionAssetNames.INSTANCE.getWonRaysFileName());
    }
}
