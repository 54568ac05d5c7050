/*
 * Section header row for the user list. Every constructor inflates the header layout into this
 * view and binds its text and container, which configure then fills.
 */
package com.drabenex.gamescommon.user.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabenex.gamescommon.R;

public class SearchSectionListItemView extends RelativeLayout {
    protected View container;
    protected TextView sectionTextView;

    public SearchSectionListItemView(Context context) {
        super(context);
        initViews();
    }

    public SearchSectionListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SearchSectionListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The four-argument super constructor exists only from API 21, so this one is only for those
     * versions.
     */
    @TargetApi(21)
    public SearchSectionListItemView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.new_game_friends_section_layout, this);
        sectionTextView = findViewById(R.id.section_text_view);
        container = findViewById(R.id.section_container);
    }

    /**
     * colorRes is a color resource id, resolved through the context's resources. The container is
     * made visible on every call.
     */
    public void configure(String section, int colorRes) {
        sectionTextView.setText(section);
        container.setVisibility(VISIBLE);
        container.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }
}
