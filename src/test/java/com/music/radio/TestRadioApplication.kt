package com.music.radio

import app.di2.GlobalContext
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/** The application under test: each test starts with a fresh app-wide graph and log trees. */
class TestRadioApplication : RadioApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    // The start's account load ends before the test, so it can't undo the test's stored account.
    override fun prepareTest(test: Any) = runBlocking { accountLoad.join() }

    override fun afterTest(method: Method) {
        GlobalContext.scope = null
        Timber.uprootAll()
    }
}
