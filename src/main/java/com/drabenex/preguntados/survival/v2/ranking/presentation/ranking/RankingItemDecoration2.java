/*
 * Draws inset horizontal dividers over the ranking list without reserving any space for them. The
 * inset and the drawable are loaded on first use through lazy holders backed by PaddingLoader and
 * DividerDrawableLoader, then reused on every frame. onDrawOver walks the attached children in
 * order and draws a divider along the bottom edge of each one whose adapter position is not the
 * final item.
 */
package com.drabenex.preguntados.survival.v2.ranking.presentation.ranking;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

final class RankingItemDecoration2 extends RecyclerView.ItemDecoration {

    private final Lazy padding$delegate;

    private final Lazy dividerDrawable$delegate;

    public RankingItemDecoration2(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        padding$delegate = LazyKt.lazy(new PaddingLoader(context));
        dividerDrawable$delegate = LazyKt.lazy(new DividerDrawableLoader(context));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(outRect, "outRect");
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        // Zero offsets mean each divider overlaps the top of the row below instead of pushing rows
        // apart.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        Intrinsics.checkParameterIsNotNull(state, "state");
        RecyclerView.Adapter adapter = parent.getAdapter();
        // The list must have an adapter while drawing; otherwise this throws a
        // NullPointerException.
        if (adapter == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(adapter, "parent.adapter!!");
        // Lists of one or two items get no dividers.
        if (adapter.getItemCount() > 2) {
            int index = 0;
            RecyclerView.Adapter currentAdapter = parent.getAdapter();
            if (currentAdapter == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(currentAdapter, "parent.adapter!!");
            // Adapter position of the second-to-last item: with 5 items it is 3, so rows 0 to 3
            // get dividers and row 4 does not.
            int lastIndex = currentAdapter.getItemCount() - 2;
            if (lastIndex >= 0) {
                // Draws a divider below each attached child up to the second to last item
                while (true) {
                    // Child indices count attached views, not adapter positions; getChildAt
                    // returns null past the last attached child, which ends drawing early.
                    View view = parent.getChildAt(index);
                    if (view == null) {
                        return;
                    }
                    int paddingLeft = getPadding();
                    // The right edge mirrors the left inset, e.g. a 1080 px wide list with a 48 px
                    // inset spans 48 to 1032.
                    int paddingRight = parent.getWidth() - getPadding();
                    int top = view.getBottom();
                    Drawable dividerDrawable = getDividerDrawable();
                    Intrinsics.checkExpressionValueIsNotNull(dividerDrawable, "dividerDrawable");
                    int bottom = dividerDrawable.getIntrinsicHeight() + top;
                    getDividerDrawable().setBounds(paddingLeft, top, paddingRight, bottom);
                    // Bounds are set for every child, but drawing depends on adapter position,
                    // because after scrolling the final item can sit at a child index at or below
                    // lastIndex.
                    if (parent.getChildAdapterPosition(view) <= lastIndex) {
                        getDividerDrawable().draw(canvas);
                    }
                    if (index == lastIndex) {
                        break;
                    }
                    index++;
                }
            }
        }
    }

    private final Drawable getDividerDrawable() {
        Lazy delegate = dividerDrawable$delegate;
        KProperty property = $$delegatedProperties[1];
        // The first read runs the loader; later reads return the same Drawable, which setBounds
        // mutates on each pass.
        return (Drawable) delegate.getValue();
    }

    private final int getPadding() {
        Lazy delegate = padding$delegate;
        KProperty property = $$delegatedProperties[0];
        return ((Number) delegate.getValue()).intValue();
    }

    static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingItemDecoration2.class), "padding", "getPadding()I")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(RankingItemDecoration2.class), "dividerDrawable", "getDividerDrawable()Landroid/graphics/drawable/Drawable;"))};
}
