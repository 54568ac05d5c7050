package com.drabenex.preguntados.ui.dialog;

import com.drabenex.gamescommon.shop.dto.ProductListDTO;
import com.drabenex.tools.taskv2.DialogErrorManagedAsyncTask;

/**
 * Fetches and registers the shop's products in the background while a loading dialog shows, then
 * hands them to the shop dialog that started it. A failure shows the task's error dialog.
 */
class ProductsLoadingTask extends DialogErrorManagedAsyncTask<PreguntadosShopDialog, ProductListDTO> {

    private final PreguntadosShopDialog shopDialog;

    ProductsLoadingTask(PreguntadosShopDialog shopDialog, String loadingMessage) {
        super(loadingMessage);
        this.shopDialog = shopDialog;
    }

    @Override
    public Object doInBackground() throws Exception {
        return shopDialog.fetchAndRegisterProducts();
    }

    @Override
    protected void onPostExecute(PreguntadosShopDialog host, ProductListDTO products) {
        host.showProducts(host.getActivity(), products);
    }
}
