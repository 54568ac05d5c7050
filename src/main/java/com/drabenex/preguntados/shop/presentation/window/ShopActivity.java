/*
 * Hosts the shop screen as a single ShopFragment and picks its starting page from the launch
 * intent. It forwards every activity result to the shop service. It also handles one specific
 * result that equips a gacha card into a slot, and on success closes the card description dialog
 * if that dialog is showing. The toolbar's up button and the shop-info menu item are handled here
 * as well.
 */
package com.drabenex.preguntados.shop.presentation.window;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.gacha.GachaFactory;
import com.drabenex.preguntados.gacha.GachaManager;
import com.drabenex.preguntados.gacha.card.GachaCardDescriptionDialog;
import com.drabenex.preguntados.gacha.datasource.GachaCardDTO;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.shop.presentation.common.view.ShopFragment;
import com.drabenex.preguntados.ui.common.BaseActivity;
import com.drabenex.preguntados.ui.shop.ShopInfoActivity;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbar;
import com.drabenex.preguntados.ui.widget.PreguntadosToolbarUtils;
import com.drabenex.utils.Logger;

public class ShopActivity extends BaseActivity {

    /**
     * Read only when ShopTabResolver finds no recognised "tab" extra in the same intent.
     */
    private static final String EXTRA_PAGE = "page";

    private ShopService shopService;
    private GachaManager gachaManager;

    public static Intent newIntent(Context context, String page) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra(EXTRA_PAGE, page);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the shop service before the gacha check, so purchase flows get
        // their results whatever the request code is.
        shopService.onActivityResult(requestCode, resultCode, data);

        // Equipping runs only for request code 156 together with result code 2, as checked in
        // isGachaCardSlotResult.
        if (isGachaCardSlotResult(requestCode, resultCode)) {
            // The card and its slot are taken from the result intent's extras. The slot is -1 when
            // "slot_number" is absent.
            gachaManager.equipGachaCardSlot(this, getGachaCardDto(data), getSlotNumber(data),
                    new GachaManager.GachaPostCallbacks() {
                        @Override
                        public void onGachaPostError() {
                            Logger.e(GachaManager.LOG_TAG, "No se pudo actualizar el panel de cartas gacha en el dashboard");
                        }

                        @Override
                        public void onGachaPostSuccess() {
                            // The dialog is looked up by its fragment tag and dismissed only if it
                            // is currently visible.
                            Fragment gachaCardDescription = findCardDescriptionDialog();
                            if (gachaCardDescription != null && gachaCardDescription.isVisible()) {
                                ((GachaCardDescriptionDialog) gachaCardDescription).dismiss();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopService = ShopProvider.provide();
        gachaManager = GachaFactory.getGachaManager();
        setupToolbar();

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second shop fragment.
        if (savedInstanceState == null) {
            addShopFragment();
        }
    }

    @Override
    protected void setBaseLayout() {
        setContentView(R.layout.activity_shop);
    }

    private void addShopFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction()
                .add(R.id.mainContent, ShopFragment.newFragment(resolveInitialPage(), false))
                .commit();
        // This runs the add right away, so the fragment is attached before onCreate returns.
        fragmentManager.executePendingTransactions();
    }

    private void setupToolbar() {
        PreguntadosToolbar toolbar = findViewById(com.drabenex.ads.R.id.toolbar);
        PreguntadosToolbarUtils.applyUpNavigation(toolbar, getString(R.string.shop));

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private Fragment findCardDescriptionDialog() {
        return getSupportFragmentManager().findFragmentByTag("dialog_card_description");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_shop, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_shop_info) {
            startActivity(ShopInfoActivity.getIntent(getApplicationContext()));
            return true;
        }
        // The toolbar's up arrow behaves exactly like the back button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private boolean isGachaCardSlotResult(int requestCode, int resultCode) {
        return requestCode == 156
                && resultCode == 2;
    }

    /**
     * A known "tab" extra wins over the "page" extra. For example, tab="gems" gives "GEMS_TAB"
     * whatever the page is, and with no tab extra and no page extra the result is "FEATURED_TAB".
     * readPageExtra is evaluated even when the tab resolves.
     */
    private String resolveInitialPage() {
        return new ShopTabResolver().resolveTabKey(getIntent())
                .orElse(readPageExtra());
    }

    private String readPageExtra() {
        Bundle extras = getIntent().getExtras();
        // Both a missing extras bundle and a missing "page" key fall back to "FEATURED_TAB".
        return extras != null ? extras.getString(EXTRA_PAGE, "FEATURED_TAB") : "FEATURED_TAB";
    }

    private GachaCardDTO getGachaCardDto(Intent data) {
        return (GachaCardDTO) data.getSerializableExtra("gacha_card_dto");
    }

    private int getSlotNumber(Intent data) {
        return data.getIntExtra("slot_number", -1);
    }
}
