/*
 * Holds a page's source metadata, screen id and optional stream, plus a fresh PlayerAnalytics
 * session per instance.
 */
package app.page

import app.screens.Dependencies
import app.screens.EvgenMeta
import app.screens.ScreenId
import app.analytics2.PlayerAnalytics
import fmradio.FmRadioStream

class PageContext(
    val pageSource: EvgenMeta?,
    val pageId: ScreenId,
    val pageStore: FmRadioStream?,
) {
    val pageDefaults: PlayerAnalytics = Dependencies.newSession()
}
