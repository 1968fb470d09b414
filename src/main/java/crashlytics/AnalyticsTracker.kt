package crashlytics

/** The analytics tracker the player's module is given (AppBindingsModule), as DiBinder binds it. */
typealias AnalyticsTracker = app.analytics.AnalyticsTracker
