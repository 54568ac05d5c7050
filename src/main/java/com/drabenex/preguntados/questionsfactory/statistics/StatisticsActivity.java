/*
 * Hosts the statistics panel fragment and receives its callbacks. The panel delivers the loaded
 * stats list through onUserStatsReceived. The activity keeps that list in a field, writes it to
 * the saved state and reads it back in onCreate, so it survives recreation. Taps on suggested or
 * translated open a detail screen built from the matching part of that list, and do nothing until
 * a list has arrived. A tap on rated only shows a toast.
 */
package com.drabenex.preguntados.questionsfactory.statistics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.UserFactoryStatsListDTO;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.SuggestedQuestionsStatsActivity;
import com.drabenex.preguntados.questionsfactory.statistics.questionsstate.TranslatedQuestionsStatsActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class StatisticsActivity extends BaseFragmentActivity implements StatisticsPanelFragment.Callbacks {

     /**
      * Last stats list received from the panel; null until the first load completes or a saved
      * copy is restored.
      */
     UserFactoryStatsListDTO mUserQuestionsStatsListDTO;

    public static Intent getIntent(Context context) {
        return new Intent(context, StatisticsActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        return StatisticsPanelFragment.getNewFragment();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the same key that onSaveInstanceState writes; on a fresh start the field stays
        // null.
        if(savedInstanceState != null) {
            mUserQuestionsStatsListDTO = (UserFactoryStatsListDTO) savedInstanceState.getSerializable("UserQuestionStatsListDTO");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in configureActionBar behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRatedQuestionsStats() {
        Toast.makeText(getApplicationContext(), getString(R.string.only_count_rate), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("UserQuestionStatsListDTO", mUserQuestionsStatsListDTO);
    }

    @Override
    public void onSuggestedQuestionsStats() {
        if(mUserQuestionsStatsListDTO != null)
            startActivity(SuggestedQuestionsStatsActivity.getIntent(this, mUserQuestionsStatsListDTO.getSuggested()));
    }

    @Override
    public void onTranslatedQuestionsStats() {
        if(mUserQuestionsStatsListDTO != null)
            startActivity(TranslatedQuestionsStatsActivity.getIntent(this, mUserQuestionsStatsListDTO.getTranslated()));
    }

    @Override
    public void onUserStatsReceived(UserFactoryStatsListDTO userQuestionStatsListDTO) {
        mUserQuestionsStatsListDTO = userQuestionStatsListDTO;
    }
}
