/*
 * Shows a swipeable tutorial whose pages are layout resources, with a tab indicator and a finish
 * button shown only on the last page. onViewCreated builds the page list and passes it to
 * setupViewPager, which attaches the adapter, a tap listener that advances one page and a scroll
 * listener that toggles the finish button. Tapping finish runs the host's dismiss action and then
 * its continue action. Both actions are invoked without a null check, so the host must set them
 * before the user can reach the last page.
 */
package com.drabenex.preguntados.subjects.presentation.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.drabenex.preguntados.subjects.R;
import com.drabenex.preguntados.widgets.Button3D;
import com.google.android.material.tabs.TabLayout;

import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.List;

public final class SubjectsTutorialFragment extends Fragment {
    /**
     * Created in setupViewPager; the scroll listener reads its count, so it has to exist before
     * the first scroll event.
     */
    private SubjectsTutorialViewPagerAdapter adapter;
    private Function0<Unit> continueNextScreenAction;
    private Function0<Unit> dismissAction;

    /**
     * Reads the pager's current item when the tap happens, not when the listener was built, then
     * advances from there.
     */
    private final void advancePager(List<Integer> list) {
        ViewPager viewPager = (SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager);
        moveToNextScreen(viewPager.getCurrentItem(), list);
    }

    /**
     * List order is page order: the adapter inflates entry i as page i, so three entries give
     * pages 0 to 2.
     */
    private final List<Integer> getTutorialScreens() {
        return CollectionsKt.listOf(new Integer[]{
                Integer.valueOf(R.layout.subjects_tutorial_first_screen),
                Integer.valueOf(R.layout.subjects_tutorial_second_screen),
                Integer.valueOf(R.layout.subjecs_tutorial_third_screen)
        });
    }

    public final Function0<Unit> getContinueNextScreenAction() {
        return this.continueNextScreenAction;
    }

    public final Function0<Unit> getDismissAction() {
        return this.dismissAction;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subjects_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<Integer> tutorialScreens = getTutorialScreens();
        setupViewPager(tutorialScreens);
        ((Button3D) getView().findViewById(R.id.subjectsTutorialButtonFinish)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Dismiss runs before continue, and a null in either field fails here.
                Function0<Unit> dismissAction = SubjectsTutorialFragment.this.getDismissAction();
                dismissAction.invoke();
                Function0<Unit> continueNextScreenAction = SubjectsTutorialFragment.this.getContinueNextScreenAction();
                continueNextScreenAction.invoke();
            }
        });
    }

    public final void setContinueNextScreenAction(Function0<Unit> continueNextScreenAction) {
        this.continueNextScreenAction = continueNextScreenAction;
    }

    public final void setDismissAction(Function0<Unit> dismissAction) {
        this.dismissAction = dismissAction;
    }

    private final void moveToNextScreen(int currentItem, List<Integer> list) {
        // With three screens, a tap on page 0 selects page 1 and a tap on page 1 selects page 2.
        if (currentItem < list.size()) {
            ViewPager viewPager = (SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager);
            viewPager.setCurrentItem(currentItem + 1);
        }
    }

    private final void setupViewPager(List<Integer> list) {
        this.adapter = new SubjectsTutorialViewPagerAdapter(list);
        ViewPager viewPager = (SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager);
        viewPager.setAdapter(this.adapter);
        ((SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager)).setClickListener(new SubjectsTutorialViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tap position is ignored because the gesture listener holds the page captured
                // at setup; advancePager reads the live page instead.
                SubjectsTutorialFragment.this.advancePager(list);
            }
        });
        ((SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager)).setOnScrollLastPageListener(new SubjectsTutorialViewPager.OnScrollToLastPageListener() {
            private final int lastPageIndex() {
                // With three screens the last index is 2.
                return SubjectsTutorialFragment.this.adapter.getCount() - 1;
            }

            @Override
            public void onScroll(int position, float positionOffset) {
                // The finish button is only shown on the last page
                Button3D finishButton = (Button3D) SubjectsTutorialFragment.this.getView().findViewById(R.id.subjectsTutorialButtonFinish);
                // onPageScrolled reports the leftmost visible page, so while swiping from page 1
                // to 2 the button stays hidden until page 2 settles, and it hides as soon as a
                // swipe back starts.
                finishButton.setVisibility(position == lastPageIndex() ? View.VISIBLE : View.GONE);
            }
        });
        ((TabLayout) getView().findViewById(R.id.subjectsTutorialTabIndicator)).setupWithViewPager((SubjectsTutorialViewPager) getView().findViewById(R.id.subjectsTutorialViewPager));
    }
}
