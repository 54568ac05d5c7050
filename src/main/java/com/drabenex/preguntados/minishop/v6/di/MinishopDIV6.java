/*
 * Declares what the v6 minishop screens get from their dependency container: a view creator, an
 * assets action, and a view model or presenter for each screen.
 */
package com.drabenex.preguntados.minishop.v6.di;

import com.drabenex.preguntados.minishop.presentation.action.CreateMiniShopView;
import com.drabenex.preguntados.minishop.v6.presentation.action.dynamic.GetAssets;
import com.drabenex.preguntados.minishop.v6.presentation.model.MultiProductMinishopItem;
import com.drabenex.preguntados.minishop.v6.presentation.multiproduct.MultiProductViewModel;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.DynamicProductPresenter;
import com.drabenex.preguntados.minishop.v6.presentation.singleproduct.MiniShopView;

public interface MinishopDIV6 {
    CreateMiniShopView provideCreateMiniShopView();

    GetAssets provideGetAssetsAction();

    /**
     * Takes the item to show, so each multi-product screen gets its own view model.
     */
    MultiProductViewModel provideMultiProductViewModel(MultiProductMinishopItem minishopItem);

    DynamicProductPresenter provideSingleProductPresenter(MiniShopView view);
}
