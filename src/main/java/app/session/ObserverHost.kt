package app.session

import app.user.SmallUser
import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.di2.BindingScope
import app.queue2.PlaybackRepository
import app.userdata.UserSettings
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsKeys
import data.mview.UserMviewStore
import kotlin.reflect.KClass
import types.TypeKeys

/**
 * The open callback of one [user]'s main database: it opens, creates and migrates the database
 * through the configured [callback], with the stores of the user's session at hand.
 */
class ObserverHost(
    val user: SmallUser,
    val context: Context,
    val callback: SupportSQLiteOpenHelper.Callback,
    val config: CrashlyticsConfig,
    val settings: CrashlyticsKeys,
    val playbackRepository: PlaybackRepository,
    val mviewStore: UserMviewStore,
    val userSettings: UserSettings,
) : SupportSQLiteOpenHelper.Callback(callback.version) {
    override fun onConfigure(db: SupportSQLiteDatabase) = callback.onConfigure(db)

    override fun onCreate(db: SupportSQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onDowngrade(db, oldVersion, newVersion)

    override fun onOpen(db: SupportSQLiteDatabase) = callback.onOpen(db)
}

/** The instance the scope binds to [type]. */
fun <T : Any> BindingScope.get2(type: KClass<T>): T = get(TypeKeys.of(type.java))
