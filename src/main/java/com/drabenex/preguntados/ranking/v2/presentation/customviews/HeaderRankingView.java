/*
 * A ranking header that inflates view_ranking_header into itself and reads a headerStyle
 * attribute, which selects the background drawable and the label colours. Any style other than
 * RECT gets the rounded background and the focused text colour. Setting a click listener only
 * shows and enables the info button, because clicks are wired to the info container by update().
 * After update() has run once, setAnimateInfoButton(true) bounces the button at once instead of
 * waiting for the next update().
 */
package com.drabenex.preguntados.ranking.v2.presentation.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.drabenex.preguntados.ranking.R;
import com.drabenex.preguntados.widgets.design.aqua.InfoButton;

public final class HeaderRankingView extends ConstraintLayout {

    /**
     * Set by update(). Until then, setAnimateInfoButton only stores the flag.
     */
    private boolean viewUpdatedAlready;

    private int style;
    /**
     * Boxed, so null counts as not animating; only Boolean.TRUE starts a bounce.
     */
    private Boolean animateInfoButton;
    private View.OnClickListener onInfoClickListener;

    public static final int ROUNDED = 0;
    public static final int RECT = 1;
    public static final Companion Companion = new Companion();

    private void showInfoButtonBounce(){
        ((InfoButton)findViewById(R.id.info_button)).showBounce();
    }

    /**
     * With no attrs (the one-argument constructor), style keeps its default of 0, which equals
     * ROUNDED. With attrs, a missing headerStyle also reads as 0.
     */
    private void readStyleAttributes(final AttributeSet attrs, final Context context){
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderRankingView);
            style = a.getInt(R.styleable.HeaderRankingView_headerStyle, 0);
            a.recycle();
        }
    }

    private void updateBackgroundImage() {
        (findViewById(R.id.background_view)).setBackgroundResource(style != RECT ? R.drawable.ranking_header_background_rounded : R.drawable.ranking_header_background);
    }

    private void updateLabelColors(){
        // Any value other than RECT, including values outside 0 and 1, takes the focused-text
        // colour.
        if(style != RECT){
            ((TextView)findViewById(R.id.position_label)).setTextColor(ContextCompat.getColor(getContext(),R.color.ranking_friends_header_focused_text));
            ((TextView)findViewById(R.id.points_label)).setTextColor(ContextCompat.getColor(getContext(),R.color.ranking_friends_header_focused_text));
        }else{
            ((TextView)findViewById(R.id.position_label)).setTextColor(ContextCompat.getColor(getContext(),R.color.ranking_friends_header_labels));
            ((TextView)findViewById(R.id.points_label)).setTextColor(ContextCompat.getColor(getContext(),R.color.ranking_friends_header_labels));
        }
    }

    public final Boolean getAnimateInfoButton() {
        return animateInfoButton;
    }

    public final int getBackgroundStyle(){
        return style;
    }

    public final View.OnClickListener getOnInfoClickListener() {
        return onInfoClickListener;
    }

    public final void setAnimateInfoButton(Boolean animateInfoButton) {
        this.animateInfoButton = animateInfoButton;
        if(viewUpdatedAlready && Boolean.TRUE.equals(animateInfoButton)){
            showInfoButtonBounce();
        }
    }

    /**
     * Applies the background and the label colours immediately; the value is not checked against
     * ROUNDED or RECT.
     */
    public final void setBackgroundStyle(int value){
        this.style = value;
        updateBackgroundImage();
        updateLabelColors();
    }

    /**
     * Only stores the listener. The handler set in update() reads it at click time, so replacing
     * the listener after update() takes effect without calling update() again.
     */
    public final void setOnInfoClickListener(View.OnClickListener onInfoClickListener){
            InfoButton info_button = findViewById(R.id.info_button);
            info_button.setVisibility(View.VISIBLE);
            InfoButton info_button1 = findViewById(R.id.info_button);
            info_button1.setEnabled(true);
            this.onInfoClickListener = onInfoClickListener;
    }

    /**
     * Each call clears the button's pressed state and replaces the container's click listener. The
     * bounce plays here only when animateInfoButton is TRUE.
     */
    public final void update() {
        InfoButton info_button = findViewById(R.id.info_button);
        info_button.setPressed(false);
        if(Boolean.TRUE.equals(animateInfoButton)){
            showInfoButtonBounce();
        }
        ((FrameLayout) findViewById(R.id.info_container)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((InfoButton)findViewById(R.id.info_button)).hideBounce();
                InfoButton info_button = findViewById(R.id.info_button);
                info_button.setPressed(true);
                View.OnClickListener listener = getOnInfoClickListener();
                if (listener != null) {
                    listener.onClick(view);
                }

            }
        });
        viewUpdatedAlready = true;
    }

    public static final class Companion{
        private Companion(){
        }
    }

    /**
     * Inflation has to come before setBackgroundStyle, because that call looks up background_view
     * and the labels among the inflated children.
     */
    public HeaderRankingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_ranking_header , this ,true);
        readStyleAttributes(attrs, context);
        setBackgroundStyle(style);
    }

    public HeaderRankingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderRankingView(Context context) {
        this(context, null, 0);
    }

}
