/*
 * Holds the fixed Android string and color resource ids, plus an analytics label, that describe
 * how one gacha machine is displayed. The values are set once in the constructor and returned
 * unchanged by the MachineMapper getters. Subclasses pass their values through super and implement
 * only getMachineCards. All fields are ints and a String, which keeps the Serializable contract
 * inherited from MachineMapper easy to satisfy.
 */
package com.drabenex.preguntados.gacha.machines.mapper;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public abstract class BaseMachineResourceMapper implements MachineMapper {

    private int mNameResId;
    private int mNameColorResId;
    private int mCountDownColorResId;
    private int mPriceColorResId;
    private int mButtonColorResId;
    private int mMachineBlockedTextResId;
    /**
     * Plain label returned for analytics, separate from the localized name resource.
     */
    private String mAnalyticsName;

    /**
     * Six of the seven arguments are ints. Swapping two of them compiles silently, so subclasses
     * must keep this exact order: name, name color, countdown color, price color, button color,
     * blocked text, then analytics label.
     */
    public BaseMachineResourceMapper(@StringRes int nameResId, @ColorRes int nameColorResId,
                                     @ColorRes int countDownColorResId, @ColorRes int priceColorResId,
                                     @ColorRes int buttonColorResId, @StringRes int machineBlockedTextResId,
                                     @NonNull String analyticsName){

        mNameResId = nameResId;
        mNameColorResId = nameColorResId;
        mCountDownColorResId = countDownColorResId;
        mPriceColorResId = priceColorResId;
        mButtonColorResId = buttonColorResId;
        mMachineBlockedTextResId = machineBlockedTextResId;
        mAnalyticsName = analyticsName;
    }

    @Override
    public String getAnalyticsName() {
        return mAnalyticsName;
    }

    @Override
    public int getButtonColorResource() {
        return mButtonColorResId;
    }

    @Override
    public int getCountdownColorResource() {
        return mCountDownColorResId;
    }

    /**
     * Text resource shown while the machine is blocked. Every subclass shown passes the same
     * first_series_to_unlock_machine string.
     */
    @Override
    public int getMachineBlockedTextResource() {
        return mMachineBlockedTextResId;
    }

    @Override
    public int getNameColorResource() {
        return mNameColorResId;
    }

    @Override
    public int getNameResource() {
        return mNameResId;
    }

    @Override
    public int getPriceColorResource() {
        return mPriceColorResId;
    }

}
