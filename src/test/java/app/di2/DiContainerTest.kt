/*
 * Exercises DiContainer, where one initialize block registers bindings and get and lazyProvider
 * then resolve them by TypeSpec. A singleton is built once on first use, a provider is built on
 * every get, and a registered instance is returned as given. The failure helper expects an
 * IllegalStateException and returns its message, so errors are checked by message prefix, suffix
 * or exact text.
 */
package app.di2

import modules.DiModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class DiContainerTest {

    class Dep
    class Service(val dep: Dep)
    /**
     * A and B take Any?, which lets each provider resolve the other and form a cycle.
     */
    class A(val b: Any?)
    class B(val a: Any?)

    private fun container() = object : DiContainer(false) {}

    /**
     * Returns the message of the IllegalStateException that block throws. fail throws when there
     * is none, and the trailing return only satisfies the declared type.
     */
    private fun failure(block: () -> Unit): String {
        try {
            block()
        } catch (e: IllegalStateException) {
            return e.message!!
        }
        fail("no error")
        return ""
    }

    @Test
    fun bindsAndResolvesThroughInstalledModule() {
        val dep = Dep()
        var built = 0
        val di = container()
        di.initialize {
            install(DiModule { b ->
                b.bind(Dep::class).registerInstance(dep)
                b.bind(Service::class).singleton { built++; Service(it.get(Dep::class) as Dep) }
                b.bind(StringBuilder::class).provider { StringBuilder() }
            })
        }
        val lazy = di.lazyProvider<Service>(TypeSpec(Service::class.java))
        // Creating the lazy provider builds nothing yet.
        assertEquals(0, built)
        assertSame(dep, lazy.value.dep)
        assertSame(lazy.value, di.get<Service>(TypeSpec(Service::class.java)))
        // Lazy access and get share one instance that was built only once.
        assertEquals(1, built)
        val k = TypeSpec(StringBuilder::class.java)
        // A provider binding yields a new StringBuilder on each get.
        assertNotSame(di.get<StringBuilder>(k), di.get<StringBuilder>(k))
    }

    @Test
    fun errors() {
        val di = container()
        di.initialize {
            bind(A::class).provider { A(it.get(B::class)) }
            bind(B::class).provider { B(it.get(A::class)) }
        }
        // lazyProvider checks for a binding as soon as it is called, even though it resolves
        // lazily.
        assertTrue(failure { di.lazyProvider<Dep>(TypeSpec(Dep::class.java)) }.startsWith("No binding for"))
        // Resolving A needs B, which needs A again, and the container detects this cycle.
        assertTrue(failure { di.get<A>(TypeSpec(A::class.java)) }.startsWith("Cyclic dep for"))
        // A second initialize on the same container is refused.
        assertEquals("Di already initialized", failure { di.initialize {} })
    }

    @Test
    fun overridesOnlyWhenAllowed() {
        val first = Dep()
        val second = Dep()
        val di = container()
        val twice: ModuleBuilder.() -> Unit = {
            bind(Dep::class).registerInstance(first)
            bind(Dep::class).registerInstance(second)
        }
        // Registering Dep twice fails by default, and the container stays uninitialized, since the
        // next initialize succeeds.
        assertTrue(failure { di.initialize(twice) }.endsWith("already registered."))
        di.initialize { allowOverride = true; twice() }
        // With allowOverride, the later registration replaces the earlier one.
        assertSame(second, di.get<Dep>(TypeSpec(Dep::class.java)))
    }
}
