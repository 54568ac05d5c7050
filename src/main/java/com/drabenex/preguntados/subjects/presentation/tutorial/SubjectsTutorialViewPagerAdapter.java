/*
 * Turns a list of layout resource ids into pages, one per id in list order. Each page is inflated
 * only when the pager asks for it, added to the container and returned as its own key. That lets
 * isViewFromObject compare the view with the key directly and lets destroyItem remove that same
 * view.
 */
package com.drabenex.preguntados.subjects.presentation.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public final class SubjectsTutorialViewPagerAdapter extends PagerAdapter {
    private final List<Integer> steps;

    public SubjectsTutorialViewPagerAdapter(List<Integer> steps) {
        this.steps = steps;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public int getCount() {
        return this.steps.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        View layoutScreen = LayoutInflater.from(viewGroup.getContext()).inflate(this.steps.get(position).intValue(), null);
        viewGroup.addView(layoutScreen);
        return layoutScreen;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
