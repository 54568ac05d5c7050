/*
 * Screen hosting the category navigation graph for a game. It reads the game, coins and crown flag
 * from its intent and builds the activity-scoped CategoryViewModel from them. It then starts the
 * nav graph with the game and coins as arguments. Between onStart and onStop it is registered with
 * the shop service, and it forwards activity results to the Facebook manager.
 */
package com.drabenex.preguntados.ui.game.category;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.datasource.dto.GameDTO;
import com.drabenex.preguntados.facebook.FacebookModule;
import com.drabenex.preguntados.flavorfeatures.FlavorFeature;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModel;
import com.drabenex.preguntados.ui.game.category.presentation.CategoryViewModelFactory;

public class CategoryActivity extends AppCompatActivity {

    public static final String GAME_DTO = "mGameDTO";
    public static final String COINS = "mCoins";
    public static final String EXTRA_SHOTS = "mExtraShots";
    public static final String CROWN_EARNED = "crownEarned";

    public static final int DIALOG_DUEL_WAIT_OPPONENT       = 3;
    public static final int DIALOG_DUEL_TIE_BREAK_QUESTION  = 5;
    public static final int DIALOG_LEAVE_DUEL               = 9;

    protected ShopService shopService;

    protected GameDTO gameDTO;
    protected long coins;
    private boolean crownEarned;

    /**
     * Pairs with readIntentExtras, which reads the game, coins and crown flag back by the same
     * keys.
     */
    public static Intent getIntent(Context packageContext, GameDTO game, long coins, int shots, boolean crownEarned) {
        return new Intent(packageContext, CategoryActivity.class)
                .putExtra(GAME_DTO, game)
                .putExtra(COINS, coins)
                .putExtra(EXTRA_SHOTS, shots)
                .putExtra(CROWN_EARNED, crownEarned);
    }

    private void readIntentExtras() {
        Bundle args = getIntent().getExtras();
        // With no extras, gameDTO stays null, coins 0 and crownEarned false, and these values are
        // still passed to the view model and graph.
        if (args != null) {
            gameDTO = (GameDTO) args.getSerializable(GAME_DTO);
            coins = args.getLong(COINS);
            crownEarned = args.getBoolean(CROWN_EARNED, false);
        }
    }

    private void initShopService() {
        shopService = ShopProvider.provide();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded so the Facebook manager can finish flows it started from this
        // screen.
        FacebookModule.getManager().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Extras must be read first, since the view model factory and graph arguments use them.
        readIntentExtras();
        initShopService();

        CategoryViewModelFactory factory = new CategoryViewModelFactory(this, FlavorFeature.getApplicationVersion(), gameDTO, coins, crownEarned);
        // Building it here with the factory stores it in the activity's ViewModelStore. Later
        // lookups of CategoryViewModel scoped to this activity then return this instance.
        new ViewModelProvider(this, factory).get(CategoryViewModel.class);
        setContentView(R.layout.activity_category);

        // Needs setContentView first, since the nav host lives in that layout.
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        navController.setGraph(R.navigation.nav_category, CategoryFragment.buildArguments(gameDTO, coins));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop.
        shopService.register(this);
    }

    @Override
    public void onStop() {
        shopService.unregister(this);
        super.onStop();
    }
}
