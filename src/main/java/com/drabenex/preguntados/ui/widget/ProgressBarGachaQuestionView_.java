package com.drabenex.preguntados.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenex.gamescommon.resources.ResourceManager;
import com.drabenex.preguntados.datasource.DataSourceProvider;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that wires fields into the view and calls updateProgress once the view's children are
 * inflated.
 */
public final class ProgressBarGachaQuestionView_ extends ProgressBarGachaQuestionView implements HasViews, OnViewChangedListener {
    /**
     * Guard so the view-changed notification fires only on the first onFinishInflate, even if
     * inflation completes more than once.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProgressBarGachaQuestionView_(Context context) {
        super(context);
        init();
    }

    public ProgressBarGachaQuestionView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            // Listeners run before the superclass's own onFinishInflate.
            viewChangedNotifier.notifyViewChanged(this);
        }

        super.onFinishInflate();
    }

    private void init() {
        // This view's notifier is swapped in so the registration below attaches to it. The
        // previous notifier is restored afterwards, so an enclosing component keeps its own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // These inherited fields are set in the constructor, before any inflation callback can
        // call updateProgress.
        this.resources = ResourceManager.getInstance(getContext());
        this.dataSource = DataSourceProvider.get(getContext());
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once, after the child views exist, so updateProgress can look them up.
        updateProgress();
    }
}
