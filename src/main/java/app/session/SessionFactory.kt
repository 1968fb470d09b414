package app.session

import app.database.OpenHelperFactory
import androidx.sqlite.db.SupportSQLiteOpenHelper as QueueStateResult
import app.di2.DiContainer
import setup.PaintHolder
import pulse.cpu.UserSessionStore
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsKeys
import data.mview.UserMviewStore
import app.userdata.UserSettings
import app.queue2.PlaybackRepository

/**
 * Builds the open helper for one user; createOpenHelper blocks until that user's session is
 * supplied through sessionStore.
 */
class SessionFactory(
  private val sessionStore: UserSessionStore,
  private val userId: String,
  private val config: CrashlyticsConfig,
  private val settings: CrashlyticsKeys,
  private val dependencies: DiContainer,
) : OpenHelperFactory {
  /**
   * dependencies.scope must be non-null when this runs, or each of the three lookups throws
   * NullPointerException.
   */
  override fun createOpenHelper(configuration: PaintHolder): QueueStateResult {
    val user = loadUserSession(sessionStore, userId)
    return configuration.create(
      ObserverHost(
        user = user,
        context = configuration.context,
        callback = configuration.callback,
        config = config,
        settings = settings,
        playbackRepository = dependencies.scope!!.get2(PlaybackRepository::class),
        mviewStore = dependencies.scope!!.get2(UserMviewStore::class),
        userSettings = dependencies.scope!!.get2(UserSettings::class)
      )
    )
  }
}
