/*
 * Immutable event carrying one GachaEventType. Instances are created only through the Companion
 * factory methods, and receivers check which kind it is through the isFrom predicates.
 */
package com.drabenex.preguntados.gacha.card;

public final class GachaEvent {

    public static final Companion Companion = new Companion();
    /**
     * Never null when built through Companion, since each factory passes a constant.
     */
    private final GachaEventType type;

    /**
     * Each predicate compares by identity, which is exact for enum constants; exactly one of the
     * four is true for any event.
     */
    public final boolean isFromClosedDescriptionDialog() {
        return type == GachaEventType.CLOSE_DESCRIPTION_DIALOG;
    }

    public final boolean isFromDisableCollectWithVideo() {
        return type == GachaEventType.DISABLE_COLLECT_WITH_VIDEO;
    }

    public final boolean isFromEnableCollectWithVideo() {
        return type == GachaEventType.ENABLE_COLLECT_WITH_VIDEO;
    }

    public final boolean isFromHideCollectWithVideo() {
        return type == GachaEventType.HIDE_COLLECT_WITH_VIDEO;
    }

    /**
     * Private, so the shared Companion instance is the only way to obtain an event.
     */
    private GachaEvent(GachaEventType type) {
        this.type = type;
    }

    public static final class Companion {
        private Companion() {
        }

        public final GachaEvent forHideCollectWithVideo() {
            return new GachaEvent(GachaEventType.HIDE_COLLECT_WITH_VIDEO);
        }

        public final GachaEvent forEnableCollectWithVideo() {
            return new GachaEvent(GachaEventType.ENABLE_COLLECT_WITH_VIDEO);
        }

        public final GachaEvent forDisableCollectWithVideo() {
            return new GachaEvent(GachaEventType.DISABLE_COLLECT_WITH_VIDEO);
        }

        public final GachaEvent forCloseDescriptionDialog() {
            return new GachaEvent(GachaEventType.CLOSE_DESCRIPTION_DIALOG);
        }
    }

    public enum GachaEventType {
        CLOSE_DESCRIPTION_DIALOG, ENABLE_COLLECT_WITH_VIDEO, DISABLE_COLLECT_WITH_VIDEO, HIDE_COLLECT_WITH_VIDEO;

    }

}
