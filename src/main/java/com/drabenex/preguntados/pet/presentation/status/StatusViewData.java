/*
 * Six presentation statuses that map one to one onto the domain StatusType. Companion.from
 * converts a StatusType into this enum, and toStatusType converts back, so a round trip returns
 * the same constant. The static from delegates to the Companion so that Java callers can write
 * StatusViewData.from. Both conversions throw NoWhenBranchMatchedException for a value without a
 * case.
 */
package com.drabenex.preguntados.pet.presentation.status;

import com.drabenex.preguntados.pet.core.domain.StatusType;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum StatusViewData {
    HAPPY,
    HUNGRY,
    STARVING,
    GONE,
    COMING,
    ARRIVED;

    /**
     * Built through the marker constructor, which ignores its null argument.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static entry point for Java callers; the work happens in Companion.from.
     */
    public static final StatusViewData from(StatusType type) {
        return Companion.from(type);
    }

    /**
     * Example: HUNGRY gives StatusType.HUNGRY, and from(StatusType.HUNGRY) gives HUNGRY again.
     */
    public final StatusType toStatusType() {
        StatusType type;
        switch(this) {
            case HAPPY:
                type = StatusType.HAPPY;
                break;
            case HUNGRY:
                type = StatusType.HUNGRY;
                break;
            case STARVING:
                type = StatusType.STARVING;
                break;
            case GONE:
                type = StatusType.GONE;
                break;
            case COMING:
                type = StatusType.COMING;
                break;
            case ARRIVED:
                type = StatusType.ARRIVED;
                break;
            // Each of the six constants has a case, so this throw is not reached for this enum's
            // own values.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return type;
    }

    public static final class Companion {
        public final StatusViewData from(StatusType statusType) {
            // A null statusType fails this Kotlin parameter check before the switch.
            Intrinsics.checkParameterIsNotNull(statusType, "statusType");
            StatusViewData data;
            switch(statusType) {
                case HAPPY:
                    data = StatusViewData.HAPPY;
                    break;
                case HUNGRY:
                    data = StatusViewData.HUNGRY;
                    break;
                case STARVING:
                    data = StatusViewData.STARVING;
                    break;
                case GONE:
                    data = StatusViewData.GONE;
                    break;
                case COMING:
                    data = StatusViewData.COMING;
                    break;
                case ARRIVED:
                    data = StatusViewData.ARRIVED;
                    break;
                default:
                    // Reached only by a StatusType constant that has no case above.
                    throw new NoWhenBranchMatchedException();
            }
            return data;
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
