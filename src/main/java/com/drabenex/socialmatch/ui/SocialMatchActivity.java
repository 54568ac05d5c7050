/*
 * Hosts SocialMatchFragment and hands the user's choice back to the calling activity. Picking a
 * candidate finishes with result code 1 and the Candidate under the "CANDIDATE" extra. Cancelling
 * finishes with code 2 and no data. The action bar shows Up without a title, and Up behaves like
 * back.
 */
package com.drabenex.socialmatch.ui;

import android.content.Intent;
import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;

import com.drabenex.preguntados.R;
import com.drabenex.socialmatch.model.Candidate;
import com.drabenex.socialmatch.ui.matching.SocialMatchFragment;
import com.drabenex.socialmatch.ui.matching.SocialMatchListener;
import com.drabenex.tools.navigation.BaseFragmentActivity;

public class SocialMatchActivity extends BaseFragmentActivity implements SocialMatchListener {

    @Override
    public Fragment createMainFragment() {
        return SocialMatchFragment.newInstance();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void onCandidateSelected(Candidate candidate) {
        // Code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0), so the caller must test for 1
        // itself.
        final int result = 1;
        Intent resultIntent = new Intent();
        // Passing the Candidate through Intent extras requires it to be Parcelable or
        // Serializable.
        resultIntent.putExtra("CANDIDATE", candidate);
        setResult(result, resultIntent);
        finish();
    }

    @Override
    public void onCancel() {
        // Code 2 carries no result Intent, so the caller receives null data.
        final int result = 2;
        setResult(result);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_candidates, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selectedHomeButton = item.getItemId() == android.R.id.home;
        if (selectedHomeButton) {
            // Up goes through the same back path as the system back button.
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
