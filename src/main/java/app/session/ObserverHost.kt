package app.session

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.DelegatingOpenCallback
import app.user.SmallUser
import app.userdata.UserSettings
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsKeys
import data.mview.UserMviewStore
import playback.PlaybackRepository

/**
 * The open callback of one [user]'s main database (SessionFactory): Room's own [callback] runs
 * first, then each open refills the user's view tables from their queries, so they match the
 * tables they are read from.
 */
class ObserverHost(
    @JvmField val user: SmallUser,
    @JvmField val context: Context,
    callback: SupportSQLiteOpenHelper.Callback,
    @JvmField val config: CrashlyticsConfig,
    @JvmField val settings: CrashlyticsKeys,
    @JvmField val playbackRepository: PlaybackRepository,
    @JvmField val mviewStore: UserMviewStore,
    @JvmField val userSettings: UserSettings,
) : DelegatingOpenCallback(callback) {
    override fun onOpen(db: SupportSQLiteDatabase) {
        super.onOpen(db)
        mviewStore.rebuild(db, user.userId)
    }
}
