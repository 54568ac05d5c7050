/*
 * Abstract subclass of APIDataSource that declares no members of its own.
 */
package com.drabenex.gamescommon;

import com.drabenex.tools.api.datasource.APIDataSource;

public abstract class DrabenexGamesDataSource extends APIDataSource {
}
