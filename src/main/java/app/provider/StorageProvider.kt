package app.provider

import android.content.Context
import app.di2.GlobalContext

/** The storage module's value: the app's preference stores over the application context, made on first use. */
class StorageProvider {
    val provider = lazy { storage.StorageProvider(GlobalContext.current.get(Context::class) as Context) }
}
