/*
 * Builds the Compose content of the host fragment in two layers, both run by this one Function2
 * class and told apart by kind. The outer layer wraps the inner one in ProvideCompositionLocals.
 * The inner layer emits a single layout node with a Box measure policy, which holds the station
 * screen followed by the navigator's controls. A SearchTracker is built from the owner's view
 * model, metadata, app state, screen store and screen info the first time the inner layer
 * composes. It is then kept in the composition's slot table and reused on later passes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package app.ui.host

import appstate.AppState
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import app.ui.compat.ComposeUtils
import viewmodel.ViewModelHost
import app.playaudio.ValueHolder
import app.di2.GlobalContext
import types.TypeKeys as ComposeHelpers
import screenstore.ScreenStore
import app.stations.search.SearchTracker
import app.stations.search.StationsScreen

// kind 0 renders the screen body, any other kind wraps it in the providers.
public class HostContent(public val owner: HostFragment, public val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * Called by the Compose runtime with the current composer and the change flags passed down by
     * the caller.
     */
    override fun invoke(composable: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // When the low two bits of flags equal 2 and the composer reports skipping,
                // nothing is recomposed and the group's earlier output stays as it was.
                if ((flags and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // Children are stacked at the top-start corner, and false means the minimum
                    // constraints are not passed on to them.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composable.compoundKeyHash
                    val localMap = composable.currentCompositionLocalMap
                    val materializedModifier = composable.materialize(modifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    // This start must be matched by the endNode call at the bottom of this branch,
                    // and everything emitted between the two becomes a child of this node.
                    composable.startReusableNode()
                    // A new node is created only on first insertion; on recomposition the existing
                    // node is reused and just updated by the setters below.
                    if (composable.inserting) {
                        composable.createNode(nodeFactory)
                    } else {
                        composable.useNode()
                    }
                    Updater<ComposeUiNode>(composable).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composable).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The compound key hash is pushed to the node only when it is new or differs
                    // from the value remembered last time, which avoids a redundant write on each
                    // recomposition.
                    if (composable.inserting || composable.rememberedValue() != compositeKeyHash) {
                        composable.updateRememberedValue(compositeKeyHash)
                        composable.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composable).set(materializedModifier, ComposeUiNode.SetModifier)
                    // The fixed group key lets the remembered tracker keep its slot across
                    // recompositions.
                    composable.startReplaceableGroup(-1132244754)
                    var rememberedTracker = composable.rememberedValue()
                    // Composer.Empty means no value is stored yet, so the tracker is built only on
                    // the first composition of this slot and later passes take the stored
                    // instance.
                    if (rememberedTracker === Composer.Empty) {
                        val viewModel = owner.viewModel.value
                        owner.viewState()
                        val evgenMetaHolder = owner.evgenMetaHolder
                        val evgenMeta = evgenMetaHolder.current()
                        val appDi = owner.di
                        // App state is resolved from the global container, while the screen store
                        // below comes from the fragment's own container.
                        val appScope = GlobalContext.current.resolve(ComposeHelpers.createClassRef(AppState::class.java))
                        val appStateProvider = ValueHolder(evgenMeta, 7, appScope)
                        val screenStoreProvider = appDi.resolve(ComposeHelpers.createClassRef(ScreenStore::class.java))
                        val trackerMeta = evgenMetaHolder.current()
                        val screenInfo = owner.getScreenInfo()
                        val created = SearchTracker(viewModel, appStateProvider, trackerMeta, screenInfo, screenStoreProvider)
                        composable.updateRememberedValue(created)
                        rememberedTracker = created
                    }
                    // The cast holds because this slot is only ever filled with the SearchTracker
                    // created above.
                    val searchTracker = rememberedTracker as SearchTracker
                    composable.endReplaceableGroup()
                    // The screen body: the station screen, reached through a composable lambda.
                    val screen: @Composable () -> Unit = { StationsScreen(searchTracker) }
                    (screen as (Composer, Int) -> Unit).invoke(composable, 0)
                    // The controls are emitted after the screen inside the same node, so they are
                    // stacked over it at the top-start corner.
                    composable.startReplaceableGroup(-1132223076)
                    (owner.navigator.value as ViewModelHost).renderControls(owner.viewState(), Modifier, composable, 4102)
                    composable.endReplaceableGroup()
                    // Closes the node opened by startReusableNode.
                    composable.endNode()
                }
            }
            else -> {
                if ((flags and 3) == 2 && composable.skipping) {
                    composable.skipToGroupEnd()
                } else {
                    // The inner layer is this same class with kind 0, wrapped as a tracked
                    // composable lambda so it can recompose on its own.
                    val body = composableLambda(composable, -243074109, true, HostContent(owner, 0))
                    // ProvideCompositionLocals is a real composable, reached through a composable lambda.
                    val providers: @Composable () -> Unit = {
                        ComposeUtils.ProvideCompositionLocals(*arrayOf<ProvidedValue<*>>(), darkTheme = false, content = body as @Composable () -> Unit)
                    }
                    (providers as (Composer, Int) -> Unit).invoke(composable, 384)
                }
            }
        }
    }
}
