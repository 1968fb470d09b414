// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker (firebase-crashlytics, not
// served here): the worker that runs Crashlytics' disk tasks in order on one executor.
package com.google.firebase.crashlytics.internal.common

import java.util.concurrent.Executor

class CrashlyticsBackgroundWorker(@JvmField val executor: Executor)
