/*
 * Value object for one card in the machine: the constructor draws its type and a small tilt from
 * the given Random, and a bitmap is attached later once loaded.
 */
package com.drabenex.preguntados.gacha.machines.view;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Random;

public class GachaMachineCard {

    private static final int sMinAngle = -5;
    private static final int sMaxAngle = 5;
    private int mRotationAngle;
    private BitmapDrawable mBitmap;
    private IGachaMachineCardType mCardType;

    /**
     * The type is drawn before the angle, so with a seeded Random this draw order decides which
     * cards a seed produces; e.g. nextInt(11) returning 3 gives an angle of -2.
     */
    public GachaMachineCard(List<? extends IGachaMachineCardType> possibleCardTypes, Random random) {
        mCardType = pickRandomCardType(possibleCardTypes, random);
        //rotation angle should be [-5,5] degrees
        this.mRotationAngle = random.nextInt(sMaxAngle - sMinAngle + 1) + sMinAngle;
    }

    /**
     * An empty list makes Random.nextInt(0) throw IllegalArgumentException.
     */
    public static IGachaMachineCardType pickRandomCardType(List<? extends IGachaMachineCardType> possibleCardTypes, Random random) {
        return possibleCardTypes.get(random.nextInt(possibleCardTypes.size()));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GachaMachineCard that = (GachaMachineCard) o;

        // Card types are compared by reference, and the bitmap is ignored.
        return mRotationAngle == that.mRotationAngle && mCardType == that.mCardType;
    }

    @Override
    public int hashCode() {
        int result = mCardType != null ? mCardType.hashCode() : 0;
        result = 31 * result + mRotationAngle;
        return result;
    }

    public int getRotationAngle() {
        return mRotationAngle;
    }

    public IGachaMachineCardType getCardType() {
        return mCardType;
    }

    public void setBitmapDrawable(BitmapDrawable drawable) {
        mBitmap = drawable;
    }

    @Nullable
    public BitmapDrawable getBitmapDrawable() {
        return mBitmap;
    }
}
