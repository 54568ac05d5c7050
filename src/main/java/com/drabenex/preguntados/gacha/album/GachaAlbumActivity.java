/*
 * Hosts the album fragment as this activity's main content, with an up arrow and no title in the
 * action bar. The up arrow acts as back. When the fragment asks for more cards, this activity
 * opens the machine room with "ALBUM" as the origin.
 */
package com.drabenex.preguntados.gacha.album;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.gacha.machines.GachaMachineRoomActivity;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class GachaAlbumActivity extends BaseFragmentActivity implements GachaAlbumFragment.Callbacks {

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, GachaAlbumActivity.class);
        // REORDER_TO_FRONT brings an album activity already in the task to the front instead of
        // stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        return intent;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @NonNull
    @Override
    public Fragment createMainFragment() {
        return GachaAlbumFragment.newInstance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up is handled as back, so it returns to whatever screen opened the album.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onGetMoreCardsClick() {
        startActivity(GachaMachineRoomActivity.getIntent(this, "ALBUM"));
    }
}
