package section

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.themedColor
import station.ui.StationUiData
import track.options.TrackOptionsController
import typography.titleStyle

object SectionContent {

    /**
     * The grid's station card: its title, a tap starts (or toggles) the station through the
     * controller, as the list row in AudioEffectsUtils.Content does.
     */
    @Composable
    fun render(uiData: StationUiData, itemId: TrackOptionsController, modifier: Modifier) {
        val onClick = remember(itemId) { itemId::onClick }
        Column(modifier = modifier.clickable(onClick = onClick).padding(12.dp)) {
            Text(text = uiData.title, style = titleStyle(), color = themedColor(2131099906, 2131099907))
        }
    }
}
