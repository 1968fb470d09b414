package app.di

import android.content.Context
import app.di.components.LazyDependencies
import app.di2.DiContainer
import app.di2.TypeSpec
import com.music.radio.HostStores
import crashlytics.CrashlyticsConfig
import languages.Language
import localization.Localizer
import modules.DiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import settings.AppSettings
import startup.AppComponents

/**
 * DiBinder(module, 0)'s app-wide bindings, on a graph of their own (nothing in the source builds
 * that graph: the root graph binds Context, UserRepository, NetworkClient and EventReporter already).
 */
@RunWith(RobolectricTestRunner::class)
class DiBinderTest {

    @Test
    fun theLocalizerGetsTheGraphsContextAndDependenciesAndRussianThenEnglish() {
        val context = RuntimeEnvironment.getApplication()
        val settings = object : AppSettings {}
        val graph = object : DiContainer(false) {}
        val module = DiModule {}.also {
            it.components = AppComponents(lazyOf(context), lazyOf(settings), lazyOf(null))
            it.graph = graph
        }
        graph.initialize {
            // The host's stores its LazyDependencies draws on, bound as the start's host graph binds them.
            HostStores.bind(this)
            bindings.remove(TypeSpec(app.analytics.EventReporter::class.java))
            bindings.remove(TypeSpec(network.NetworkClient::class.java))
            DiBinder(module, 0)(this)
        }
        val localizer = graph.get<Localizer>(TypeSpec(Localizer::class.java))
        assertSame(context, localizer.context)
        assertSame(graph.get<LazyDependencies>(TypeSpec(LazyDependencies::class.java)), localizer.dependencies)
        assertEquals(listOf(Language.RUSSIAN, Language.ENGLISH), localizer.rules.languages.languages)
        assertSame(settings, graph.get<AppSettings>(TypeSpec(AppSettings::class.java)))
        assertSame(context, graph.get<Context>(TypeSpec(Context::class.java)))
        assertTrue(graph.get<Any>(TypeSpec(CrashlyticsConfig::class.java)) is CrashlyticsConfig)
    }
}
