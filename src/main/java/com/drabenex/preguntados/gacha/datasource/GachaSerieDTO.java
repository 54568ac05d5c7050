package com.drabenex.preguntados.gacha.datasource;

import com.drabenex.preguntados.gacha.GachaDataValidator;

import com.annimon.stream.function.Consumer;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable DTO for one gacha series. It is also a compare value for GachaDataValidator, using
 * the id, and the source of its cards.
 */
public class GachaSerieDTO implements Serializable, GachaDataValidator.GachaValue<Long>, GachaDataValidator.GachaResourcesList<GachaCardDTO>{
    
    private static final long serialVersionUID = 1L;
    
    /** The id of the series */
    private long id;
    
    /** The name of the series */
    private String name;
    
    /** The collection of cards for this series */
    private List<GachaCardDTO> cards;

    /**
     * Returns the instance of the cards that belong to this serie.
     *
     * @return The list of every card that belongs to the serie.
     */
    public List<GachaCardDTO> getCardCollection() {
        // Returns the stored list itself, so changes through it affect this series.
        return this.cards;
    }
    
    /**
     * Returns the id of the serie
     *
     * @return The id of the serie
     */
    public long getId() {
        return this.id;
    }
    
    /**
     * Returns the name of the serie
     *
     * @return The name of the serie
     */
    public String getName() {
        return this.name;
    }

    /**
     * Sets the collection of cards that belongs to this serie.
     *
     * @param cards The new collection of cards.
     */
    public void setCardCollection(List<GachaCardDTO> cards) {
        this.cards = cards;
    }
    
    /**
     * Sets the id of the serie.
     *
     * @param id The new id for the serie.
     */
    public void setId(long id) {
        this.id = id;
    }
    
    /**
     * Sets the name of the serie.
     *
     * @param name The new name for the serie.
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Long getGachaCompareId() {
        return id;
    }

    @Override
    public boolean isValid() {
        // There is no check on the series, so it always reports valid.
        return true;
    }

    @Override
    public void forEachCard(Consumer<GachaCardDTO> function) {
        // cards must be set before this runs. A null list fails here.
        for (GachaCardDTO card : cards) {
            // Each card is stamped with this series' id before it is passed on, so the consumer
            // always sees which series it belongs to.
            card.setSerieId(id);
            function.accept(card);
        }
    }
}
