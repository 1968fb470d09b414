/*
 * Provides two composable entry points, each of which gets a view model from the current
 * ViewModelStoreOwner, remembers a presenter built around it and renders it. renderContent pairs a
 * PlaybackViewModel with a QueueContentHolder, and renderControls pairs a PlaybackHostModel with a
 * ControlsConfig and an Indicator. Both follow the Compose restart-group protocol by hand: they
 * build a dirty bit mask from the flags and change checks, skip the body when nothing changed, and
 * register a ViewModelHostRender as the restart block. The view model factories come from
 * ViewModelFactory, which resolves types from this host's component scope.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package viewmodel

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import callbacks.ListCallback
import di.ScopeComponent as ComponentHolder
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import config.FeatureConfig
import app.config.DependencyHolder
import functions.ActionFunction
import owners.StoreOwnerLocal
import playback.PlaybackHostModel
import app.playback6.PlaybackViewModel
import app.player3.PlayerContentKt
import presenters.ControlsConfig
import presenters.QueueContentHolder
import queue.QueueFactory
import routing.ListOwner
import states.StateCollectors
import app.ui2.ComposeHelpers
import app.download.cache.TrackCacheChecker as MemberVisitorResult

class ViewModelHost(dependencies: DependencyHolder) {

    /**
     * Built from the dependencies; ViewModelFactory and renderControls resolve types from its
     * scope, and both render methods read the feature config through its dependencies.
     */
    @JvmField
    val component: ComponentHolder = ComponentHolder(dependencies)

    @Suppress("UNCHECKED_CAST")
    fun renderContent(listOwner: ListOwner, modifier: Modifier, composer: Composer, flags: Int) {
        composer.startRestartGroup(2089477194)
        // Change flags: bits 0-2 for the list owner, 3-5 for the modifier, 6-9 for this host.
        var dirty = (if (flags and 6 == 0) (if (composer.changedInstance(listOwner)) 4 else 2) or flags else flags) or 0x30
        if (flags and 0x180 == 0) {
            // When the flags do not already hold a state for this host, it is compared by equality
            // or by instance, depending on bit 0x200, and gets 256 if changed or 128 if not.
            dirty = dirty or (if (if (flags and 0x200 == 0) composer.changed(this) else composer.changedInstance(this)) 256 else 128)
        }
        val actualModifier: Modifier
        // Example: listOwner unchanged (2), modifier 0x30 and host unchanged (128) give 0xB2, and
        // 0xB2 and 0x93 is 146, so the body is skipped. A changed listOwner (4) gives 0x90 instead
        // and runs the body.
        if (dirty and 0x93 == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            actualModifier = modifier
        } else {
            actualModifier = modifier
            composer.startReplaceGroup(-1251938856)
            // The factory is rebuilt only when the host slot reads changed (256) or when an
            // instance-checked host really changed; otherwise the remembered one is reused.
            val invalid = dirty and 0x380 == 256 || (dirty and 0x200 != 0 && composer.changedInstance(this))
            var factory = composer.rememberedValue()
            val empty = Composer.Empty
            // rememberedValue returns Composer.Empty on first composition, so a factory is always
            // created at least once.
            if (invalid || factory === empty) {
                factory = ViewModelFactory(this, 0)
                composer.updateRememberedValue(factory)
            }
            val initializer = factory as ActionFunction<CreationExtras, Any>
            composer.endReplaceGroup()
            composer.startReplaceableGroup(419377738)
            val storeOwner = StoreOwnerLocal.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val modelClass = PlaybackViewModel::class
            val builder = InitializerViewModelFactoryBuilder()
            // The builder holds a single initializer keyed by PlaybackViewModel, and
            // ViewModelFactory kind 0 supplies it.
            builder.addInitializer(PlaybackViewModel::class, initializer as CreationExtras.() -> PlaybackViewModel)
            // Owners without default creation extras get CreationExtras.Empty, which
            // ViewModelFactory does not read anyway.
            val extras = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            // ViewUtilsKt's viewModel is a real composable, reached through a composable lambda.
            var viewModel: Any? = null
            val create: @Composable () -> Unit = { viewModel = app.ui2.viewModel(modelClass, storeOwner, builder.build(), extras) }
            (create as (Composer, Int) -> Unit).invoke(composer, 0)
            composer.endReplaceableGroup()
            val playbackViewModel = viewModel as PlaybackViewModel
            composer.startReplaceGroup(-1251936947)
            val modelChanged = composer.changed(playbackViewModel)
            var presenter = composer.rememberedValue()
            // Only the view model is a key here; the listOwner is captured in the ListCallback
            // when the presenter is built.
            if (modelChanged || presenter === empty) {
                // Forces the lazily loaded configuration before the presenter is built.
                ((component.dependencies as DependencyHolder).config.value as FeatureConfig).entry
                val callback = ListCallback(listOwner)
                presenter = QueueContentHolder(playbackViewModel, callback)
                composer.updateRememberedValue(presenter)
            }
            val contentHolder = presenter as QueueContentHolder
            composer.endReplaceGroup()
            val presenterContent: @Composable () -> Unit = { ComposeHelpers.renderPresenter(contentHolder, actualModifier) }
            (presenterContent as (Composer, Int) -> Unit).invoke(composer, dirty and 0x70)
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // The restart block gets the original flags and selector 0; renderControls uses
            // selector 1.
            restartScope.updateScope(ViewModelHostRender(this, listOwner, actualModifier, flags, 0))
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun renderControls(listOwner: ListOwner, modifier: Modifier, composer: Composer, flags: Int) {
        // BoxScopeInstance is a single object, yet it still takes the first parameter slot and
        // gets its own change check.
        val scopeInstance = BoxScopeInstance
        composer.startRestartGroup(1428491877)
        // Change flags: bits 0-2 for the layout scope, 3-5 for the list owner, 6-9 for the modifier, 10-13 for this host.
        var dirty = if (flags and 6 == 0) (if (composer.changed(scopeInstance)) 4 else 2) or flags else flags
        // The listOwner slot gets 32 if changed or 16 if not. The modifier slot is set to 0x180
        // without a check.
        dirty = (if (flags and 0x30 == 0) dirty or (if (composer.changedInstance(listOwner)) 32 else 16) else dirty) or 0x180
        if (flags and 0xc00 == 0) {
            // The host slot works as in renderContent, but three bits higher: 2048 if changed,
            // 1024 if not, and bit 0x1000 selects the instance check.
            dirty = dirty or (if (if (flags and 0x1000 == 0) composer.changed(this) else composer.changedInstance(this)) 2048 else 1024)
        }
        val actualModifier: Modifier
        // Example: scope unchanged (2), listOwner unchanged (16), modifier 0x180 and host
        // unchanged (1024) give 0x592, and 0x592 and 0x493 is 1170, so the body is skipped.
        if (dirty and 0x493 == 1170 && composer.skipping) {
            composer.skipToGroupEnd()
            actualModifier = modifier
        } else {
            actualModifier = modifier
            composer.startReplaceGroup(1320779992)
            // As in renderContent, a remembered factory survives unless the host slot reads
            // changed (2048) or an instance-checked host changed.
            val invalid = dirty and 0x1c00 == 2048 || (dirty and 0x1000 != 0 && composer.changedInstance(this))
            var factory = composer.rememberedValue()
            val empty = Composer.Empty
            if (invalid || factory === empty) {
                factory = ViewModelFactory(this, 1)
                composer.updateRememberedValue(factory)
            }
            val initializer = factory as ActionFunction<CreationExtras, Any>
            composer.endReplaceGroup()
            composer.startReplaceableGroup(419377738)
            val storeOwner = StoreOwnerLocal.current(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val modelClass = PlaybackHostModel::class
            val builder = InitializerViewModelFactoryBuilder()
            // ViewModelFactory kind 1 supplies the only initializer, keyed by PlaybackHostModel.
            builder.addInitializer(PlaybackHostModel::class, initializer as CreationExtras.() -> PlaybackHostModel)
            val extras = if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras else CreationExtras.Empty
            // ViewUtilsKt's viewModel is a real composable, reached through a composable lambda.
            var viewModel: Any? = null
            val create: @Composable () -> Unit = { viewModel = app.ui2.viewModel(modelClass, storeOwner, builder.build(), extras) }
            (create as (Composer, Int) -> Unit).invoke(composer, 0)
            composer.endReplaceableGroup()
            val hostModel = viewModel as PlaybackHostModel
            composer.startReplaceGroup(1320781946)
            val modelChanged = composer.changed(hostModel)
            var presenter = composer.rememberedValue()
            if (modelChanged || presenter === empty) {
                val holder = component
                // Forces the lazily loaded configuration before the presenter is built.
                ((holder.dependencies as DependencyHolder).config.value as FeatureConfig).entry
                val callback = ListCallback(listOwner)
                val factoryKey = ComposeHelpers.createClassRef(QueueFactory::class.java)
                val scope = holder.scope!!
                // QueueFactory is resolved from the component scope on each presenter rebuild; the
                // !! throws if the scope is null.
                val queueFactory = scope.get(factoryKey) as QueueFactory
                presenter = ControlsConfig(hostModel, callback, queueFactory)
                composer.updateRememberedValue(presenter)
            }
            val controls = presenter as ControlsConfig
            composer.endReplaceGroup()
            PlayerContentKt.Indicator(
                StateCollectors.collect(controls.stateFlow, composer).value as MemberVisitorResult,
                controls,
                actualModifier,
                composer,
                (dirty shl 3 and 0x1c00) or (dirty and 0xe),
            )
        }
        val restartScope = composer.endRestartGroup()
        if (restartScope != null) {
            // Selector 1 distinguishes this restart block from renderContent's, which uses
            // selector 0.
            restartScope.updateScope(ViewModelHostRender(this, listOwner, actualModifier, flags, 1))
        }
    }
}
