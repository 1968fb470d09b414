/*
 * Exposes a PlayerProvider through the field string. The provider is created lazily on first
 * access, either from a context or with no arguments, or is obtained from configFlag's inject by
 * type key.
 */
package network.client

import android.content.Context
import app.player5.ConfigFlag
import app.player5.PlayerDependencies as PlayerExperiments
import kotlin.lazy as lazyObject
import holder.LazyHolder
import keys.typeKey
import player.PlayerProvider

/**
 * Holds a lazily obtained player provider.
 */
internal class PlayerServices {
  val string: LazyHolder

  constructor(context: Context) {
    string = lazyObject { PlayerProvider(context) }
  }

  constructor() {
    string = lazyObject { PlayerProvider() }
  }

  constructor(
    configFlag: ConfigFlag,
    playerExperiments: PlayerExperiments
  ) {
    string = configFlag.inject(typeKey(PlayerProvider::class.java))
  }
}
