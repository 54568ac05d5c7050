/*
 * Builds the restore-check use case from concrete parts: a disk repository, an analytics tracker
 * and a device credentials service. Each call creates new instances with no caching, so the backup
 * agent and the check share no objects. They meet only through whatever the repository built from
 * the Context keeps.
 */
package com.drabenex.preguntados.backup.infrastucture

import android.content.Context
import com.drabenex.gamescommon.login.datasource.CredentialsManager
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.backup.core.action.CheckAndroidBackupRestoration
import com.drabenex.preguntados.backup.core.service.AndroidBackupCredentialsService
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredRepository
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredTracker
import com.drabenex.preguntados.backup.infrastucture.service.AnalyticsAndroidBackupRestoredTracker
import com.drabenex.preguntados.backup.infrastucture.service.DeviceAndroidBackupCredentialsService
import com.drabenex.preguntados.backup.infrastucture.service.DiskAndroidBackupRestoredRepository

object AndroidBackupFactory {

    fun createAndroidBackupCredentialsService(context: Context,
                                               manager: CredentialsManager): AndroidBackupCredentialsService =
        DeviceAndroidBackupCredentialsService(context, manager)

    /**
     * Takes no Context; both of its analytics actions come from AnalyticsFactory.
     */
    fun createAndroidBackupRestoredTracker(): AndroidBackupRestoredTracker =
        AnalyticsAndroidBackupRestoredTracker(AnalyticsFactory.createTrackEventAction(), AnalyticsFactory.createWhiteListEventAction())

    fun createAndroidBackupRestoredRepository(context: Context): AndroidBackupRestoredRepository =
        DiskAndroidBackupRestoredRepository(context)

    /**
     * Only the credentials service receives the credentials manager; the repository and tracker
     * get nothing from it.
     */
    fun createCheckAndroidBackupRestoration(context: Context,
                                             credentialsManager: CredentialsManager): CheckAndroidBackupRestoration =
        CheckAndroidBackupRestoration(
            createAndroidBackupRestoredRepository(context), createAndroidBackupRestoredTracker(), createAndroidBackupCredentialsService(context, credentialsManager))
}
