package app.presenter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import station.ui.StationUiData
import track.options.TrackOptionsController

/**
 * The station sections of app.textfield (PresenterSection, PresenterSectionAlt) in the lowered form
 * the grid's items call them in (the Composer and its flags given), through a composable lambda.
 */
@Suppress("UNCHECKED_CAST")
fun PresenterSection(item: StationUiData, options: TrackOptionsController, modifier: Modifier, composer: Composer, changed: Int) {
    val section: @Composable () -> Unit = { app.textfield.PresenterSection(item, options, modifier) }
    (section as (Composer, Int) -> Unit)(composer, changed)
}

/** [PresenterSection]'s other form (the list's rows). */
@Suppress("UNCHECKED_CAST")
fun PresenterSectionAlt(item: StationUiData, options: TrackOptionsController, modifier: Modifier, composer: Composer, changed: Int) {
    val section: @Composable () -> Unit = { app.textfield.PresenterSectionAlt(item, options, modifier) }
    (section as (Composer, Int) -> Unit)(composer, changed)
}
