@file:JvmName("TextFieldKt")
@file:JvmMultifileClass

package app.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import audio.AudioEffectsUtils
import com.yandex.music.core.ui.compose.ModifierUtils
import section.SectionContent
import station.ui.StationUiData
import track.options.TrackOptionsController

@Composable
fun PresenterSection(
    stationUiData: StationUiData,
    presenter: TrackOptionsController,
    modifier: Modifier,
) {
    SectionContent.render(
        uiData = stationUiData,
        itemId = presenter,
        modifier = ModifierUtils.withCallback(modifier) { _, _ -> presenter.handleReturn() },
    )
}

@Composable
fun PresenterSectionAlt(
    stationUiData: StationUiData,
    presenter: TrackOptionsController,
    modifier: Modifier,
) {
    AudioEffectsUtils.Content(
        station = stationUiData,
        presenter = presenter,
        modifier = ModifierUtils.withCallback(modifier) { _, _ -> presenter.onScrollChanged() },
    )
}
