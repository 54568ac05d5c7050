package com.drabenex.preguntados.datasource;

/**
 * The game's data source as the older builds' views hold it: PreguntadosDataSource is it.
 */
public interface GameDataSource {
}
