/*
 * Checks DashboardDTO.addOrUpdateGame on dashboards parsed with Gson. A game whose id is already
 * listed replaces that entry in place, a new id is appended, and a dashboard with no games gets
 * its list started.
 */
package com.drabenex.preguntados.datasource.dto;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;

public class DashboardDTOTest {

    private final Gson gson = new Gson();

    /**
     * Builds a GameDTO holding only an id and a name.
     */
    private GameDTO game(long id, String name) {
        return gson.fromJson("{\"id\":" + id + ",\"name\":\"" + name + "\"}", GameDTO.class);
    }

    @Test
    public void addOrUpdateGameReplacesTheGameWithTheSameIdAndAppendsANewOne() {
        DashboardDTO dashboard = gson.fromJson(
                "{\"games\":[{\"id\":1,\"name\":\"first\"},{\"id\":2,\"name\":\"old\"}]}", DashboardDTO.class);

        // Id 2 is already at index 1, so "new" replaces "old" there. Id 3 is new and ends up
        // third, for three games in all.
        dashboard.addOrUpdateGame(game(2, "new"));
        dashboard.addOrUpdateGame(game(3, "third"));

        assertEquals(3, dashboard.getGames().size());
        assertEquals("first", dashboard.getGames().get(0).getName());
        assertEquals("new", dashboard.getGames().get(1).getName());
        assertEquals(3L, dashboard.getGames().get(2).getId());
    }

    @Test
    public void addOrUpdateGameStartsTheListWhenTheDashboardHasNoGames() {
        // The JSON has no games key, so the list starts out absent.
        DashboardDTO dashboard = gson.fromJson("{}", DashboardDTO.class);

        dashboard.addOrUpdateGame(game(7, "only"));

        assertEquals(1, dashboard.getGames().size());
        assertEquals(7L, dashboard.getGames().get(0).getId());
    }
}
