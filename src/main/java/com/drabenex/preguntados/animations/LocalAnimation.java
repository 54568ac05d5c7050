/*
 * Defines a fixed set of named ranking animations, each pairing a name with a numeric id, and maps
 * a ranking position to one of them. Each instance shows itself by handing itself to an
 * AnimationsLoader as a normal animation under the given parent; the scale argument is not used.
 * Every instance reports XXHDPI as its highest screen density.
 */
package com.drabenex.preguntados.animations;

import android.view.ViewGroup;

import com.drabenex.gamescommon.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class LocalAnimation implements ILocalAnimation {
    private String name;
    private long id;

    /**
     * The ids 21 to 24 run in the same order as ranking positions 1 to 4, and both lookup methods
     * below list exactly these four constants.
     */
    public static final LocalAnimation RANKING_01 = new LocalAnimation("ranking_primero", 21);
    public static final LocalAnimation RANKING_02 = new LocalAnimation("ranking_segundo", 22);
    public static final LocalAnimation RANKING_03 = new LocalAnimation("ranking_tercero", 23);
    public static final LocalAnimation RANKING_04 = new LocalAnimation("ranking_cuarto", 24);

    /**
     * Package-private, so only code in this package can create animations beyond these constants.
     */
    LocalAnimation(String name, long id) {
        this.name = name;
        this.id = id;
    }

    /**
     * Builds a new list on each call, ordered first to fourth, so a caller that changes it does
     * not affect later calls.
     */
    public static List<LocalAnimation> getAllAnimations() {
        List<LocalAnimation> rankingAnimations = new ArrayList<>();
        rankingAnimations.add(RANKING_01);
        rankingAnimations.add(RANKING_02);
        rankingAnimations.add(RANKING_03);
        rankingAnimations.add(RANKING_04);
        return rankingAnimations;
    }

    /**
     * Positions outside 1 to 4, such as 0 or 5, return null, so callers must handle a missing
     * animation; position 3, for example, returns RANKING_03 with id 23.
     */
    public static LocalAnimation getAnimationForRanking(int position) {
        final LocalAnimation animation;
        switch (position) {
            case 1:
                animation = RANKING_01;
                break;
            case 2:
                animation = RANKING_02;
                break;
            case 3:
                animation = RANKING_03;
                break;
            case 4:
                animation = RANKING_04;
                break;
            default:
                animation = null;
        }

        return animation;
    }

    /**
     * The level-up popup asks for a level's animation and shows its static level image when there
     * is none. This build declares no level animation (only the four ranking ones), so every level
     * gets null.
     */
    public static LocalAnimation getAnimationForLevel(int level) {
        return null;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public ResourceManager.ScreenDensity getMaxScreenDensity() {
        return ResourceManager.ScreenDensity.XXHDPI;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void show(final ViewGroup parent, AnimationsLoader loader, float scale) {
        loader.showNormalAnimation(parent, this);
    }
}
