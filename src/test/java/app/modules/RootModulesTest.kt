package app.modules

import app.auth.AuthService
import app.di2.GlobalContext
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import session.TokenStore

/** The services each root module binds, resolved from the graph RadioApplication starts. */
@RunWith(RobolectricTestRunner::class)
class RootModulesTest {

    @Test
    fun extraModuleSharesOneAuthServiceAndTokenStore() {
        val store = GlobalContext.current.get(TokenStore::class)
        assertSame(store, GlobalContext.current.get(TokenStore::class))
        assertSame(GlobalContext.current.get(AuthService::class), GlobalContext.current.get(AuthService::class))
    }
}
