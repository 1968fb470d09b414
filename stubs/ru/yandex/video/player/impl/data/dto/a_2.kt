// Stand-in for the video player SDK's cover composable (ru.yandex.video.player): a station row's
// cover with its play and loading indicator. It shows a spinner while loading and a dot while playing.
package ru.yandex.video.player.impl.data.dto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object a_2 {
    @Composable
    fun c(item: Any?, isPlaying: State<Boolean>, isLoading: State<Boolean>, modifier: Modifier?) {
        Box((modifier ?: Modifier).size(48.dp), contentAlignment = Alignment.Center) {
            if (isLoading.value) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else if (isPlaying.value) {
                Box(Modifier.size(8.dp).background(Color.White, CircleShape))
            }
        }
    }
}
