/*
 * Screen where the player picks one owned card for a given slot. The slot number arrives in the
 * launch intent, is read when the main fragment is created, and is returned with the chosen card
 * as the activity result, so the caller learns which slot the card is for.
 */
package com.drabenex.preguntados.gacha.card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.ui.common.BaseFragmentActivity;

public class GachaOwnedCardsActivity extends BaseFragmentActivity implements GachaOwnedCardsFragment.Callbacks {

    public static final String EXTRA_CARD_DTO_KEY = "gacha_card_dto";
    public static final String EXTRA_CARD_SLOT_NUMBER_KEY = "slot_number";

    /**
     * Boxed, so it stays null if the launching intent carried no extras.
     */
    Integer mSlotNumber;

    /**
     * putInt unboxes slotNumber, so a null argument throws NullPointerException. REORDER_TO_FRONT
     * brings an existing instance forward instead of starting another.
     */
    public static Intent getIntent(Context context, Integer slotNumber) {
        Intent intent = new Intent(context, GachaOwnedCardsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        Bundle b = new Bundle();
        b.putInt(EXTRA_CARD_SLOT_NUMBER_KEY, slotNumber);
        intent.putExtras(b);
        return intent;
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }


    @Override
    public Fragment createMainFragment() {
        loadSlotNumberFromIntent();
        return GachaOwnedCardsFragment.getInstance(mSlotNumber);
    }

    public final void loadSlotNumberFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt yields 0 if the bundle exists but lacks the key.
            mSlotNumber = extras.getInt(EXTRA_CARD_SLOT_NUMBER_KEY);
        }
    }

    @Override
    public void onCardChosen(GachaCardDTO gachaCardDTO) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra(EXTRA_CARD_DTO_KEY, gachaCardDTO);
        returnIntent.putExtra(EXTRA_CARD_SLOT_NUMBER_KEY, mSlotNumber);
        // The result carries the chosen card and the echoed slot number, then the activity closes.
        setResult(2, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation behaves like back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
