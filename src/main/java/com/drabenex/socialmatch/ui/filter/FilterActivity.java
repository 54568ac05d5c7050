/*
 * Hosts FilterFragment under an action bar that shows Up without a title, and Up behaves like
 * back.
 */
package com.drabenex.socialmatch.ui.filter;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.ActionBar;
import android.view.MenuItem;

import com.drabenex.tools.navigation.BaseFragmentActivity;

public class FilterActivity extends BaseFragmentActivity implements FilterListener {

    @Override
    public Fragment createMainFragment() {
        return FilterFragment.newInstance();
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean selectedHomeButton = item.getItemId() == android.R.id.home;
        // Up is sent to back navigation. Any other item falls through to the base class.
        if (selectedHomeButton) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
