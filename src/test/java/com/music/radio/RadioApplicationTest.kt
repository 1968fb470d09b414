/*
 * Checks that the application's start binds the application itself as the Context in GlobalContext
 * and also binds a PrimaryService.
 */
package com.music.radio

import android.content.Context
import app.di2.GlobalContext
import app.services.PrimaryService
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RadioApplicationTest {

    @Test
    fun startBindsTheApplicationAndItsServices() {
        // assertSame checks that the graph holds the very application instance Robolectric
        // created.
        assertSame(RuntimeEnvironment.getApplication(), GlobalContext.current.get(Context::class))
        assertTrue(GlobalContext.current.get(PrimaryService::class) is PrimaryService)
    }
}
