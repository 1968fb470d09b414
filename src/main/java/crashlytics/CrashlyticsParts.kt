package crashlytics

// The crash-reporting parts the app-wide bindings build (app.di.DefinitionFactory kinds 1, 3, 10,
// 13, 18, 20–22, 24).

class CrashlyticsInit

/** Reports through the request logger, with the keys' holder and the keys, each resolved on first use. */
class CrashlyticsReporter(
    @JvmField val requestLogger: Lazy<Any?>,
    @JvmField val keysHolder: Lazy<Any?>,
    @JvmField val keys: Lazy<Any?>,
)

class CrashlyticsSettings

class CrashlyticsKeysHolder

class CrashlyticsRecorder

class CrashlyticsFlags

class CrashlyticsState

class CrashlyticsSink

class CrashlyticsBridge

// The crash-reporting keys the app-wide bindings (DiBinder) bind.

interface CrashlyticsCollector

interface CrashlyticsEvents

interface CrashlyticsFile

interface CrashlyticsKeyStore

interface CrashlyticsUser

class CrashlyticsWrapper
