package com.music.radio

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.config.DependencyHolder
import app.di2.GlobalContext
import app.dispatch2.MultiLambda
import app.player.focus.PlayerActionDispatcher
import app.stations.search.SearchTracker
import app.ui.host.HostFragment
import routing.FragmentNavigator

/** The launcher screen: shows the host screen (the station screen with its player panel) through its navigator. */
class MainActivity : FragmentActivity() {

    /** The dependencies the screen navigator is made with (MultiLambda kind 28), resolved on first use. */
    val navigatorFactory: Lazy<DependencyHolder> = lazy { DependencyHolder() }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The host screen takes the app's graph: a restored one is made again over it.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) =
                if (className == HostFragment::class.java.name) HostFragment(GlobalContext.current) else super.instantiate(classLoader, className)
        }
        super.onCreate(savedInstanceState)
        val host = supportFragmentManager.findFragmentById(android.R.id.content) as HostFragment?
            ?: HostFragment(GlobalContext.current).also { (MultiLambda(28, this).invoke() as FragmentNavigator).showRoot(it) }
        // The stations' first load: the station list's reload action (PlayerActionDispatcher's
        // case for no other action, -1), on the host screen's view model.
        val viewModel = host.viewModel.value
        if (viewModel.loadJob == null) {
            PlayerActionDispatcher(0, SearchTracker(viewModel, null, null, null, null), SearchTracker::class.java, "reload", "reload()V", 0, -1).invoke()
        }
    }
}
