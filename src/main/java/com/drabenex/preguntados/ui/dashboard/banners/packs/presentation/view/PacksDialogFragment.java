/*
 * Shows a dialog that offers one pack. newInstance stores the product id and image URL in the
 * arguments, onCreate builds the presenter through BuyPackFactory, and onViewCreated binds the
 * views, attaches the click handlers and tells the presenter the view is ready. The presenter then
 * calls the View methods to set the price, load the image with Glide, close the dialog, or show
 * toasts and accept dialogs for purchase results.
 */
package com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.view;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.drabenex.preguntados.R;
import com.drabenex.preguntados.ui.dashboard.banners.packs.infrastructure.BuyPackFactory;
import com.drabenex.preguntados.ui.dashboard.banners.packs.presentation.BuyPackContract;
import com.drabenex.preguntados.ui.dialog.DialogFragmentUtils;
import com.drabenex.preguntados.ui.dialog.PreguntadosBaseDialogFragment;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;
import com.drabenex.tools.widgetv2.CustomFontButton;

public class PacksDialogFragment extends PreguntadosBaseDialogFragment
        implements BuyPackContract.View {

    /**
     * Argument keys: newInstance writes both, and the getters read them back and throw if either
     * is absent.
     */
    private static final String PACK_PRODUCT_ID = "pack_product_id";
    private static final String PACK_IMAGE_RESOURCE = "pack_image_resource";

    private View closeButton;
    private CustomFontButton buyButton;
    private BuyPackContract.Presenter presenter;
    private ImageView backgroundImage;
    /**
     * Package-private, unlike the other views; it is made visible before each Glide load.
     */
    ProgressBar loadingView;

    private void setClickListeners() {
        closeButton.setOnClickListener(view -> presenter.onCloseButtonClicked());
        buyButton.setOnClickListener(view -> presenter.onBuyProductClicked());
    }

    /**
     * Runs in onCreate and needs the product id argument, so a fragment created without
     * newInstance makes getProductId throw here.
     */
    private void createPresenter() {
        presenter = BuyPackFactory.INSTANCE.createBuyPackPresenter(getContext(),
                this,
                getProductId());
    }

    /**
     * A new listener is created for each load, and it holds a reference to this fragment.
     */
    private RequestListener<Drawable> createImageListener() {
        return new PackImageRequestListener(this);
    }

    public static PacksDialogFragment newInstance(String productId, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString(PACK_PRODUCT_ID, productId);
        bundle.putString(PACK_IMAGE_RESOURCE, imageUrl);
        PacksDialogFragment fragment = new PacksDialogFragment();
        // Both keys are always stored, even when a value is null, because a Bundle keeps the key;
        // in that case the getters return null instead of throwing.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override public void closeView() {
        dismiss();
    }

    public String getImageUrl() {
        Bundle bundle = getArguments();
        // Missing arguments and a missing key both throw IllegalArgumentException; a key stored
        // with a null value passes this check and returns null.
        if (bundle != null && bundle.containsKey(PACK_IMAGE_RESOURCE)) {
            return bundle.getString(PACK_IMAGE_RESOURCE);
        } else {
            throw new IllegalArgumentException();
        }
    }

    public String getProductId() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(PACK_PRODUCT_ID)) {
            return bundle.getString(PACK_PRODUCT_ID);
        } else {
            throw new IllegalArgumentException();
        }
    }

    /**
     * True only while the fragment is added to its activity.
     */
    public boolean isActive() {
        return isAdded();
    }

    @Override public void loadImage() {
        // The spinner is shown before the request starts; nothing in this class hides it again,
        // and the request listener is given this fragment.
        loadingView.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(getImageUrl())
                .listener(createImageListener())
                .into(backgroundImage);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onViewCreated calls onViewReady, so it is created here
        // and not along with the views.
        createPresenter();
    }

    @Override public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buy_product, container, false);
    }

    @Override public void onResume() {
        super.onResume();
        // Applied again on every resume, not only the first.
        DialogFragmentUtils.adjustSizeToWindow(this);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are bound before the listeners are attached and before onViewReady, because both
        // use these fields.
        bindViews(view);
        setClickListeners();

        presenter.onViewReady();
    }

    @Override public void showPrice(String price) {
        buyButton.setText(price);
    }

    @Override public void showPurchaseErrorMessage() {
        Toast.makeText(getActivity(), getString(R.string.error_purchase), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showPurchaseVerificationErrorMessage() {
        Toast.makeText(getActivity(), getString(R.string.purchase_verification_error), Toast.LENGTH_SHORT).show();
    }

    @Override public void showSuccessfulPurchase() {
        showSuccessfulPurchaseMessage();
    }

    /**
     * Shown through getFragmentManager, the manager that holds this dialog, so the success dialog
     * is not a child of this one and is not removed with its children.
     */
    public void showSuccessfulPurchaseMessage() {
        AcceptDialogFragment.newFragment(getString(R.string.purchase_success_title), getString(R.string.purchase_success),
                getString(R.string.ok),
                null).show(getFragmentManager(), "purchase_success_dialog");
    }

    @Override public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    /**
     * Unlike the success dialog, this one is placed on the child fragment manager under the tag
     * unsupported_dialog.
     */
    @Override public void showUnsupportedDialog() {
        AcceptDialogFragment.newFragment(getString(R.string.shop),
                getString(R.string.error_account_purchase),
                getString(R.string.accept),
                null).show(getChildFragmentManager(), "unsupported_dialog");
    }

    /**
     * Every id must exist in the inflated layout; a missing one leaves its field null, and the
     * next listener or display call on it fails.
     */
    private void bindViews(View view) {
        closeButton = view.findViewById(com.drabenex.preguntados.pro.R.id.buy_product_close_button);
        buyButton = view.findViewById(com.drabenex.preguntados.pro.R.id.buy_product_button);
        backgroundImage = view.findViewById(com.drabenex.preguntados.pro.R.id.buy_product_image_bg);
        loadingView = view.findViewById(com.drabenex.preguntados.pro.R.id.loading_buy_product);
    }
}
