package app.modules

import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.player5.ConfigFlag
import app.storage.StorageExecutors

/** What the storage module opens its databases with. */
class ModuleHolder(
    val configFlag: ConfigFlag,
    val openHelperFactory: SupportSQLiteOpenHelper.Factory,
    val storageExecutors: StorageExecutors,
)
