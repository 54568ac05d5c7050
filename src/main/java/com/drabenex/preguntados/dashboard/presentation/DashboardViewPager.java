/*
 * A CustomViewPager that stops intercepting touches whenever an A/B test service, created in the
 * constructor, reports events enabled; it also keeps a lazily created id-to-view cache.
 */
package com.drabenex.preguntados.dashboard.presentation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drabenex.preguntados.dashboard.infrastructure.ABTestService;
import com.drabenex.preguntados.dashboard.infrastructure.factory.ABTestServiceFactory;
import com.drabenex.preguntados.widgets.legacy.viewpager.CustomViewPager;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class DashboardViewPager extends CustomViewPager {
    private HashMap _$_findViewCache;
    private final ABTestService abTestService;

    /**
     * Returning false leaves the gesture with child views; the service is queried on every
     * intercepted event, not once.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.abTestService.areEventsEnabled()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * findViewById runs only on a cache miss; a null result is stored, but since get then returns
     * null it is looked up again.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(i, view);
        }
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public DashboardViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.abTestService = ABTestServiceFactory.Companion.create();
    }

    /**
     * Bit 2 of i marks the attribute set as omitted, so null is passed; the one-argument
     * constructor uses i = 2.
     */
    public DashboardViewPager(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker marker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public DashboardViewPager(Context context) {
        this(context, (AttributeSet) null, 2, (DefaultConstructorMarker) null);
    }
}
