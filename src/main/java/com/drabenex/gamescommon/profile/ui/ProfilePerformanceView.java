/*
 * Shows three performance figures in a horizontal layout inflated into this view. Each setter
 * stores its figure and redraws all three texts through afterViews, so the setters can be called
 * in any order after construction. Until a setter runs, its figure shows as 0, because the fields
 * start at their defaults and afterViews already runs during construction.
 */
package com.drabenex.gamescommon.profile.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

/**
 * A profile's match performance: games won, games lost and the share of games resigned (a
 * percentage that the caller computes).
 */
public class ProfilePerformanceView extends LinearLayout {

    private int won;
    private int looses;
    private int resigned;

    protected TextView wonValue;
    protected TextView lostValue;
    protected TextView resignedValue;

    public ProfilePerformanceView(Context context) {
        super(context);
        initViews();
    }

    public ProfilePerformanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProfilePerformanceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        setOrientation(HORIZONTAL);
        // Inflating must come first, because the findViewById calls below look for the layout's
        // views inside this view.
        inflate(getContext(), R.layout.profile_performance, this);
        wonValue = findViewById(R.id.performanceWonValue);
        lostValue = findViewById(R.id.performanceLostValue);
        resignedValue = findViewById(R.id.performanceResignedValue);
        // Fills the texts right away with the zero defaults, so the view never shows unformatted
        // text.
        afterViews();
    }

    /**
     * Shows the current values; runs once the views are bound.
     */
    protected void afterViews() {
        wonValue.setText(getContext().getString(R.string.gc14_performance_won, getContext().getString(R.string.you_won), won));
        // Uses the same format string as the won line, with the lost label and the loss count as
        // its two arguments.
        lostValue.setText(getContext().getString(R.string.gc14_performance_won, getContext().getString(R.string.you_lost), looses));
        // Passes the resigned percentage, as given to setResigned, to its own format string.
        resignedValue.setText(getContext().getString(R.string.gc14_performance_resigned, resigned));
    }

    public void setWon(int won) {
        this.won = won;
        afterViews();
    }

    public void setLooses(int looses) {
        this.looses = looses;
        afterViews();
    }

    /**
     * @param resigned the percentage of games resigned, 0 to 100
     */
    public void setResigned(int resigned) {
        this.resigned = resigned;
        afterViews();
    }
}
