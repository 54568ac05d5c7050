/*
 * Immutable event naming one of four gacha UI happenings: the description dialog closing, or
 * collect-with-video being enabled, disabled or hidden. The constructor is private, so events are
 * built only through the shared Companion instance, which has one factory per type. Receivers test
 * an event with the matching isFrom predicate, and each predicate is true for exactly one type.
 */
package com.drabenex.preguntados.ui.gacha.card;

public final class GachaEvent {

    public static final Companion Companion = new Companion();

    public enum GachaEventType {
        CLOSE_DESCRIPTION_DIALOG,
        ENABLE_COLLECT_WITH_VIDEO,
        DISABLE_COLLECT_WITH_VIDEO,
        HIDE_COLLECT_WITH_VIDEO
    }

    /**
     * Set once at construction; the Companion factories always pass a non-null type.
     */
    private final GachaEventType type;

    private GachaEvent(final GachaEventType type) {
        this.type = type;
    }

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

    public static final class Companion {
        private Companion() {
        }

        public final GachaEvent forCloseDescriptionDialog() {
            return new GachaEvent(GachaEventType.CLOSE_DESCRIPTION_DIALOG);
        }

        public final GachaEvent forDisableCollectWithVideo() {
            return new GachaEvent(GachaEventType.DISABLE_COLLECT_WITH_VIDEO);
        }

        public final GachaEvent forEnableCollectWithVideo() {
            return new GachaEvent(GachaEventType.ENABLE_COLLECT_WITH_VIDEO);
        }

        public final GachaEvent forHideCollectWithVideo() {
            return new GachaEvent(GachaEventType.HIDE_COLLECT_WITH_VIDEO);
        }
    }

}
