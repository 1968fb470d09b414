package app.ui.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.platform.ComposeView
import app.di2.ContainerLookup
import app.screens.BaseScreen
import routing.ListOwner
import types.TypeKeys
import viewmodel.ViewModelHost

/**
 * A screen that shows the player card ([ViewModelHost.renderContent]) for its arguments, inside the
 * app's composition locals (ScreenContentLambda). Its view model host is resolved lazily.
 */
class ComposeScreen(val di: ContainerLookup) : BaseScreen() {
    @JvmField
    val viewModelState: Lazy<*> = di.resolve(TypeKeys.createClassRef(ViewModelHost::class.java))

    /** The screen's arguments by name (none when it was given no arguments). */
    fun getScreenArgs(): ListOwner = arguments?.let { args -> args.keySet().associateWith { args.get(it) } } ?: emptyMap<String, Any?>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kind 1 wraps the kind 0 body (the card) in the providers.
        val view = ComposeView(requireContext())
        view.setContent(composableLambdaInstance(-1386125416, true, ScreenContentLambda(this, 1)) as @Composable () -> Unit)
        return view
    }
}
