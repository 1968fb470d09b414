package userdata.store

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.user.AccountInfo

// Хранилище данных пользователя, привязанное к контексту, со своей областью корутин
val Context.userDataStore: DataStore<AccountInfo> by dataStore("user_data.pb", UserDataSerializer as Serializer<AccountInfo>, null, { emptyList() }, CoroutineScope(Dispatchers.IO + SupervisorJob()))
