/*
 * ViewPager that reports taps and page scrolls to plain callbacks. setClickListener routes touches
 * through a GestureDetector without consuming them, so swiping still works;
 * setOnScrollLastPageListener adds a page change listener that passes on scroll progress.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class RankingTutorialViewPager extends ViewPager {
   public final void setClickListener(final OnItemClickListener clickListener) {
      // The position captured here is the page at setup time, but the wrapper ignores it and reads
      // getCurrentItem when the tap fires, so the callback gets the page shown at tap time.
      final GestureDetector detector = new GestureDetector(this.getContext(), new RankingTutorialViewPager.TapGestureListener(new OnItemClickListener() {
         @Override
         public void onItemClick(int position) {
            clickListener.onItemClick(RankingTutorialViewPager.this.getCurrentItem());
         }
      }, this.getCurrentItem()));
      // Replaces any earlier touch listener, so only the latest click listener stays active.
      this.setOnTouchListener(new OnTouchListener() {
         @Override
         public final boolean onTouch(View view, MotionEvent event) {
            detector.onTouchEvent(event);
            // Returning false leaves the event to the ViewPager's own handling.
            return false;
         }
      });
   }

   public final void setOnScrollLastPageListener(final OnScrollToLastPageListener onScrollListener) {
      // Listeners are added, not replaced, so each call stacks another one.
      this.addOnPageChangeListener(new OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Forwarded on every scroll callback for any page, with the offset between 0 and 1
            // toward the next page.
            onScrollListener.onScroll(position, positionOffset);
         }

         @Override
         public void onPageSelected(int position) {
         }
      });
   }

   public RankingTutorialViewPager(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public interface OnScrollToLastPageListener {
      void onScroll(int position, float positionOffset);
   }

   public interface OnItemClickListener {
      void onItemClick(int position);
   }

   public static final class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
      private final OnItemClickListener clickListener;
      private final int currentItem;

      @Override
      public boolean onSingleTapConfirmed(MotionEvent event) {
         // Fires only once the detector has ruled out a double tap; returning true marks the tap
         // handled.
         this.clickListener.onItemClick(this.currentItem);
         return true;
      }

      public TapGestureListener(OnItemClickListener clickListener, int currentItem) {
         super();
         this.clickListener = clickListener;
         this.currentItem = currentItem;
      }
   }
}
