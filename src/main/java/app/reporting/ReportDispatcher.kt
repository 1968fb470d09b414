package app.reporting

import app.di4.ScopeRef
import app.host.HostSession
import app.user.api.UserPreferences
import network.MultiHostCache

/** Sends reports to the backend host of the user's session; later lookups go through [scope]. */
class ReportDispatcher(
    @JvmField val hostCache: Lazy<MultiHostCache>,
    @JvmField val session: HostSession,
    @JvmField val preferences: UserPreferences,
    @JvmField val scope: ScopeRef,
)
