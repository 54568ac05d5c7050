/*
 * Builds the list shown by the info dialog. updateFeatureDetails fetches the supported events and
 * the available features, keeps only events whose gating feature is available, maps each remaining
 * event to a FeatureDetail, drops the ones the mapper cannot describe, and posts the result to
 * featureDetails. Nothing is cached between calls, so every call recomputes the list from both
 * actions and observers receive each new list.
 */
package com.drabenex.preguntados.ranking.v2.presentation.info;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.drabenex.preguntados.ranking.v2.core.action.FindSupportedEvents;
import com.drabenex.preguntados.ranking.v2.core.action.GetAvailableFeatures;
import com.drabenex.preguntados.ranking.v2.core.domain.event.Events;
import com.drabenex.preguntados.ranking.v2.core.domain.event.RankingPointsEvent;
import com.drabenex.preguntados.ranking.common.core.domain.features.Feature;
import com.drabenex.preguntados.ranking.common.core.domain.features.FeatureName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class InfoPointsViewModel extends ViewModel {

    private final FindSupportedEvents findSupportedEvents;

    private final GetAvailableFeatures getAvailableFeatures;

    /**
     * Written with postValue rather than setValue, so updateFeatureDetails may run off the main
     * thread; observers still receive the value on the main thread.
     */
    private final MutableLiveData<List<FeatureDetail>> featureDetails;
    private final FeatureDetailMapper featureDetailMapper;

    public InfoPointsViewModel(FindSupportedEvents findSupportedEvents,
            GetAvailableFeatures getAvailableFeatures,
            FeatureDetailMapper featureDetailMapper) {
        this.findSupportedEvents = findSupportedEvents;
        this.getAvailableFeatures = getAvailableFeatures;
        this.featureDetailMapper = featureDetailMapper;
        featureDetails = new MutableLiveData<>();
    }

    // Keeps events whose feature is available; events without a gated feature are always kept
    private final List<RankingPointsEvent>
    filterEventsByFeatures(List<RankingPointsEvent> events, List<Feature> features) {
        // Membership is tested with List.contains, which relies on equals against a freshly built
        // Feature carrying the matching FeatureName. Example: events [CLASSIC_GAME_WON,
        // SURVIVAL_GAME_WON] with features [MISSIONS] keep only CLASSIC_GAME_WON, and the input
        // order is preserved.
        Collection<RankingPointsEvent> destination = new ArrayList<>();
        Iterator<RankingPointsEvent> iterator = events.iterator();

        while (iterator.hasNext()) {
            RankingPointsEvent element = iterator.next();
            String name = element.getName();
            boolean isVisible;

            if (name.equals(Events.DAILY_QUESTION_ANSWER.name())) {
                isVisible = features.contains(new Feature(FeatureName.DAILY_QUESTION));
            } else if (name.equals(Events.MISSION_TASK_COMPLETED.name())) {
                isVisible = features.contains(new Feature(FeatureName.MISSIONS));
            } else if (name.equals(Events.SURVIVAL_GAME_WON.name())) {
                isVisible = features.contains(new Feature(FeatureName.SURVIVAL));
            } else if (name.equals(Events.TRIVIATHON_MISSION_COMPLETED.name())) {
                isVisible = features.contains(new Feature(FeatureName.TRIVIATHON));
            } else if (name.equals(Events.TOPIC_CATEGORY_COMPLETED.name())) {
                isVisible = features.contains(new Feature(FeatureName.TOPICS));
            } else if (name.equals(Events.ELRERIO_GAME_WON.name())) {
                isVisible = features.contains(new Feature(FeatureName.PIC_DUEL));
            } else if (name.equals(Events.TUG_OF_WAR_GAME_WON.name())) {
                isVisible = features.contains(new Feature(FeatureName.TUG_OF_WAR));
            } else {
                isVisible = true;
            }

            if (isVisible) {
                destination.add(element);
            }
        }
        return (List<RankingPointsEvent>) destination;
    }

    public final MutableLiveData<List<FeatureDetail>> getFeatureDetails() {
        return featureDetails;
    }

    public final void updateFeatureDetails(Context context) {
        // Both actions run on every call, so a later call picks up any change in supported events
        // or available features.
        List<RankingPointsEvent>
                supportedEvents = findSupportedEvents.invoke();
        List<Feature>
                availableFeatures = getAvailableFeatures.invoke();
        Iterable<RankingPointsEvent> filteredEvents =
                filterEventsByFeatures(supportedEvents, availableFeatures);
        Collection<FeatureDetail> details = new ArrayList<>();

        Iterator<RankingPointsEvent> iterator = filteredEvents.iterator();
        while (iterator.hasNext()) {
            RankingPointsEvent it = iterator.next();
            FeatureDetail featureDetail = featureDetailMapper.mapToFeatureDetail(context, it);
            // Null means the mapper's table has no entry for this event name, so that event is
            // left out even though it passed the feature filter.
            if (featureDetail != null) {
                details.add(featureDetail);
            }
        }

        ((MutableLiveData) featureDetails).postValue(details);
    }
}
