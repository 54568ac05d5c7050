package com.drabenex.preguntados.model.inventory.infrastructure.service;

import com.drabenex.preguntados.model.inventory.core.domain.InventoryResource;
import com.google.gson.annotations.SerializedName;

public final class JsonInventoryResource {

    public final static Companion Companion = new Companion();

    /**
     * The serialized names set the JSON keys, so renaming these fields leaves the payload
     * unchanged.
     */
    @SerializedName("type")
    private final String type;
    @SerializedName("amount")
    private final int amount;

    public JsonInventoryResource(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public final static class Companion {

        /**
         * Converts a domain [[InventoryResource inventory resource]] into an [[JsonInventoryResource inventory resource]]
         *
         * @param resource [[InventoryResource inventory resource]] to be converted.
         * @return converted [[JsonInventoryResource inventory resource]].
         */
        public final JsonInventoryResource from(InventoryResource resource) {
            return new JsonInventoryResource(resource.getType(), resource.getAmount());
        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
