/*
 * Displays a reward as an icon plus an amount, and can remove itself from the layout. The
 * constructors inflate the reward layout into the view. Two child views come from Lazy holders,
 * read by private getters that index the static property table. show makes the view visible, picks
 * the icon for the reward type and writes the amount as text. hide sets the view to GONE.
 */
package com.drabenex.preguntados.survival.v1.presentation.widgets;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenex.preguntados.androidextensions.bindings.UIBindingsKt;
import com.drabenex.preguntados.survival.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class RewardView extends FrameLayout
{
    /**
     * A kotlin Lazy produces its value on the first getValue call; here that call comes from the
     * getters, not from construction.
     */
    private final Lazy typeImageView = UIBindingsKt.bind(this, R.id.reward_type);
    private final Lazy amountTextView = UIBindingsKt.bind(this, R.id.reward_amount);
    private HashMap _$_findViewCache;

    public RewardView(Context context)
    {
        // Mask 6 makes the chain use a null attribute set and a default style of 0.
        this(context, null, 0, 6, null);
    }

    public RewardView(Context context, AttributeSet attributeSet)
    {
        // Mask 4 keeps the attribute set and forces the default style to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr)
    {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.survival_view_reward, this, true);
    }

    // Applies default values for the arguments flagged in the mask
    public RewardView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker)
    {
        // Bit 2 forces attributeSet to null and bit 4 forces defStyleAttr to 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    private final ImageView getTypeImageView()
    {
        Lazy lazy = typeImageView;
        KProperty property = properties[0];
        return (ImageView) lazy.getValue();
    }

    private final TextView getAmountTextView()
    {
        Lazy lazy = amountTextView;
        KProperty property = properties[1];
        return (TextView) lazy.getValue();
    }

    public final void show(RewardViewData rewardViewData)
    {
        Intrinsics.checkNotNullParameter(rewardViewData, "rewardViewData");
        // Visibility is restored first, so a view hidden by hide reappears on any show call.
        setVisibility(View.VISIBLE);
        getTypeImageView().setImageResource(iconFor(rewardViewData.getType()));
        // String.valueOf writes the amount in plain decimal, so an amount of 250 becomes "250".
        getAmountTextView().setText(String.valueOf(rewardViewData.getAmount()));
    }

    /**
     * Only COINS maps to an icon. Any other type throws NoWhenBranchMatchedException, which leaves
     * show after the view has already been made visible.
     */
    private final int iconFor(RewardViewData.Type type)
    {
        switch (type) {
            case COINS:
                return R.drawable.ic_coin;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public final void hide()
    {
        // GONE, unlike INVISIBLE, also frees the space the view took in its parent's layout.
        setVisibility(View.GONE);
    }

    public void _$_clearFindViewByIdCache()
    {
        HashMap hashMap = _$_findViewCache;
        if (hashMap != null)
        {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i)
    {
        if (_$_findViewCache == null)
        {
            _$_findViewCache = new HashMap();
        }
        // A lookup that finds nothing is cached as null, so a missing id is looked up again each
        // time.
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null)
        {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Index 0 is typeImageView and 1 is amountTextView, the same indices the getters use.
     */
    static final KProperty[] properties;

    static
    {
        KProperty[] references = new KProperty[2];
        PropertyReference1Impl typeImageViewReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "typeImageView", "getTypeImageView()Landroid/widget/ImageView;");
        Reflection.property1(typeImageViewReference);
        references[0] = typeImageViewReference;
        PropertyReference1Impl amountTextViewReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RewardView.class), "amountTextView", "getAmountTextView()Landroid/widget/TextView;");
        Reflection.property1(amountTextViewReference);
        references[1] = amountTextViewReference;
        properties = references;
    }
}
