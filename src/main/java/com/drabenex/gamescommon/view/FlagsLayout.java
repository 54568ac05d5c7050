/*
 * A LinearLayout that rebuilds every child on each change: setAvailableLanguages, setTextColor and
 * a tap all end in updateViews. updateViews removes all children and adds a fresh FlagItemView for
 * each language, in list order. The chosen language is kept in selected and gets the tick; a tap
 * stores it, rebuilds the row, then tells the listener.
 */
package com.drabenex.gamescommon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.drabenex.gamescommon.DrabenexGamesPreferences;
import com.drabenex.gamescommon.language.Language;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of language flags (one FlagItemView each) for choosing the language of a new game: a tap
 * ticks that flag and tells the listener. FlagsLayout_ injects the preferences and calls
 * updateViews once its views are ready.
 */
public class FlagsLayout extends LinearLayout {

    public interface OnLanguageSelectListener {
        void onSelectedFlag(Language language);
    }

    protected DrabenexGamesPreferences preferences;
    private final List<Language> languages = new ArrayList<Language>();
    private OnLanguageSelectListener listener;
    /**
     * An Integer, so null means each item keeps its default text colour.
     */
    private Integer textColor;
    /**
     * Null when nothing is chosen or when the chosen language dropped out of the list.
     */
    private Language selected;

    public FlagsLayout(Context context) {
        super(context);
    }

    public FlagsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlagsLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public FlagsLayout(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    public void setAvailableLanguages(List<Language> availableLanguages) {
        languages.clear();
        // Copies the entries, so later changes to the caller's list do not reach this view.
        languages.addAll(availableLanguages);
        if (!languages.contains(selected)) {
            selected = null;
        }
        updateViews();
    }

    public void setLanguageSelectListener(OnLanguageSelectListener listener) {
        this.listener = listener;
    }

    public void setTextColor(int color) {
        textColor = color;
        updateViews();
    }

    public void updateViews() {
        removeAllViews();
        for (final Language language : languages) {
            FlagItemView item = new FlagItemView(getContext());
            item.setLanguage(language);
            if (textColor != null) {
                item.setTextColor(textColor);
            }
            // Identity comparison: it matches because selected is set from one of the list's own
            // entries in select.
            if (language == selected) {
                item.showTick();
            }
            item.setOnClickListener(v -> select(language));
            addView(item);
        }
    }

    private void select(Language language) {
        selected = language;
        // The row is rebuilt before the callback, so the listener already sees the tick on the new
        // choice.
        updateViews();
        if (listener != null) {
            listener.onSelectedFlag(language);
        }
    }
}
