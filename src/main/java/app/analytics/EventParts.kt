package app.analytics

import crashlytics.CrashlyticsSettings

// The analytics parts the app-wide bindings build (app.di.DefinitionFactory kinds 2, 4, 12, 14–17, 23).

class EventDispatcher

/** Reports crash events as the crash settings say. */
class CrashlyticsEventReporter(@JvmField val settings: CrashlyticsSettings)

/** Makes crash-event reporters on the reporter bound in the graph, resolved on first use. */
class CrashlyticsEventReporterFactory(@JvmField val reporter: Lazy<Any?>)

class EventProvider

class EventLogger

class EventSender

class EventQueue

class EventHolder

// The analytics keys the app-wide bindings (DiBinder) bind.

interface AnalyticsBridge

interface AnalyticsConfig

interface AnalyticsLogger

interface AnalyticsQueue

interface AnalyticsStore

interface AnalyticsTracker

interface CrashlyticsLog
