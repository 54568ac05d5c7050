/*
 * Concrete coupon fragment that wires its views at runtime. onCreate reads the "mCode" argument
 * into code and registers this fragment with its own view-change notifier. After the base class
 * binds codeField, onViewCreated fires that notifier, so onViewChanged attaches the send and scan
 * click listeners and fills the code field. The inflated view stays in contentView_ for lookups
 * until onDestroyView clears it.
 */
package com.drabenex.gamescommon.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabenex.gamescommon.R;
import com.drabenex.gamescommon.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class BaseCouponFragment_
    extends BaseCouponFragment
    implements HasViews, OnViewChangedListener
{
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;
    public final static String M_CODE_ARG = "mCode";

    public<T extends View> T internalFindViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no view, so every lookup returns
        // null.
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's view is used if it returns one; otherwise the coupon layout is
        // inflated.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.coupon_fragment, container, false);
        }
        return contentView_;
    }

    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current only while the arguments are injected, so the
        // registration in injectArguments goes to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectArguments(Bundle savedInstanceState_) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        readArguments(savedInstanceState_);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base call must come first so that codeField is bound before the notification reaches
        // initCodeField.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static BaseCouponFragment_$FragmentBuilder_ builder() {
        return new BaseCouponFragment_$FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        View view_scan_qr_button = hasViews.internalFindViewById(R.id.scan_qr_button);
        View view_send_button = hasViews.internalFindViewById(R.id.send_button);
        // A layout without one of the buttons simply leaves that action unwired; initCodeField
        // still runs.
        if (view_send_button!= null) {
            view_send_button.setOnClickListener(new BaseCouponFragment_$1(this));
        }
        if (view_scan_qr_button!= null) {
            view_scan_qr_button.setOnClickListener(new BaseCouponFragment_$2(this));
        }
        initCodeField();
    }

    private void readArguments(Bundle savedInstanceState_) {
        Bundle args_ = getArguments();
        if (args_!= null) {
            // Without the key, code keeps its current value, which is null for a new fragment.
            if (args_.containsKey("mCode")) {
                code = args_.getString("mCode");
            }
        }
    }

}
