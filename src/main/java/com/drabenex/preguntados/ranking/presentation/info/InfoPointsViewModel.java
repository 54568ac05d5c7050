/*
 * Holds the list of FeatureDetail rows for the info dialog in a MutableLiveData.
 * updateFeatureDetails asks FindSupportedEvents for the events, maps each through
 * FeatureDetailMapper, keeps only the ones that map to a row, and posts the result. Observers such
 * as InfoPointsDialog receive it on the main thread.
 */
package com.drabenex.preguntados.ranking.presentation.info;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ranking.v1.core.action.FindSupportedEvents;
import com.drabenex.preguntados.ranking.v1.presentation.info.FeatureDetail;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InfoPointsViewModel extends ViewModel {

    private final FindSupportedEvents findSupportedEvents;
    private final FeatureDetailMapper featureDetailMapper;
    private final MutableLiveData<List<FeatureDetail>> featureDetails;

    public InfoPointsViewModel(FindSupportedEvents findSupportedEvents, FeatureDetailMapper featureDetailMapper) {
        Intrinsics.checkParameterIsNotNull(findSupportedEvents, "findSupportedEvents");
        Intrinsics.checkParameterIsNotNull(featureDetailMapper, "featureDetailMapper");
        this.findSupportedEvents = findSupportedEvents;
        this.featureDetailMapper = featureDetailMapper;
        this.featureDetails = new MutableLiveData<>();
    }

    public final MutableLiveData<List<FeatureDetail>> getFeatureDetails() {
        return this.featureDetails;
    }

    public final void updateFeatureDetails(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        FindSupportedEvents it = findSupportedEvents;
        Collection<FeatureDetail> destination = new ArrayList<>();
        // Rows keep the order of the events returned by FindSupportedEvents. The finished list is
        // sent with postValue, which can be called from any thread. If several posts happen before
        // delivery, observers only see the last one.
        Iterator iterator = it.invoke().iterator();

        while (iterator.hasNext()) {
            RankingPointsEvent event = (RankingPointsEvent) iterator.next();
            FeatureDetail detail = featureDetailMapper.mapToFeatureDetail(context, event);
            // Events the mapper does not know are skipped, so three events with one unknown name
            // give a list of two rows, and no known events give an empty list.
            if (detail != null) {
                destination.add(detail);
            }
        }

        ((MutableLiveData) this.featureDetails).postValue(destination);
    }
}
