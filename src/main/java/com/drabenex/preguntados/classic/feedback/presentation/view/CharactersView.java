/*
 * A custom FrameLayout that inflates the characters layout and holds one Lottie character view per
 * question category. setObtained puts each listed category's character on its idle frame. showWon
 * plays each listed character's win segment and then its loop. Both methods map category names
 * such as SPORTS or ARTS to child view ids and use CharactersViewKt for the animation states.
 * Child views are looked up through a lazily created id-to-view cache, which
 * _$_clearFindViewByIdCache empties.
 */
package com.drabenex.preguntados.classic.feedback.presentation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenex.preguntados.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class CharactersView extends FrameLayout {

    private HashMap viewCache;

    /**
     * Characters that are not listed keep their current state, and names outside the six cases are
     * skipped without error.
     */
    public final void setObtained(List<String> characters) {
        Intrinsics.checkParameterIsNotNull(characters, "characters");

        Iterator iterator = characters.iterator();

        while (iterator.hasNext()) {
            String character = (String) iterator.next();
            LottieAnimationView characterView;
            // A null element throws NullPointerException here, because switching on a null String
            // throws.
            switch (character) {
                case "SPORTS":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.bonzo);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "bonzo");
                    CharactersViewKt.showIdleFrame(characterView);
                    break;
                case "HISTORY":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.hector);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "hector");
                    CharactersViewKt.showIdleFrame(characterView);
                    break;
                case "SCIENCE":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.albert);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "albert");
                    CharactersViewKt.showIdleFrame(characterView);
                    break;
                case "ARTS":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.tina);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "tina");
                    CharactersViewKt.showIdleFrame(characterView);
                    break;
                case "ENTERTAINMENT":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.pop);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "pop");
                    CharactersViewKt.showIdleFrame(characterView);
                    break;
                case "GEOGRAPHY":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.tito);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "tito");
                    CharactersViewKt.showIdleFrame(characterView);
            }
        }

    }

    /**
     * A character already set by setObtained has its idle frame cancelled and restarts from the
     * win segment.
     */
    public final void showWon(List<String> wonCharacters) {
        Intrinsics.checkParameterIsNotNull(wonCharacters, "wonCharacters");

        Iterator iterator = wonCharacters.iterator();

        while (iterator.hasNext()) {
            String character = (String) iterator.next();
            LottieAnimationView characterView;
            switch (character) {
                case "SPORTS":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.bonzo);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "bonzo");
                    CharactersViewKt.playWinAnimation(characterView);
                    break;
                case "HISTORY":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.hector);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "hector");
                    CharactersViewKt.playWinAnimation(characterView);
                    break;
                case "SCIENCE":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.albert);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "albert");
                    CharactersViewKt.playWinAnimation(characterView);
                    break;
                case "ARTS":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.tina);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "tina");
                    CharactersViewKt.playWinAnimation(characterView);
                    break;
                case "ENTERTAINMENT":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.pop);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "pop");
                    CharactersViewKt.playWinAnimation(characterView);
                    break;
                case "GEOGRAPHY":
                    characterView = (LottieAnimationView) this._$_findCachedViewById(R.id.tito);
                    Intrinsics.checkExpressionValueIsNotNull(characterView, "tito");
                    CharactersViewKt.playWinAnimation(characterView);
            }
        }

    }

    /**
     * After clearing, later lookups call findViewById again, for example after the children have
     * been replaced.
     */
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * The map is created on first use and stores each lookup by id. A null result is stored too,
     * but because get then returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    // Default-arguments constructor: bit 2 drops attrs, bit 4 resets defStyleAttr
    public CharactersView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CharactersView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates view_characters with this view as parent, so the character views become its
        // children and the ids used above resolve.
        inflate(context, R.layout.view_characters, this);
    }

    public CharactersView(Context context) {
        // Mask 6 makes both attrs and defStyleAttr take their defaults.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public CharactersView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs but resets defStyleAttr to 0.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
    }
}
