/*
 * Serializable holder for a list of series. The list is stored and returned as given, so it is
 * null until it is set.
 */
package com.drabenex.preguntados.gacha.datasource;

import java.io.Serializable;
import java.util.List;

public class GachaAlbumDTO implements Serializable {

	private static final long serialVersionUID = -6875676317041503684L;
	private List<GachaSerieDTO> series;

	public List<GachaSerieDTO> getSeries() {
		return series;
	}

	public void setSeries(List<GachaSerieDTO> series) {
		this.series = series;
	}
}
