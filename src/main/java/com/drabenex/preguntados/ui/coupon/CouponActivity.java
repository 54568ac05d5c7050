/*
 * Screen for redeeming a coupon code: it shows the base coupon fragment, prefilled from an
 * intent's "code" extra when present, sends entered codes to the data source on a background task
 * and answers with dialogs. A successful response picks its dialog from the server's response
 * type, while API errors show an invalid-coupon dialog. Dialogs for a valid or series-completed
 * code carry a "complete" flag in their bundle; accepting such a dialog marks the dashboard for
 * update and closes the screen. Intent handling sets couponCode before the base class creates the
 * fragment.
 */
package com.drabenex.preguntados.ui.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.ActionBar;

import com.drabenex.gamescommon.coupon.BaseCouponActivity;
import com.drabenex.gamescommon.coupon.BaseCouponFragment;
import com.drabenex.preguntados.datasource.DataSourceProvider;
import com.drabenex.preguntados.datasource.PreguntadosDataSource;
import com.drabenex.preguntados.datasource.dto.CodeDTO;
import com.drabenex.preguntados.datasource.dto.CouponDTO;
import com.drabenex.preguntados.datasource.dto.enums.CouponResponse;
import com.drabenex.preguntados.pro.R;
import com.drabenex.tools.api.exception.BaseAPIException;
import com.drabenex.tools.taskv2.AuthDialogErrorManagedAsyncTask;
import com.drabenex.tools.widget.dialog.AcceptDialogFragment;

import java.util.Locale;

public class CouponActivity extends BaseCouponActivity implements AcceptDialogFragment.IDialogOnAcceptListener {

    /**
     * Set first thing in onCreate; both the background request and onAccept rely on it being
     * non-null.
     */
    protected PreguntadosDataSource dataSource;

    /**
     * Stays null when no intent carried the "code" extra, and keeps its old value when a new
     * intent lacks the extra.
     */
    private String couponCode;

    public static Intent getIntent(Context context) {
        return new Intent(context, CouponActivity.class);
    }

    @Override
    public Fragment createMainFragment() {
        return BaseCouponFragment.newInstance(couponCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        dataSource = DataSourceProvider.getInstance(this);

        // The intent is read before super.onCreate, so couponCode is already set when the base
        // class runs and createMainFragment reads it.
        handleIntent(getIntent());

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // couponCode is updated before the base class handles the new intent.
        handleIntent(intent);

        super.onNewIntent(intent);
    }

    private void handleIntent(Intent intent) {
        Bundle data = intent.getExtras();
        // A present key mapped to null or to a non-string value still overwrites couponCode with
        // null.
        if (data != null && data.containsKey("code")) {
            couponCode = data.getString("code");
        }
    }

    @Override
    public void configureActionBar(ActionBar actionBar) {
        super.configureActionBar(actionBar);

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
    }

    @Override
    public void sendCode(String code) {
        requestCoupon(code);
    }

    /**
     * Runs the request off the main thread with a loading message; the task executes with this
     * activity, which onSuccess and onError receive as their context.
     */
    private void requestCoupon(final String code) {
        new AuthDialogErrorManagedAsyncTask<FragmentActivity, CouponDTO>(getString(R.string.loading)) {

            @Override
            public CouponDTO doInBackground() throws Exception {
                return sendCoupon();
            }

            public CouponDTO sendCoupon() {
                CodeDTO dto = new CodeDTO();
                dto.setToken(code);
                return dataSource.sendCoupon(dto);
            }

            @Override
            public void onSuccess(FragmentActivity context, CouponDTO dto) {
                super.onSuccess(context, dto);

                // A null result shows no dialog beyond whatever the base onSuccess does.
                if (dto != null) {
                    showResult(dto);
                }
            }

            @Override
            public void onError(FragmentActivity context, Exception e) {
                // For API errors the invalid-coupon dialog is shown and the task's own error
                // display is switched off before super.onError runs; other exceptions are left to
                // the base class alone.
                if (e instanceof BaseAPIException) {
                    CouponActivity.this.showError(((BaseAPIException) e).getCode());
                    setShowError(false);
                }

                super.onError(context, e);
            }
        }.execute(this);
    }

    /**
     * Shows the invalid coupon dialog for a code that the server refused.
     */
    private void showError(int code) {
        AcceptDialogFragment.newFragment(getString(R.string.invalid_coupon), getString(R.string.enter_coupon_again),
                getString(R.string.accept), null).show(getSupportFragmentManager(), "error_code");
    }

    private void showResult(CouponDTO result) {
        CouponResponse codeResponse = result.getCodeResponse();
        Bundle bundle = new Bundle();
        // A null response type shows nothing, and an enum value without a case leaves fragment
        // null, so nothing is shown either.
        if (codeResponse != null) {
            AcceptDialogFragment fragment = null;
            switch (result.getCodeResponse()) {
                case CODE_VALID:
                    // The "complete" flag travels with the dialog and is read back in onAccept to
                    // update the dashboard and finish.
                    bundle.putBoolean("complete", true);
                    fragment = AcceptDialogFragment.newFragment(getString(R.string.congrats),
                            buildRewardMessage(result, false),
                            getString(R.string.accept),
                            bundle);
                    break;
                case CODE_WITHOUT_PRIZE:
                    fragment = AcceptDialogFragment.newFragment(getString(R.string.thanks_for_participating),
                            getString(R.string.coupon_no_prize) + " " + getString(R.string.get_more_coupons),
                            getString(R.string.accept), null);
                    break;
                // Code accepted but the series is still open; no bundle is passed, so accepting
                // leaves the screen open.
                case CODE_VALID_IN_PROGRESS:
                    fragment = AcceptDialogFragment.newFragment(getString(R.string.congrats),
                            buildSeriesMessage(result),
                            getString(R.string.accept), null);
                    break;
                case CODE_VALID_SERIAL_COMPLETED:
                    bundle.putBoolean("complete", true);
                    fragment = AcceptDialogFragment.newFragment(getString(R.string.congrats),
                            buildRewardMessage(result, true),
                            getString(R.string.accept),
                            bundle);
                    break;
            }

            if (fragment != null) {
                fragment.show(getSupportFragmentManager(), "case_success");
            }
        }
    }

    private String buildSeriesMessage(CouponDTO result) {
        // Above 1 the current count is passed as a format argument before the owner; at 1 or less
        // only the owner is passed. Example: current 2, total 5 gives the two-coupon deal text
        // followed by a prize text with 5 − 2 = 3.
        String couponDeal = (result.getCurrentSeriatedCode() > 1 ?
                getResources().getQuantityString(R.plurals.x_coupons_deal, result.getCurrentSeriatedCode(),
                        result.getCurrentSeriatedCode(),
                        result.getOwner()) :
                getResources().getQuantityString(R.plurals.x_coupons_deal, result.getCurrentSeriatedCode(),
                        result.getOwner())) + " ";
        String walletCount = getString(R.string.x_receive_prize, (result.getTotalSeriatedCode() - result.getCurrentSeriatedCode()));
        return couponDeal + walletCount;
    }

    private String buildRewardMessage(CouponDTO result, boolean completedDeal) {
        // Without a reward type the congrats dialog gets an empty body.
        if (result.getRewardType() == null) {
            return "";
        }

        String reward = "";
        switch (result.getRewardType()) {
            case LIVES_LIMIT:
                reward = getString(R.string.extension_lives_limit).toLowerCase(Locale.getDefault());
                break;
            case LIVES:
                reward = formatQuantity(result.getRewardQuantity(), getString(R.string.life_plural), getString(R.string.life));
                break;
            case COINS:
                reward = formatQuantity(result.getRewardQuantity(), getString(R.string.coin_plural), getString(R.string.coin));
                break;
            case EXTRA_SHOTS:
                reward = formatQuantity(result.getRewardQuantity(), getString(R.string.spins_plural), getString(R.string.spins));
                break;
            case UNLIMITED_LIVES:
                reward = getString(R.string.endless_lives).toLowerCase(Locale.getDefault());
                break;
        }
        // A completed series also reports the total number of codes; a single valid code reports
        // only the reward and owner.
        if (completedDeal) {
            return getString(R.string.received_x_coupons, reward.toLowerCase(Locale.getDefault()),
                    result.getTotalSeriatedCode(),
                    result.getOwner());
        } else {
            return getString(R.string.received_x_deal, reward.toLowerCase(Locale.getDefault()),
                    result.getOwner());
        }
    }

    /**
     * Example: qty 1 gives "1 " plus the singular word; 0, 3 or negative values use the plural, so
     * 3 gives "3 " plus the plural word.
     */
    private String formatQuantity(int qty, String plural, String single) {
        return qty + ((qty == 1) ? " " + single : " " + plural);

    }

    @Override
    public void onAccept(Bundle data) {
        // The null check covers dialogs built without a bundle; only the valid and
        // series-completed dialogs set the flag, so others leave the activity open.
        if (data != null && data.getBoolean("complete", false)) {
            dataSource.setUpdateDashboard();

            finish();
        }
    }
}
