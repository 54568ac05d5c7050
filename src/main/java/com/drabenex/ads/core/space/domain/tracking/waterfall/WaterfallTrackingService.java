/*
 * Turns one WaterfallResult into a flat map of tracking properties. The result supplies failed
 * networks in order, an optional success network and unused networks. Tried networks are the
 * failures followed by the success, and all networks are the tried ones followed by the unused
 * ones. Every list property and both positions derive from these two sequences. Nothing is cached,
 * so each getter rebuilds its lists from the result on every call, and trackProperties is the only
 * public entry point.
 */
package com.drabenex.ads.core.space.domain.tracking.waterfall;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WaterfallTrackingService {

    /**
     * This is the only state the service holds; every getter reads from it rather than storing
     * derived lists.
     */
    private final WaterfallResult result;

    public WaterfallTrackingService(WaterfallResult result) {
        Intrinsics.checkParameterIsNotNull(result, "result");
        this.result = result;
    }

    /**
     * The order matters for waterfall_raw: failures, then the success if any, then the unused
     * networks.
     */
    private final List<WaterfallNetwork> getAllNetworks() {
        return CollectionsKt.plus(getTriedNetworks(), this.result.getUnused());
    }

    /**
     * Produces one entry per failure, in failure order, so it lines up index by index with the
     * failure part of waterfall and with waterfall_network_error.
     */
    private final List<String> getErrorNames() {
        Iterable failures = this.result.getFailures();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(failures, 10));
        Iterator iterator = failures.iterator();
        while (iterator.hasNext()) {
            WaterfallError error = ((WaterfallNetwork) iterator.next()).getError();
            WaterfallErrorName name;
            String value;
            // Any missing link (no error, no error name or no string value) yields the placeholder
            // "-", so the list never holds null and its length always equals the failure count.
            if (error == null || (name = error.getName()) == null || (value = name.getValue()) == null) {
                value = "-";
            }
            arrayList.add(value);
        }
        return arrayList;
    }

    /**
     * Builds one code per failure from the adapter name plus whichever of the network code and the
     * network error name exist, joined by underscores.
     */
    private final List<String> getNetworkErrors() {
        Iterable failures = this.result.getFailures();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(failures, 10));
        Iterator iterator = failures.iterator();
        while (iterator.hasNext()) {
            WaterfallNetwork waterfallNetwork = (WaterfallNetwork) iterator.next();
            String adapterName = waterfallNetwork.getAdapterName();
            WaterfallError error = waterfallNetwork.getError();
            String networkErrorName = null;
            Integer networkCode = error != null ? error.getNetworkCode() : null;
            WaterfallError error2 = waterfallNetwork.getError();
            if (error2 != null) {
                networkErrorName = error2.getNetworkErrorName();
            }
            String networkError = "-";
            // For example, adapter "x" with code 3 and name "fail" gives "x_3_fail". Code only
            // gives "x_3", name only gives "x_fail", and neither, or no error at all, leaves "-".
            if (networkCode != null && networkErrorName != null) {
                networkError = adapterName + "_" + networkCode + "_" + networkErrorName;
            } else if (networkCode != null) {
                networkError = adapterName + "_" + networkCode;
            } else if (networkErrorName != null) {
                networkError = adapterName + "_" + networkErrorName;
            }
            arrayList.add(networkError);
        }
        return arrayList;
    }

    /**
     * Counts the tried networks whose name equals the given network's name, including the success
     * itself, so for the success network the result is at least 1.
     */
    private final int countSameName(WaterfallNetwork network) {
        Iterable waterfallNames = getWaterfallNames();
        ArrayList arrayList = new ArrayList();
        for (Object waterfallName : waterfallNames) {
            if (Intrinsics.areEqual((String) waterfallName, network.getName())) {
                arrayList.add(waterfallName);
            }
        }
        return arrayList.size();
    }

    private final WaterfallNetwork getSuccessNetwork() {
        return this.result.getSuccess();
    }

    /**
     * Gives the one-based position of the success in the tried list; with three failures it is 4.
     * It is null when nothing succeeded, which leaves the key out of the map.
     */
    private final Integer getWaterfallPosition() {
        if (getSuccessNetwork() != null) {
            return getTriedNetworks().size();
        }
        return null;
    }

    /**
     * For example, failures A, B, A and success A give tried names A, B, A, A, so this is 3 while
     * waterfall_position is 4.
     */
    private final Integer getNetworkPosition() {
        WaterfallNetwork successNetwork = getSuccessNetwork();
        return successNetwork != null ? countSameName(successNetwork) : null;
    }

    private final List<String> getNetworkNames() {
        Iterable allNetworks = getAllNetworks();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(allNetworks, 10));
        Iterator iterator = allNetworks.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((WaterfallNetwork) iterator.next()).getName());
        }
        return arrayList;
    }

    /**
     * Copies the failures into a new mutable list before appending the success, so the result's
     * own failure list is not modified.
     */
    private final List<WaterfallNetwork> getTriedNetworks() {
        List list = CollectionsKt.toMutableList(this.result.getFailures());
        WaterfallNetwork successNetwork = getSuccessNetwork();
        if (successNetwork != null) {
            list.add(successNetwork);
        }
        return list;
    }

    private final List<Double> getLatencies() {
        Iterable triedNetworks = getTriedNetworks();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(triedNetworks, 10));
        Iterator iterator = triedNetworks.iterator();
        while (iterator.hasNext()) {
            arrayList.add(Double.valueOf(((WaterfallNetwork) iterator.next()).getLatency()));
        }
        return arrayList;
    }

    private final List<String> getWaterfallNames() {
        Iterable triedNetworks = getTriedNetworks();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(triedNetworks, 10));
        Iterator iterator = triedNetworks.iterator();
        while (iterator.hasNext()) {
            arrayList.add(((WaterfallNetwork) iterator.next()).getName());
        }
        return arrayList;
    }

    /**
     * Keys keep a fixed insertion order through the LinkedHashMap. The list keys and latency are
     * always present, even with no attempts, in which case latency is 0.0. The position, network
     * latency, network and network_raw keys appear only when a success exists.
     */
    public final Map<String, Object> trackProperties() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall", getWaterfallNames());
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_raw", getNetworkNames());
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_latency", getLatencies());
        // Sums the tried latencies in double precision, then narrows the total to float; for
        // example, 0.5 and 1.25 give 1.75.
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "latency", Float.valueOf((float) CollectionsKt.sumOfDouble(getLatencies())));
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_position", getWaterfallPosition());
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_network_position", getNetworkPosition());
        WaterfallNetwork successNetwork = getSuccessNetwork();
        // A null ecpm on the success network, like having no success at all, leaves estimated_ecpm
        // out rather than storing null.
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "estimated_ecpm", successNetwork != null ? successNetwork.getEcpm() : null);
        WaterfallNetwork successNetwork2 = getSuccessNetwork();
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_network_latency", successNetwork2 != null ? Float.valueOf((float) successNetwork2.getLatency()) : null);
        WaterfallNetwork successNetwork3 = getSuccessNetwork();
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "network", successNetwork3 != null ? successNetwork3.getName() : null);
        WaterfallNetwork successNetwork4 = getSuccessNetwork();
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "network_raw", successNetwork4 != null ? successNetwork4.getClassname() : null);
        // Both error lists cover failures only; an error attached to the success network is not
        // reported.
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_mediation_error", getErrorNames());
        WaterfallTrackingServiceKt.putIfNotNull(linkedHashMap, "waterfall_network_error", getNetworkErrors());
        return linkedHashMap;
    }
}
