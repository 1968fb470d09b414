/*
 * Implements a two-argument function whose invoke picks one of six bodies by kind and casts the
 * captured target and state to the types that body expects. Five bodies take p1 as a composer and
 * p2 as an Int, and either build content from the captured values or call composer.L(). Kind 4
 * instead compares both arguments with the captured values and returns a Boolean. Pairing a kind
 * with target or state values of other types throws ClassCastException at the first cast.
 */
package app.player.ui

import L.G
import L.O
import L.P
import L.V
import L.a
import L.a0_2
import L.b0
import L.e0
import L.h
import L.k
import L.l
import L.m
import L.p
import L.x
import L.L
import L.R
import L.l_2
import L.o0_2
import L.p_2
import android.content.Context
import androidx.compose.ui.platform.LocalContext
import app.player.focus.ExpandedPlayerPresenter as ComponentHolder
import app.stations.search.SearchTracker
import app.ui2.ComposeHelpers
import app.ui2.PlayToggleButton
import app.ui2.LoweredViews as ViewUtilsKt
import display.DisplayType
import environment.EnvironmentFactory
import favorites.FavoriteContentLambda
import kotlin.reflect.KFunction0
import locals.AppLocals
import playback.PlaybackState
import playback.PlayerHeaderState
import preview.PreviewEnvironment
import station.ui.StationColorScheme
import station.ui.StationUiData
import station.ui.resolve
import toolbar.DisplayTypeButton
import util.FutureUtil
import w0.i_2
import x0.s0_2
import y.M_2
import y.j

/*
 Объединённая Compose-лямбда: kind выбирает тело, target и state — захваченные значения.
*/
class PlayerContentLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
    @JvmField val state: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * Any kind outside 0 to 4, including negative values, reaches the last branch; every branch
     * but kind 4 returns Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        if (kind == 0) {
            // Kind 0 needs target to be an array of o0_2 entries and state a T.a_2.
            val composer: p_2 = p1 as p_2
            // The body runs unless the low two bits of p2 equal 2 and composer.x() also returns
            // true. For p2 = 6, 6 and 3 = 2, so x() decides; for p2 = 1 the result is 1 and x() is
            // never called. Every composer branch uses this same check.
            if (((p2 as Int) and 3) != 2 || !composer.x()) {
                val localProviders: Array<out o0_2<*>> = (target as Array<out o0_2<*>>)
                // target is copied to a mutable list before the environment entry is added, so the
                // captured array stays unchanged and the array passed on holds one more element at
                // its end.
                val toTypedArray: Array<out o0_2<*>> = localProviders.toMutableList().apply {
                    // В режиме предпросмотра подставляется заглушка вместо окружения из контекста
                    val defaultValue =
                        if ((composer.k(s0_2.a) as Boolean)) {
                            PreviewEnvironment()
                        } else {
                            // The context lookup and EnvironmentFactory.create run only when
                            // k(s0_2.a) yields false; a non-Boolean result there fails the cast.
                            val context: Context =
                                composer
                                    .k(LocalContext) as Context
                            EnvironmentFactory.create(context)
                        }
                    add(
                        AppLocals.LocalEnvironment.a(
                        defaultValue,
                        ),
                    )
                }.toTypedArray()
                L.d_2.b(
                    toTypedArray,
                    state as T.a_2,
                    composer,
                    8,
                )
            } else {
                // When the check fails, target and state are never read or cast; only composer.L()
                // is called.
                composer.L()
            }
            return Unit
        } else if (kind == 1) {
            val composer: p_2 = p1 as p_2
            if (((p2 as Int) and 3) != 2 || !composer.x()) {
                // state must be an a0_2 holding a Boolean and target a StationUiData, or the casts
                // throw.
                val focusHandled: Boolean =
                    ((state as a0_2<*>).value as Boolean)
                val themeColor: StationColorScheme =
                    (
                        target as StationUiData
                    ).colorScheme
                // The color scheme is resolved twice with the same composer and passed as two
                // separate arguments; the remaining optional slots get null.
                FutureUtil
                    .Indicator(
                        focusHandled,
                        null,
                        null,
                        themeColor.resolve(composer),
                        themeColor.resolve(composer),
                        null,
                        composer,
                        0,
                        38,
                    )
            } else {
                composer.L()
            }
            return Unit
        } else if (kind == 2) {
            val composer: p_2 = p1 as p_2
            if (((p2 as Int) and 3) != 2 || !composer.x()) {
                // A null title becomes an empty string, so DismissibleText always receives a
                // non-null String.
                val title: String =
                    (target as PlayerHeaderState).title ?: ""
                // Each R call with a constant key in this file is followed by p(false) once the
                // cached reference is settled; keep the two together when editing.
                composer.R(2029380076)
                val componentHolder: ComponentHolder = state as ComponentHolder
                val changed: Boolean = composer.h(componentHolder)
                var rememberedValue: Any? = composer.G()
                // A new closePlayer reference is built and stored with b0 only when h reports a
                // change for the holder or G returns the l_2.a marker. Otherwise the stored
                // reference is reused.
                if (changed || rememberedValue === l_2.a) {
                    rememberedValue = componentHolder::closePlayer
                    composer.b0(rememberedValue)
                }
                val closePlayer = rememberedValue as KFunction0<Unit>
                composer.p(false)
                ViewUtilsKt.DismissibleText(title, closePlayer, null, composer, 0, 4)
            } else {
                composer.L()
            }
            return Unit
        } else if (kind == 3) {
            val composer: p_2 = p1 as p_2
            if (((p2 as Int) and 3) != 2 || !composer.x()) {
                // state must be an a0_2 holding a PlaybackState; only its isPlaying flag is passed
                // to the button.
                val liveState: Boolean =
                    (
                        ((state as a0_2<*>).value as PlaybackState)
                            .isPlaying
                    )
                composer.R(2029407280)

                // target serves as the holder for both cached references. Each reference has its
                // own R key and its own h check on the same holder.
                val toggleOwner: ComponentHolder = target as ComponentHolder
                val toggleChanged: Boolean = composer.h(toggleOwner)
                var rememberedValue: Any? = composer.G()
                val empty = l_2.a
                if (toggleChanged || rememberedValue === empty) {
                    rememberedValue = toggleOwner::playToggleClick
                    composer.b0(rememberedValue)
                }
                val playToggleClick = rememberedValue as KFunction0<Unit>
                composer.p(false)
                composer.R(2029409008)

                val shownOwner: ComponentHolder = target as ComponentHolder
                val shownChanged: Boolean = composer.h(shownOwner)
                var rememberedValue_4: Any? = composer.G()
                // Same rule as the click handler: rebuild and store with b0 on a change or on the
                // l_2.a marker, else reuse the stored value.
                if (shownChanged || rememberedValue_4 === empty) {
                    rememberedValue_4 = shownOwner::playButtonShown
                    composer.b0(rememberedValue_4)
                }
                val playButtonShown = rememberedValue_4 as KFunction0<Unit>
                composer.p(false)
                ComposeHelpers.PlayToggleButton(
                    liveState,
                    playToggleClick,
                    playButtonShown,
                    null,
                    composer,
                    0,
                )
            } else {
                composer.L()
            }
            return Unit
        } else if (kind == 4) {
            // Kind 4 ignores the composer protocol. It returns true only when p1 equals target and
            // p2 equals state; a match on p1 alone still yields false.
            val oldState: Oc.k_2 =
                (
                    p1 as Oc.k_2
                )
            val focusState: Oc.k_2 =
                (
                    p2 as Oc.k_2
                )
            return oldState == (target as Oc.b_2) &&
                focusState == (state as Oc.b_2)
        } else {
            val composer: p_2 = p1 as p_2
            if (((p2 as Int) and 3) != 2 || !composer.x()) {
                // Ряд: узел компоновки создаётся и заполняется вручную
                val rowModifier = X.m_2.a
                // The measure policy, compound key hash and local map are all read before the node
                // is created, because the P calls below store them into it.
                val measurePolicy = M_2.a(j.a, X.b_2.j, composer, 0)
                val compoundKeyHash: Int = composer.P
                val localMap = composer.m()
                val materialized = X.a_2.d(composer, rowModifier)
                val factory = i_2.b
                composer.V()
                // A fresh node is made with the factory through l when composer.O is true;
                // otherwise e0 is called instead.
                if (composer.O) {
                    composer.l(factory)
                } else {
                    composer.e0()
                }
                // Measure policy, local map, key hash and modifier are each stored through an i_2
                // setter. The key hash goes through pe.b_2.o only on creation or when G differs
                // from the current hash.
                L.d_2.P(composer, measurePolicy, i_2.e)
                L.d_2.P(composer, localMap, i_2.d)
                val setKeyHash = i_2.f
                if (composer.O || composer.G() != compoundKeyHash) {
                    pe.b_2.o(compoundKeyHash, composer, compoundKeyHash, setKeyHash)
                }
                L.d_2.P(composer, materialized, i_2.c)
                composer.R(-1032285361)
                val dispatcher: SearchTracker =
                    target as SearchTracker
                val changedKey: Boolean = composer.h(dispatcher)
                var rememberedValue: Any? = composer.G()
                val empty = l_2.a
                // The toggleFavorite reference is cached by the same change-or-marker rule and
                // given to J.l_2.a. Its content lambda wraps state as FavoriteContentLambda kind
                // 1, so state must be an a0_2.
                if (changedKey || rememberedValue === empty) {
                    val toggleFavorite = dispatcher::toggleFavorite
                    composer.b0(toggleFavorite)
                    rememberedValue = toggleFavorite
                }
                val onToggleFavorite = rememberedValue as KFunction0<Unit>
                composer.p(false)
                J.l_2.a(
                    onToggleFavorite,
                    null,
                    false,
                    null,
                    T.b_2.c(
                        -1845889913,
                        composer,
                        FavoriteContentLambda(state as a0_2<*>, 1),
                    ),
                    composer,
                    24576,
                    14,
                )
                // displayTypeFlow is read through re.l_2.h on every run of this body, and its
                // value is cast to DisplayType.
                val displayType: DisplayType =
                    re.l_2
                        .h(dispatcher.displayTypeFlow, composer)
                        .value as DisplayType
                composer.R(-1032274919)
                // selectLanguage holds the h check on dispatcher that guards the cached
                // onChangeDisplayTypeClick reference.
                val selectLanguage = composer.h(dispatcher)
                var rememberedValue_2: Any? = composer.G()
                if (selectLanguage || rememberedValue_2 === empty) {
                    val changeDisplayType = dispatcher::onChangeDisplayTypeClick
                    composer.b0(changeDisplayType)
                    rememberedValue_2 = changeDisplayType
                }
                val onChangeDisplayType = rememberedValue_2 as KFunction0<Unit>
                composer.p(false)
                DisplayTypeButton.Content(displayType, onChangeDisplayType, null, composer, 0)
                // p(true) ends the row, unlike the p(false) calls that follow each cached
                // reference.
                composer.p(true)
            } else {
                composer.L()
            }
            return Unit
        }
    }
}
