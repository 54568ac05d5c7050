package com.drabenex.gamescommon.datasource;

/**
 * The name under which later code reaches the DTO store: the store itself is
 * {@link DtoPersistanceManager}, and getInstance hands out its one instance.
 */
public interface DtoPersistenceManager {

    static DtoPersistenceManager getInstance() {
        return DtoPersistanceManager.getInstance();
    }

    <T> T getDto(String name, Class<T> dtoClass);

    <T> T getDtoIfPresent(String name, Class<T> dtoClass);

    <T> T getDtoPersisted(String name, Class<T> dtoClass);

    <T> void persistDto(String name, T dto);

    void removeDto(String name);
}
