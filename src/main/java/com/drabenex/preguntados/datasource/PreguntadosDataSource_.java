/*
 * Lazily builds one process-wide PreguntadosDataSource_ and fills its inherited dependencies. The
 * first getInstance_ call creates the instance around the application context and runs
 * injectFields. Later calls return that same instance and ignore the context they pass.
 */
package com.drabenex.preguntados.datasource;

import android.content.Context;

import com.drabenex.gamescommon.config.CommonAppData_;
import com.drabenex.gamescommon.dashboard.tabs.NotificationBadgeManager_;
import com.drabenex.gamescommon.datasource.DtoPersistanceManager_;
import com.drabenex.gamescommon.login.datasource.CredentialsManager_;
import com.drabenex.gamescommon.login.datasource.LoginDataSource_;
import com.drabenex.tools.api.datasource.RequestLogger_;
import com.drabenex.tools.api.datasource.URLManager_;
import com.drabenex.tools.utils.AppUtils_;

import org.androidannotations.api.b.c_2;

public final class PreguntadosDataSource_
  extends PreguntadosDataSource
{
  private Context context;
  private static PreguntadosDataSource_ instance;
  
  private PreguntadosDataSource_(Context context) {
    this.context = context;
  }
  
  public static PreguntadosDataSource_ getInstance_(Context context) {
    if (instance == null) {
      // The value returned by c_2.a(null) is kept and handed back to c_2.a once creation and
      // injection are done.
      c_2 contextBkp_ = c_2.a((c_2)null);
      instance = new PreguntadosDataSource_(context.getApplicationContext());
      instance.injectFields();
      c_2.a(contextBkp_);
    }
    return instance;
  }
  
  private void injectFields()
  {
    appUtils = AppUtils_.getInstance_(context);
    requestLogger = RequestLogger_.getInstance_(context);
    loginDataSource = LoginDataSource_.getInstance_(context);
    credentialsManager = CredentialsManager_.getInstance_(context);
    urlManager = URLManager_.getInstance_(context);
    dtoPersistanceManager = DtoPersistanceManager_.getInstance_(context);
    commonAppData = CommonAppData_.getInstance_(context);
    notificationBadgeManager = NotificationBadgeManager_.getInstance_(context);
    applicationContext = context;
    // Each instance gets its own PreguntadosClient_, built after the shared singletons above.
    // afterInject runs last, so every field is set before it executes.
    client = new PreguntadosClient_(context);
    afterInject();
  }
}
