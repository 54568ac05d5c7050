/*
 * Declares no members, so MediationManager$AdMediationConfig compares managers by identity.
 */
package com.drabenex.adsinterface.mediation;

public class MediationManager {
}
