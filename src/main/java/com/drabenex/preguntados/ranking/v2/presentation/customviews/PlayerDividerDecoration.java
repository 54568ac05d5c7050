/*
 * Draws horizontal dividers over the rows of a RecyclerView, inset by the 16dp padding on both
 * sides. The drawable and the padding are loaded lazily from the context the first time a divider
 * is drawn, then reused. Items receive zero offsets, so the dividers take no layout space and each
 * one overlaps the top of the following row instead of pushing it down.
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

final class PlayerDividerDecoration extends RecyclerView.ItemDecoration {
   private final Lazy padding;
   private final Lazy dividerDrawable;

   private final int getPadding() {
      return ((Number)this.padding.getValue()).intValue();
   }

   private final Drawable getDividerDrawable() {
      return (Drawable)this.dividerDrawable.getValue();
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      outRect.set(0, 0, 0, 0);
   }

   // Draws a divider below each visible child, except after the last item.
   @Override
   public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
      RecyclerView.Adapter adapter = parent.getAdapter();
      if (adapter == null) {
         Intrinsics.throwNpe();
      }

      // Lists of two or fewer items get no dividers at all.
      if (adapter.getItemCount() > 2) {
         adapter = parent.getAdapter();
         if (adapter == null) {
            Intrinsics.throwNpe();
         }

         // Caps the loop at itemCount - 2 child slots; with five items, children 0 to 3 are
         // visited, and a null from getChildAt ends the loop earlier when fewer rows are attached.
         int lastItemIndex = adapter.getItemCount() - 2;
         int index = 0;
         if (0 <= lastItemIndex) {
            while(true) {
               View child = parent.getChildAt(index);
               if (child == null) {
                  break;
               }

               int left = this.getPadding();
               int right = parent.getWidth() - this.getPadding();
               int top = child.getBottom();
               int bottom = top + this.getDividerDrawable().getIntrinsicHeight();
               this.getDividerDrawable().setBounds(left, top, right, bottom);
               // Child indices count attached views, not adapter positions, so the adapter
               // position decides whether this row is the final item.
               if (parent.getChildAdapterPosition(child) != adapter.getItemCount() - 1) {
                  this.getDividerDrawable().draw(canvas);
               }
               if (index == lastItemIndex) {
                  break;
               }

               ++index;
            }
         }
      }

   }

   public PlayerDividerDecoration(Context context) {
      super();
      this.padding = LazyKt.lazy(new PaddingProvider(context));
      this.dividerDrawable = LazyKt.lazy(new DividerDrawableLoader(context));
   }
}
