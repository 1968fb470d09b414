package app.ui.host

import appstate.AppState
import composelambda.ComposableLambdas
import app.ui.compat.ComposeUtils
import viewmodel.ViewModelHost
import foundation.BoxLayout
import app.playaudio.ValueHolder
import app.di2.GlobalContext
import keyhash.CompositeKeyHashes
import node.ComposeNodeOps
import reflection.ReflectionHelpers
import runtime.Composer
import runtime.EmptyMarker
import runtime.ProvidedValue
import runtime.SnapshotStateUtils
import screenstore.ScreenStore
import app.stations.search.SearchTracker
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer

// kind 0 renders the screen body, any other kind wraps it in the providers.
public class HostContent(public val owner: HostFragment, public val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composable: Composer, flags: Int) {
        when (kind) {
            0 -> {
                // The low two bits equal to 2 mean nothing changed for this call, so when the
                // composer allows skipping, the whole body is reused as is.
                if ((flags and 3) == 2 && composable.getSkipping()) {
                    composable.skipToGroupEnd()
                } else {
                    val modifier = ModifierCompanion.INSTANCE
                    val measurePolicy = BoxLayout.measurePolicy(Alignments.DEFAULT, false)
                    val compositeKeyHash = composable.currentCompositeKeyHash
                    val localMap = composable.currentCompositionLocalMap()
                    val materializedModifier = ModifierMaterializer.materialize(composable, modifier)
                    val nodeFactory = ComposeNodeOps.nodeFactory
                    // This reusable node stays open until the final endReplaceableGroup(true). A
                    // node is created only on first insertion and reused on later recompositions.
                    composable.startReusableNode()
                    if (composable.inserting) {
                        composable.createNode(nodeFactory)
                    } else {
                        composable.useNode()
                    }
                    SnapshotStateUtils.setNodeValue(composable, measurePolicy, ComposeNodeOps.setMeasurePolicy)
                    SnapshotStateUtils.setNodeValue(composable, localMap, ComposeNodeOps.setLocalMap)
                    val setCompositeKeyHash = ComposeNodeOps.setCompositeKeyHash
                    // The composite key hash is written only when the node is new or the
                    // remembered hash differs, so unchanged recompositions skip the write.
                    if (composable.inserting || composable.rememberedValue() != compositeKeyHash) {
                        CompositeKeyHashes.update(compositeKeyHash, composable, compositeKeyHash, setCompositeKeyHash)
                    }
                    SnapshotStateUtils.setNodeValue(composable, materializedModifier, ComposeNodeOps.setModifier)
                    composable.startReplaceableGroup(-1132244754)
                    var rememberedTracker = composable.rememberedValue()
                    // The tracker is built once for this position in the composition. Later
                    // recompositions get the remembered instance, so view model, screen info and
                    // meta are read only at first insertion.
                    if (rememberedTracker === EmptyMarker.INSTANCE) {
                        val viewModel = owner.viewModel.value
                        owner.viewState()
                        val evgenMetaHolder = owner.evgenMetaHolder
                        val evgenMeta = evgenMetaHolder.current()
                        val appDi = owner.di
                        val appScope = GlobalContext.root.provide(ReflectionHelpers.typeOf(AppState::class.java))
                        val appStateProvider = ValueHolder(evgenMeta, 7, appScope)
                        val screenStoreProvider = appDi.provide(ReflectionHelpers.typeOf(ScreenStore::class.java))
                        val trackerMeta = evgenMetaHolder.current()
                        val screenInfo = owner.getScreenInfo()
                        val created = SearchTracker(viewModel, appStateProvider, trackerMeta, screenInfo, screenStoreProvider)
                        composable.updateRememberedValue(created)
                        rememberedTracker = created
                    }
                    val searchTracker = rememberedTracker as SearchTracker
                    // This group has to be closed before the tracker is handed on, so its
                    // remembered slot stays separate from what the next call stores.
                    composable.endReplaceableGroup(false)
                    android.support.v4.media.session.b_2.d(searchTracker, null, composable, 0)
                    composable.startReplaceableGroup(-1132223076)
                    (owner.navigator.value as ViewModelHost).renderControls(owner.viewState(), null, composable, 4102)
                    composable.endReplaceableGroup(false)
                    // This closes the node opened by startReusableNode; every group opened above
                    // must already be closed.
                    composable.endReplaceableGroup(true)
                }
            }
            else -> {
                if ((flags and 3) == 2 && composable.getSkipping()) {
                    composable.skipToGroupEnd()
                } else {
                    // No values are provided here. The kind 0 body is remembered under a fixed
                    // key, so recompositions reuse the same lambda instance.
                    ComposeUtils.withProviders(
                        arrayOf<ProvidedValue<*>>(),
                        false,
                        ComposableLambdas.remember(-243074109, composable, HostContent(owner, 0)),
                        composable,
                        384
                    )
                }
            }
        }
    }
}
