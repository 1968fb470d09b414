/*
 * Shows a bottom player panel for a media row, fed by flows on the controls presenter.
 * AnimatedPanel slides PlayerBody in while the panel state is Shown. PlayerBody collects the media
 * state: Loading draws the Header skeleton through Preview, and a PlayerTracker draws Controls.
 * Controls lays out artwork, a scrolling title, the like heart and the play toggle, and routes
 * each tap to a callback on the presenter. The PlayerContentKt object gives entry points that take
 * an explicit Composer and changed flags, and the row reaches its heart through one of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player3

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import app.player.ui.TextStyles
import app.player.ui.ContentLambda
import app.player.ui.Dimensions
import presenters.ControlsConfig as ConfigBundle
import app.marquee.marquee
import app.ui.compat.ComposeUtils
import app.network.util.PlaybackUtils
import app.player.state.Loading as ModuleAction
import app.player.state.PlayerTracker
import app.player.state.Shown
import app.download.cache.TrackCacheChecker
import app.icon.ToggleIcon
import androidx.compose.ui.res.stringResource as stringRes
import app.search.SearchUiUtils.Companion.StyledSearchControl as Placeholder

/**
 * Used as the play toggle's icon size; with smallSpacing as padding on each side, the button takes
 * 24 + 2 × 8 = 40dp, matching the heart's box.
 */
val largeSpacing = 24.dp

val smallSpacing = 8.dp

// Loading skeleton of the player row
@Composable
public fun Preview(modifier: Modifier = Modifier) {
    PlaybackUtils.drawContent(null) {
        Header(modifier)
    }
}

@Composable
internal fun Indicator(
    flag: Boolean,
    onClick: () -> Unit,
) {
    // The fixed 40dp box keeps the heart the same width as the artwork, and the empty semantics
    // block removes the button from accessibility services.
    Box(
        modifier = Modifier.size(40.dp).clearAndSetSemantics {},
    ) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = if (flag) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = null,
            )
        }
    }
}

@Composable
internal fun PlayerBody(config: ConfigBundle, modifier: Modifier) {
    Box(
        modifier = modifier.fillMaxWidth().height(Dimensions.playerHeight.dp),
    ) {
        // Reading the collected value here recomposes the box each time mediaCache emits.
        val value = config.mediaCache.collectAsState().value
        when (value) {
            ModuleAction -> Preview()
            is PlayerTracker -> {
                // Keyed on Unit, onPlayerShown runs once each time this branch enters composition,
                // not on each recomposition; a switch to Loading and back runs it again.
                LaunchedEffect(Unit) {
                    config.onPlayerShown()
                }
                Controls(value, config, Modifier)
            }
        }
    }
}

@Composable
internal fun BoxScope.AnimatedPanel(state: TrackCacheChecker, config: ConfigBundle, modifier: Modifier) {
    // The enter offset equals the panel's own height, so it rises from just below the bottom edge
    // over 400ms, and exit reverses that.
    AnimatedVisibility(
        visible = state is Shown,
        modifier = modifier.fillMaxWidth().align(Alignment.BottomStart),
        enter = slideInVertically(
            animationSpec = tween(400, easing = FastOutSlowInEasing),
            initialOffsetY = { it },
        ),
        exit = slideOutVertically(
            animationSpec = tween(400, easing = FastOutSlowInEasing),
            targetOffsetY = { it },
        ),
    ) {
        // The caller's modifier is applied to the animated container, so the body starts from a
        // plain Modifier.
        PlayerBody(config, Modifier)
    }
}

@Composable
internal fun Artwork(state: PlayerTracker, modifier: Modifier = Modifier) {
    // Keyed on state, so a new tracker reads its colour again while recompositions of the same one
    // reuse it.
    val colorValue = remember(state) { state.color }
    // Used when the tracker has no colour, so the 40dp square is never left without a background.
    val fallback = colorValue ?: ComposeUtils.resolveThemedColor(2131099685, 2131099686)
    val artworkModifier = modifier.clip(RoundedCornerShape(4.dp)).size(40.dp).background(fallback)
    // No image is loaded without a url or inside the layout preview
    if (state.url == null || LocalInspectionMode.current) {
        Box(modifier = artworkModifier)
    } else {
        Placeholder(state.url, artworkModifier)
    }
}

@Composable
internal fun Controls(state: PlayerTracker, config: ConfigBundle, modifier: Modifier) {
    val playback = config.playbackState.collectAsState()
    val interactionSource = remember { MutableInteractionSource() }
    // The whole row is a tap target for onPlayerClick, with no ripple since indication is null.
    Row(
        modifier = modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = config::onPlayerClick,
            )
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Artwork(state)
        Spacer(Modifier.width(8.dp))
        // A null title shows as empty text; weight(1f) gives the title all width left after the
        // fixed items, which pushes the heart and toggle to the end.
        Text(
            text = state.title ?: "",
            modifier = Modifier.marquee(10, 20).weight(1f),
            color = ComposeUtils.resolveThemedColor(2131099906, 2131099907),
            softWrap = false,
            maxLines = 1,
            style = TextStyles.titleStyle(currentComposer).style,
        )
        Spacer(Modifier.width(4.dp))
        // Goes through the object's overload, which wraps the heart in its own restart group with
        // changed set to 0.
        PlayerContentKt.Indicator(state.liked, config::toggleLikeClick, currentComposer, 0)
        ToggleButton(playback.value.isPlaying, config::playToggleClick, config::playButtonShown)
    }
}

@Composable
internal fun ToggleButton(flag: Boolean, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier = Modifier) {
    // The callback named onLongClick runs once each time the button enters composition and is not
    // bound to any gesture here.
    LaunchedEffect(Unit) {
        onLongClick()
    }
    val interactionSource = remember { MutableInteractionSource() }
    // Clipping before clickable keeps the press ripple inside the circle, and padding applied
    // before size makes the 24dp icon sit in a 40dp touch area.
    ToggleIcon(
        flag,
        2131231114,
        2131231112,
        stringRes(2131820822),
        stringRes(2131820823),
        ComposeUtils.resolveThemedColor(2131099778, 2131099779),
        modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onClick,
            )
            .padding(smallSpacing)
            .size(largeSpacing),
    )
}

@Composable
internal fun Header(modifier: Modifier) {
    // Mirrors the layout of Controls, with the same padding, 40dp square and 8dp gap, so the
    // skeleton lines up with the row that replaces it.
    Row(
        modifier = modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.size(40.dp)
        ) {
            PlaybackUtils.placeholderBox(Modifier.clip(RoundedCornerShape(4.dp)).matchParentSize())
        }
        Spacer(Modifier.width(8.dp))
        // Weights 2 and 1 split the leftover width: with 300dp left, the placeholder gets 200dp,
        // whose last 50dp is end padding, and the spacer gets 100dp.
        PlaybackUtils.placeholderText(
            Modifier.weight(2f).fillMaxWidth().padding(end = 50.dp),
            TextStyles.titleStyle(currentComposer).style,
        )
        Spacer(Modifier.weight(1f))
    }
}

/**
 * The player panel as ViewModelHost.renderControls calls it in lowered form: AnimatedPanel in the
 * host's box, for the panel state and the controls presenter, and over it the expanded player once
 * the panel has opened it.
 */
object PlayerContentKt {
    /**
     * Draws AnimatedPanel inside BoxScopeInstance and then the expanded player screen, by calling
     * a parameterless composable lambda with the composer and 0 as the change flags.
     */
    @Suppress("UNCHECKED_CAST")
    fun Indicator(state: TrackCacheChecker, config: ConfigBundle, modifier: Modifier, composer: Composer, changed: Int) {
        val panel: @Composable () -> Unit = {
            BoxScopeInstance.AnimatedPanel(state, config, modifier)
            screens.ExpandedPlayerScreen.Content(config.presenter.navigator, config.presenter.tracker, config.presenter.viewModel)
        }
        (panel as (Composer, Int) -> Unit).invoke(composer, 0)
    }

    /**
     * The like heart ([Indicator] of the row) in lowered form, as the panel's controls call it: its
     * restart scope is ContentLambda (kind 1), which calls it again with the flags it was given.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Indicator(flag: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        // Opens a group under a fixed key so the heart can be recomposed on its own without its
        // parent.
        val scoped = composer.startRestartGroup(-1729409722)
        val heart: @Composable () -> Unit = { app.player3.Indicator(flag, onClick) }
        (heart as (Composer, Int) -> Unit).invoke(scoped, 0)
        // endRestartGroup returns null when nothing read inside could invalidate the group, and
        // then no restart lambda is registered.
        scoped.endRestartGroup()?.updateScope(ContentLambda(flag, onClick, changed, 1) as (Composer, Int) -> Unit)
    }
}
