/*
 * Shows one shop tab as a vertical list with a gacha row on top and one row per product. The tab
 * type is read from the fragment arguments and handed to a presenter, which is built only once the
 * view exists. The presenter drives this view through the contract methods for list loading, a
 * loading dialog, purchase results and an unsupported-billing dialog. Clicks on product rows go
 * back to the presenter as purchase requests. Lifecycle callbacks pause, resume and refresh the
 * gacha through the adapter, and release the presenter when the view is destroyed.
 */
package com.drabenex.preguntados.shop.presentation.common.view.page.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drabenex.gamescommon.view.decorator.DividerItemDecoration
import com.drabenex.preguntados.R
import com.drabenex.preguntados.shop.domain.model.Product
import com.drabenex.preguntados.shop.presentation.common.view.page.ShopPageContract
import com.drabenex.preguntados.shop.presentation.common.view.page.presenter.ShopPageInstanceProvider
import com.drabenex.preguntados.shop.presentation.common.view.recycler.GemProductAdapter
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.GachaViewItem
import com.drabenex.preguntados.shop.presentation.common.view.recycler.item.ShopProductViewItem
import com.drabenex.preguntados.styleguide.dialog.AlertDialogBuilder
import com.drabenex.preguntados.ui.recycler.RecyclerViewItem
import com.drabenex.preguntados.utils.FragmentUtils
import com.drabenex.shop.showPurchaseSuccessDialog

class GemShopPageFragment : Fragment(), ShopPageContract.View {

    companion object {

        /**
         * createArguments writes under this key and onCreate reads it back, so both must use it.
         */
        private const val ARG_TAB_TYPE = "tab_type_arg"

        @JvmStatic
        fun newFragment(tabType: String): GemShopPageFragment {
            val fragment = GemShopPageFragment().apply {
                arguments = createArguments(tabType)
            }

            return fragment
        }

        /**
         * A null tabType is stored and later read back as null. Only a missing arguments Bundle
         * makes onCreate fail.
         */
        fun createArguments(tabType: String?): Bundle {
            val args = Bundle(1)
            args.putString(ARG_TAB_TYPE, tabType)

            return args
        }
    }

    /**
     * The adapter and gacha item belong to the fragment rather than the view, so they survive
     * onDestroyView. That is why the adapter is detached from the RecyclerView there.
     */
    private val productAdapter = GemProductAdapter()
    private val gachaViewItem = GachaViewItem()

    /**
     * Assigned in onViewCreated, so row clicks and onDestroyView depend on that call having run
     * first.
     */
    private lateinit var presenter: ShopPageContract.Presenter

    private lateinit var recyclerView: RecyclerView
    private lateinit var loading: View
    private var tabType: String? = null
    private lateinit var alertDialogBuilder: AlertDialogBuilder

    private fun bindViews(view: View) {
        // The !! makes a layout without these ids fail here instead of at first use.
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)!!
        loading = view.findViewById<View>(R.id.loading)!!
    }

    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recyclerView.setHasFixedSize(true)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, null, false, true))
    }

    override fun hideListLoading() {
        loading.visibility = View.GONE
    }

    override fun hideLoading() {
        FragmentUtils.showLoadingDialog(this, false)

    }

    fun createProductItem(product: Product): RecyclerViewItem<*> {
        // The row's click callback forwards its argument straight to the presenter as a purchase.
        return ShopProductViewItem(product) { presenter.purchaseProduct(it) }
    }

    /**
     * The view counts as active only while the fragment is added to an activity.
     */
    override fun isActive() = isAdded

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A Bundle present but lacking the key leaves tabType null without throwing.
        tabType = (arguments ?: throw IllegalArgumentException("tabType is mandatory")).getString(ARG_TAB_TYPE)
        alertDialogBuilder = AlertDialogBuilder(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_shop_page, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is released before the adapter is detached from the old RecyclerView.
        presenter.onViewReleased()
        recyclerView.adapter = null
    }

    override fun onPause() {
        super.onPause()
        productAdapter.onPauseGacha()
    }

    override fun onResume() {
        super.onResume()
        productAdapter.onResumeGacha()
        // The gacha is refreshed on every resume, and also in setMenuVisibility when the fragment
        // becomes visible.
        productAdapter.updateGacha()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupRecyclerView()
        presenter = ShopPageInstanceProvider.provide(this, tabType, context)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // Becoming hidden triggers nothing; only the visible case refreshes the gacha.
        if (menuVisible) {
            productAdapter.updateGacha()

        }
    }

    override fun showListLoading() {
        loading.visibility = View.VISIBLE

    }

    override fun showLoading() {
        FragmentUtils.showLoadingDialog(this, true)
    }

    /**
     * The list is rebuilt on every call. For example, three products give four rows, with the
     * gacha at position 0, and an empty list leaves only the gacha row.
     */
    override fun showProducts(products: List<Product>) {
        productAdapter.clearContent()
        productAdapter.addItem(gachaViewItem)
        products.map { createProductItem(it) }.forEach {
            productAdapter.addItem(it)
        }
        // The adapter is attached only here, so the list stays empty until the first showProducts
        // call.
        recyclerView.adapter = productAdapter
    }

    override fun showPurchaseErrorMessage() {
        Toast.makeText(activity, getString(R.string.error_purchase), Toast.LENGTH_SHORT).show()
    }

    override fun showPurchaseSuccessMessage() {
        showPurchaseSuccessDialog(requireContext())
    }

    override fun showPurchaseVerificationErrorMessage() {
        Toast.makeText(activity, getString(R.string.purchase_verification_error), Toast.LENGTH_SHORT).show()
    }

    /**
     * The builder is created once in onCreate and reused for each dialog shown.
     */
    override fun showUnsupportedDialog() {
        alertDialogBuilder.withTitle(getString(R.string.shop))
            .withMessage(getString(R.string.error_account_purchase))
            .withPositiveButton(getString(R.string.accept))
            .create()
            .show()
    }
}
