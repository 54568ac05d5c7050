/*
 * Android view for a suggested or approved question row: the text, a country flag, the language
 * name, and the like and dislike counts with their icons. Inflation and view lookup happen once in
 * the constructor. populateView rewrites every field on each bind, so a reused view shows only the
 * current question.
 */
package com.drabenex.preguntados.questionsfactory.statistics.questionsstate.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.questionsfactory.CountryResourceMapper;
import com.drabenex.preguntados.datasource.dto.UserFactoryTranslationStatDTO;
import com.drabenex.preguntados.datasource.dto.enums.Country;
import com.drabenex.gamescommon.language.LanguageResourceMapper;

public class StatisticsItemQuestionView extends LinearLayout {

    /**
     * Counts above this are capped: 123456 likes shows as "99999+", while 99999 itself shows in
     * full.
     */
    private static final int MAX_VOTES_COUNT = 99999;
    private TextView itemText;
    private TextView itemLanguage;
    private TextView itemDislikes;
    private TextView itemLikes;
    private ImageView itemFlag;

    public StatisticsItemQuestionView(Context context) {
        super(context);
        initLayout();
    }

    private String formatVotes(long votes) {
        return votes > MAX_VOTES_COUNT ? "99999+" : String.valueOf(votes);
    }

    private void initLayout() {
        LayoutInflater.from(getContext()).inflate(R.layout.statistics_item_question, this);
        bindViews();
    }

    private void bindViews() {
        itemText = (TextView) findViewById(R.id.item_text);
        itemLanguage = (TextView) findViewById(R.id.item_language);
        itemDislikes = (TextView) findViewById(R.id.item_dislikes);
        itemLikes = (TextView) findViewById(R.id.item_likes);
        itemFlag = (ImageView) findViewById(R.id.item_flag);
    }

    public void populateView(UserFactoryTranslationStatDTO question) {
        itemText.setText(question.getText());
        // Only the first country decides the flag, and a null first entry falls back to the
        // mapper's default flag. The list must hold at least one element, because get(0) is read
        // unconditionally.
        if(question.getCountries().get(0) != null) {
            // The country enum's name() string is the lookup key passed to CountryResourceMapper.
            itemFlag.setImageDrawable(getResources().getDrawable(CountryResourceMapper.getByString(question.getCountries().get(0).name()).getFlagResource()));
        } else {
            itemFlag.setImageDrawable(getResources().getDrawable(CountryResourceMapper.getDefault().getFlagResource()));
        }
        itemLanguage.setText(LanguageResourceMapper.getByCode(question.getLanguage()).getNameResource());
        itemLikes.setText(formatVotes(question.getLikes()));
        // The icon goes on the left of each count; the zeros leave the top, right and bottom with
        // no drawable.
        itemLikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rate_positivo, 0, 0, 0);
        itemDislikes.setText(formatVotes(question.getDislikes()));
        itemDislikes.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_rate_negativo, 0, 0, 0);
    }

}
