/*
 * Hosts the shop info screen. It sets the shared base layout and, on first creation only, adds the
 * shop info fragment to the main content container. The toolbar's up arrow acts like the back
 * button.
 */
package com.drabenex.preguntados.ui.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.utils.ActivityUtils;

public class ShopInfoActivity extends AppCompatActivity {

    private static final int FRAGMENT_CONTAINER_ID = R.id.mainContent;

    public static Intent getIntent(Context context) {
        return new Intent(context, ShopInfoActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_base_layout);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ActivityUtils.addFragment(this, ShopInfoFragment.newInstance(), FRAGMENT_CONTAINER_ID);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar's up arrow; returning true marks the event as
        // handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
