/*
 * Shows one shop tab as a fragment that lists products vertically and acts as the view for a
 * presenter. The tab type comes in through the fragment arguments in onCreate. The presenter is
 * created in onViewCreated once the list and loading views are bound, and it is released in
 * onDestroyView. The presenter sends product lists, loading states and purchase outcomes back
 * through the view methods, and each row passes taps to the presenter's purchaseProduct.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;

import com.drabenex.gamescommon.view.decorator.DividerItemDecoration;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.shop.domain.model.Product;
import com.drabenex.preguntados.shop.presentation.common.view.page.ShopPageContract;
import com.drabenex.preguntados.shop.presentation.common.view.page.presenter.ShopPageInstanceProvider;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.ProductAdapter;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.ShopItemViewFactory;
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ShopProductViewItem;
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder;
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem;
import com.drabenex.preguntados.utils.FragmentUtils;
import com.drabenex.shop.ShopPopUpsKt;

import java.util.List;

public class ShopPageFragment extends Fragment implements ShopPageContract.View {

    /**
     * Bundle key that newFragment writes and onCreate reads.
     */
    private static final String ARG_TAB_TYPE = "tab_type_arg";

    /**
     * Created along with the fragment, so it outlives view recreation; onDestroyView detaches it
     * from the list and showProducts attaches it again.
     */
    private final ProductAdapter productAdapter = new ProductAdapter(new ShopItemViewFactory());

    private AlertDialogBuilder alertDialogBuilder;
    private ShopPageContract.Presenter presenter;
    private RecyclerView recyclerView;
    private String tabType;
    private View loading;

    /**
     * presenter::purchaseProduct reads the presenter field at this moment, so onViewCreated must
     * already have set it.
     */
    private RecyclerViewItem createItem(Product product) {
        return new ShopProductViewItem(product, presenter::purchaseProduct);
    }

    private void bindViews(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        loading = view.findViewById(R.id.loading);
    }

    /**
     * Fixed size lets the RecyclerView skip measuring itself again when its rows change.
     */
    private void configureRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), null, false, true));
    }

    /**
     * Use this to build the fragment, because onCreate throws when the arguments are missing.
     */
    public static ShopPageFragment newFragment(String tabType) {
        Bundle args = new Bundle(1);
        args.putString(ARG_TAB_TYPE, tabType);
        ShopPageFragment shopPageFragment = new ShopPageFragment();
        shopPageFragment.setArguments(args);
        return shopPageFragment;
    }

    @Override
    public void hideListLoading() {
        loading.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        FragmentUtils.showLoadingDialog(this, false);
    }

    @Override
    public boolean isActive() {
        // Reports whether the fragment is still attached to an activity, using isAdded.
        return isAdded();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only missing arguments throw; a bundle without the key still gives a null tab type.
        if (getArguments() == null) {
            throw new IllegalArgumentException("tabType is mandatory");
        }
        tabType = getArguments().getString(ARG_TAB_TYPE);
        alertDialogBuilder = new AlertDialogBuilder(requireContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_shop_page, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the adapter drops the destroyed RecyclerView's link to the adapter, which this
        // fragment keeps for the next view.
        presenter.onViewReleased();
        recyclerView.setAdapter(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds every row when the fragment resumes, so values that rows read during bind, such
        // as the unlimited lives state, are read again.
        productAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        configureRecyclerView();

        // Created only after the views are bound, so view methods that use recyclerView or loading
        // have targets; a new presenter is made each time the view is recreated.
        presenter = ShopPageInstanceProvider.provide(this, tabType, getContext());
    }

    @Override
    public void showListLoading() {
        loading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        FragmentUtils.showLoadingDialog(this, true);
    }

    @Override
    public void showProducts(List<Product> products) {
        // The list is rebuilt from scratch on each call; an empty product list leaves an empty
        // adapter.
        productAdapter.clearContent();

        // No scheduler is given, so forEach runs synchronously and adds one row per product in
        // order before the adapter is set.
        Observable.fromIterable(products)
                .map((product) -> this.createItem(product))
                .forEach(productAdapter::addItem);

        // Setting the adapter here also reattaches it after onDestroyView cleared it.
        recyclerView.setAdapter(productAdapter);
    }

    @Override
    public void showPurchaseErrorMessage() {
        Toast.makeText(getActivity(), getString(R.string.error_purchase), Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showPurchaseSuccessMessage() {
        // requireContext throws if the fragment is no longer attached.
        ShopPopUpsKt.showPurchaseSuccessDialog(requireContext());
    }

    @Override
    public void showPurchaseVerificationErrorMessage() {
        Toast.makeText(getActivity(),
                getString(R.string.purchase_verification_error),
                Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showUnsupportedDialog() {
        // Reuses the builder created in onCreate for every dialog it shows.
        alertDialogBuilder.withTitle(this.getString(R.string.shop))
                .withMessage(this.getString(R.string.error_account_purchase))
                .withPositiveButton(getString(R.string.accept))
                .create()
                .show();
    }
}
