/*
 * Connects the new-game screen to a shop service across the activity lifecycle: onCreate gets the
 * service from ShopProvider, onStart registers the activity and onStop unregisters it. Activity
 * results go to the service and then to the FacebookManager singleton. Each callback after
 * onCreate throws UninitializedPropertyAccessException if the field is still null.
 */
package com.drabenex.preguntados.classic.newgame.presentation;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.ShopProvider;
import com.drabenex.preguntados.shop.ShopService;
import com.drabenex.tools.social.facebook.FacebookManager;

import kotlin.jvm.internal.Intrinsics;

public final class NewGameActivity extends AppCompatActivity {

    /**
     * Null until onCreate calls initShopService.
     */
    private ShopService shopService;

    private final void initShopService() {
        this.shopService = ShopProvider.provide();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ShopService shopService = this.shopService;
        if (shopService != null) {
            shopService.onActivityResult(requestCode, resultCode, intent);
            // Facebook receives the result only after the shop service does, and only when the
            // service is set.
            FacebookManager.getInstance().onActivityResult(requestCode, resultCode, intent);
            return;
        }
        // Reports the uninitialized shopService property
        Intrinsics.throwUninitializedPropertyAccessException("shopService");
        throw null;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_new_game);
        // This runs before onStart, which needs the field to be set.
        initShopService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        ShopService shopService = this.shopService;
        if (shopService != null) {
            shopService.register(this);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("shopService");
            throw null;
        }
    }

    @Override
    protected void onStop() {
        ShopService shopService = this.shopService;
        if (shopService != null) {
            shopService.unregister(this);
            // super.onStop runs only after a successful unregister; a null service throws first
            // and skips it.
            super.onStop();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("shopService");
        throw null;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow does the same as the back button and reports the event as handled.
        onBackPressed();
        return true;
    }
}
