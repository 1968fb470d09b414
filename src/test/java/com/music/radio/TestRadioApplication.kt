package com.music.radio

import app.di2.GlobalContext
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method
import timber.log.Timber

/** The application under test: each test starts with a fresh app-wide graph and log trees. */
class TestRadioApplication : RadioApplication(), TestLifecycleApplication {
    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        GlobalContext.scope = null
        Timber.uprootAll()
    }
}
