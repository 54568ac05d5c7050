/*
 * Wires AchievementsFragment into the fragment lifecycle. onCreate reads the showHeader argument
 * and looks up the data source and achievements manager before the superclass runs. onCreateView
 * inflates the achievements layout if the superclass returned no view. onViewCreated then triggers
 * onViewChanged, which attaches the grid and list click handlers and calls loadAchievements. The
 * view field holds the created view, so internalFindViewById can search it only between
 * onCreateView and onDestroyView.
 */
package com.drabenex.gamescommon.achievements.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.datasource.CommonDataSource_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AchievementsFragment_
    extends AchievementsFragment
    implements HasViews, OnViewChangedListener
{

    public final static String SHOW_HEADER_ARG = "showHeader";
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();
    private View view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only around initialize and super.onCreate, so the
        // listener registered in initialize attaches to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        // Runs before super.onCreate, so showHeader and both managers are already set when the
        // superclass onCreate runs.
        initialize(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // No view is held before onCreateView or after onDestroyView, so lookups then return null.
        if (view == null) {
            return null;
        }
        return ((T) view.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = super.onCreateView(inflater, container, savedInstanceState);
        // Inflation happens only when the superclass supplied no view; attachToRoot false leaves
        // adding it to the container to the fragment manager.
        if (view == null) {
            view = inflater.inflate(R.layout.achievements_fragment_layout, container, false);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that internalFindViewById stops searching a destroyed view hierarchy.
        view = null;
    }

    private void initialize(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readShowHeaderArg();
        dataSource = CommonDataSource_.getInstance_(getActivity());
        achievementsManager = AchievementsManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Calls onViewChanged on listeners registered during onCreate, this fragment included.
        onViewChangedNotifier.notifyViewChanged(this);
    }

    public static AchievementsFragment_$FragmentBuilder_ builder() {
        return new AchievementsFragment_$FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        final View view_acheivement_grid = hasViews.internalFindViewById(R.id.view_acheivement_grid);
        final View view_acheivement_list = hasViews.internalFindViewById(R.id.view_acheivement_list);
        // Each handler is attached only if the layout has that id; a missing view is skipped
        // without error.
        if (view_acheivement_grid!= null) {
            view_acheivement_grid.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    viewAcheivementGridClicked();
                }

            }
            );
        }
        if (view_acheivement_list!= null) {
            view_acheivement_list.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    viewAcheivementListClicked();
                }

            }
            );
        }
        // Runs after the handlers are attached, and again each time the view is recreated.
        loadAchievements();
    }

    private void readShowHeaderArg() {
        final Bundle args = getArguments();
        if (args!= null) {
            // Without the key, showHeader keeps its current value.
            if (args.containsKey("showHeader")) {
                showHeader = args.getBoolean("showHeader");
            }
        }
    }

}
