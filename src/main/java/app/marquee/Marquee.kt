package app.marquee

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Scrolls content wider than its box: [iterations] times, at [velocity] dp a second. */
@OptIn(ExperimentalFoundationApi::class)
fun Modifier.marquee(iterations: Int, velocity: Int): Modifier = basicMarquee(iterations = iterations, velocity = velocity.dp)
