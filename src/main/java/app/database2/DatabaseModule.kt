package app.database2

import android.content.Context
import androidx.room.Room
import app.di2.ModuleBuilder as MultiHost
import app.binding.BindingBuilder
import app.modules.ModuleValue as CallbackHolder
import app.player5.ModuleFactory
import app.service.AppContextHolder
import app.session.MainDbProvider
import app.storage.StationStore
import pulse.cpu.UserSessionStore
import com.music.radio.database.AppDatabase
import com.yandex.music.shared.play.audio2.db.PlayAudioDatabase
import com.yandex.music.shared.play.audio2.db.buildPlayAudioDatabase

/**
 * Mode 0 registers bindings on a MultiHost, and any other mode builds the database from the
 * application context held in scope.
 */
class DatabaseModule(@JvmField val scope: CallbackHolder, @JvmField val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (mode) {
            0 -> {
                // Binds the database itself, then the store that depends on it
                val host = o as MultiHost
                host.boundClass = AppDatabase::class
                val binder = host.bindingBuilder as BindingBuilder<Any>
                // The database binding is a new DatabaseModule in mode 1, so resolving it runs the
                // else branch and builds the database.
                binder.registerCancellation(DatabaseModule(scope, 1))
                host.boundClass = StationStore::class
                binder.registerCancellation(ModuleFactory(26))
                // The users' main databases: the store their users are handed to (type 14), and
                // the provider that opens each user's once that user is there.
                host.bind(UserSessionStore::class).singleton { UserSessionStore(14) }
                host.bind(MainDbProvider::class).singleton(MainDbProvider::create)
                // The play-audio database, whose DAO is ValueHolder kind 0.
                host.bind(PlayAudioDatabase::class).singleton { buildPlayAudioDatabase(it.get(Context::class) as Context) }
                return Unit
            }
            else -> {
                val ctx = (scope.value as AppContextHolder).application.value as Context
                val builder = Room.databaseBuilder(ctx, AppDatabase::class.java, "fmradio.db")
                // A schema version with no migration drops and recreates "fmradio.db" instead of
                // failing, so stored stations are lost on such an upgrade.
                builder.fallbackToDestructiveMigration()
                return builder.build()
            }
        }
    }
}
