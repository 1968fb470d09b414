package page

import app.analytics2.PlayerAnalytics
import app.screens.Dependencies
import app.screens.EvgenMeta
import app.screens.ScreenId
import track.options.TrackOptionsController

/** The analytics page of a track options sheet: its meta, screen, track and own session. */
class DispatchPageContext(
    val meta: EvgenMeta,
    val pageId: ScreenId,
    owner: TrackOptionsController,
) {
    val track = owner.track

    val analytics: PlayerAnalytics = Dependencies.newSession()
}
