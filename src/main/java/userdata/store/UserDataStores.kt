package userdata.store

import Rd.A_2
import Rd.K_2
import android.content.Context
import androidx.datastore.core.DataStore
import app.user.AccountInfo

// Хранилище данных пользователя, привязанное к контексту, со своей областью корутин
val Context.userDataStore: DataStore<AccountInfo> by t1.b_2(null, t1.a_2.h, A_2.c(q7.d_2.o(K_2.c, A_2.e())))
