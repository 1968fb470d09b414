/*
 * Hosts the station search screen as a fragment whose view is a ComposeView. The view model and
 * screen info are created lazily, and the navigator is resolved from the injected container.
 * HostContent reads all three. The view's content starts HostContent with kind 1, so the provider
 * layer wraps the kind 0 screen body.
 */
package app.ui.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import viewmodel.ViewModelHost

import app.di2.ContainerLookup


import app.screens.BaseScreen
import app.screens.ScreenInfo

import app.lambda.Messages as ScreenKind

import androidx.compose.ui.platform.ComposeView

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import producers.Producer
import types.TypeKeys as ComposeHelpers
import screeninfo.ScreenInfoFactory
import app.stations.search.StationsViewModel
import app.concurrent.TaskRunner
import androidx.lifecycle.ViewModelLazy as PayloadHolder
import routing.ListOwner
import metrics.MetricsHost

public class HostFragment(public final val di: ContainerLookup) : BaseScreen(), MetricsHost {
    /**
     * Created on first access, with the two Producer arguments in the store and factory positions
     * of ViewModelLazy.
     */
    public final val viewModel: PayloadHolder<StationsViewModel> =
        PayloadHolder(StationsViewModel::class, Producer(1, this), Producer(2, TaskRunner(3, this)))
    /**
     * Resolved when the fragment is constructed, and HostContent casts its value to ViewModelHost
     * to render the controls.
     */
    public final val navigator: Lazy<*> = di.resolve(ComposeHelpers.createClassRef(ViewModelHost::class.java))
    /**
     * Never reassigned, so getScreenType always returns Unknown.
     */
    private val screenType: ScreenKind = ScreenKind.Unknown
    private val screenInfoLazy: Lazy<*> = lazy(ScreenInfoFactory(8))
    override val injector: ContainerLookup get() = di

    /** The screen's arguments by name (none when it was given no arguments). */
    fun viewState(): ListOwner = arguments?.let { args -> args.keySet().associateWith { args.get(it) } } ?: emptyMap<String, Any?>()

    override fun getScreenType(): ScreenKind {
        return this.screenType
    }

    override fun getScreenInfo(): ScreenInfo {
        return this.screenInfoLazy.value as ScreenInfo
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cachedView = ComposeView(requireContext())
        val content = HostContent(this, 1)
        // Each new view gets a fresh HostContent of kind 1, so the provider layer is the root of
        // the composition.
        cachedView.setContent(composableLambdaInstance(125349004, true, content) as @Composable () -> Unit)
        return cachedView
    }
}
