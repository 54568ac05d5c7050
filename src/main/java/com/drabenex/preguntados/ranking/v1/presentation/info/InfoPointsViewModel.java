/*
 * Builds the list of FeatureDetail rows for the info dialog and publishes it through a LiveData.
 * updateFeatureDetails asks findSupportedEvents for the events and maps each through
 * featureDetailMapper. It keeps only the non-null results, in their original order, and posts the
 * resulting list.
 */
package com.drabenex.preguntados.ranking.v1.presentation.info;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ranking.v1.core.action.FindSupportedEvents;
import com.drabenex.preguntados.ranking.v1.core.domain.event.RankingPointsEvent;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InfoPointsViewModel extends ViewModel {
    private final FeatureDetailMapper featureDetailMapper;
    private final MutableLiveData<List<FeatureDetail>> featureDetails;
    private final FindSupportedEvents findSupportedEvents;

    public InfoPointsViewModel(FindSupportedEvents findSupportedEvents, FeatureDetailMapper featureDetailMapper)
    {
        super();
        Intrinsics.checkParameterIsNotNull(findSupportedEvents, "findSupportedEvents");
        Intrinsics.checkParameterIsNotNull(featureDetailMapper, "featureDetailMapper");
        this.findSupportedEvents = findSupportedEvents;
        this.featureDetailMapper = featureDetailMapper;
        // Starts with no value, so observers receive nothing until the first post.
        this.featureDetails = new MutableLiveData<>();

    }

    public final MutableLiveData<List<FeatureDetail>> getFeatureDetails() {
        return this.featureDetails;
    }

    public final void updateFeatureDetails(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Iterable iterable = this.findSupportedEvents.invoke();
        Collection destination = new ArrayList();
        for (Object element : iterable) {
            FeatureDetail detail = featureDetailMapper.mapToFeatureDetail(context, (RankingPointsEvent) element);
            if (detail != null) {
            destination.add(detail);}
        }
        // postValue hands the value to the main thread, so this can be called from any thread. If
        // it runs twice before delivery, observers receive only the last list.
        this.featureDetails.postValue((List) destination);
    }
}
