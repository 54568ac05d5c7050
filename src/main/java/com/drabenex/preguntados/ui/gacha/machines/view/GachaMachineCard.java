/*
 * Holds one machine card: a type picked uniformly from the given list, a small tilt angle, and a
 * bitmap that the cards container attaches once assets load. The constructor draws from the shared
 * Random in a fixed order, type first and angle second. A Random with the same seed therefore
 * yields the same card sequence.
 */
package com.drabenex.preguntados.ui.gacha.machines.view;

import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Random;

public class GachaMachineCard {

    private IGachaMachineCardType cardType;
    private BitmapDrawable bitmapDrawable;
    private int rotationAngle;

    public GachaMachineCard(List<? extends IGachaMachineCardType> cardTypes, Random random) {
        this.cardType = pickCardType(cardTypes, random);
        // nextInt(11) returns 0 to 10, so the angle spans -5 to 5 inclusive; a draw of 2 gives -3.
        // The sign later picks the left or right drop and slot rotation.
        this.rotationAngle = random.nextInt(11) - 5;
    }

    /**
     * An empty list makes nextInt(0) throw IllegalArgumentException.
     */
    private static IGachaMachineCardType pickCardType(List<? extends IGachaMachineCardType> cardTypeList, Random random) {
        return cardTypeList.get(random.nextInt(cardTypeList.size()));
    }

    /**
     * Equality compares the type by identity plus the angle and ignores the bitmap, so attaching a
     * bitmap never changes equality or the hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || GachaMachineCard.class != o.getClass()) return false;

        GachaMachineCard that = (GachaMachineCard) o;

        if (rotationAngle != that.rotationAngle) return false;
        return cardType == that.cardType;
    }

    @Nullable
    public BitmapDrawable getBitmapDrawable() {
        return bitmapDrawable;
    }

    public IGachaMachineCardType getCardType() {
        return cardType;
    }

    public int getRotationAngle() {
        return rotationAngle;
    }

    @Override
    public int hashCode() {
        int result = cardType != null ? cardType.hashCode() : 0;
        result = 31 * result + rotationAngle;
        return result;
    }

    public void setBitmapDrawable(BitmapDrawable bitmapDrawable) {
        this.bitmapDrawable = bitmapDrawable;
    }
}
