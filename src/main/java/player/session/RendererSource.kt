package player.session

/** The source the player-session branch builds over the player's meter: the video player's event hub. */
typealias RendererSource = player.ObserverHost
