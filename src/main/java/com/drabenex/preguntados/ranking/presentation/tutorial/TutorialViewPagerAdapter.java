/*
 * Pager adapter that builds one page per tutorial step from a list: each page is inflated, filled
 * with the step's title, description, image and footer image, and added to the container, and the
 * page view itself is the key ViewPager uses to match and remove it.
 */
package com.drabenex.preguntados.ranking.presentation.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.drabenex.preguntados.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TutorialViewPagerAdapter extends PagerAdapter {
   private final List<TutorialStepItem> steps;

   @Override
   public int getCount() {
      // An empty list yields zero pages.
      return this.steps.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // Inflating with a null root drops the layout root's own layout parameters; addView below
      // then attaches the page with the container's defaults.
      View layoutScreen = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_ranking_tutorial_step, null);
      ImageView image = layoutScreen.findViewById(R.id.tutorial_step_image);
      TextView title = layoutScreen.findViewById(R.id.tutorial_step_title);
      TextView description = layoutScreen.findViewById(R.id.tutorial_step_description);
      ImageView footer = layoutScreen.findViewById(R.id.tutorial_step_footer_image);
      title.setText(this.steps.get(position).getTitle());
      description.setText(this.steps.get(position).getDescription());
      image.setImageResource(this.steps.get(position).getImageResource());
      // The footer is hidden on the last step
      footer.setVisibility(position == CollectionsKt.getLastIndex(this.steps) ? View.INVISIBLE : View.VISIBLE);
      // The footer image is set even on the last step, where the footer stays INVISIBLE and so
      // keeps its space; with three steps the last index is 2, so only position 2 hides it.
      footer.setImageResource(this.steps.get(position).getFooterImageResource());
      container.addView(layoutScreen);
      return layoutScreen;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      return Intrinsics.areEqual(view, object);
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View)object);
   }

   public TutorialViewPagerAdapter(List<TutorialStepItem> steps) {
      super();
      this.steps = steps;
   }
}
