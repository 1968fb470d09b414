package playback2

import android.content.Context
import app.audience.HostConfig
import app.di2.DiContainer
import app.id.IdHolder
import app.id.StorageHolder
import app.id.TokenHolder
import crash.CrashConfig
import database2.DatabaseProvider
import network.Store
import networkmodule.NetworkSource
import session.SessionHelper
import session.TokenStore
import settings.DefaultSettings

/**
 * RadioDiModule's graph. The module binds Context, which the root graph binds already and allows
 * no override of, so it heads a graph of its own; the root graph (RuntimeModule) hands its
 * NetworkModule and PlaybackUploader on.
 */
class RadioGraph(context: Context) : DiContainer(false) {
    init {
        val module = RadioDiModule(SessionHelper.buildNetworkModule(object : NetworkSource {}), object : CrashConfig {},
            HostConfig(), DatabaseProvider(context), context, DefaultSettings(), IdHolder(), StorageHolder(object : Store {}),
            TokenHolder(TokenStore()))
        initialize { module(this) }
    }
}
