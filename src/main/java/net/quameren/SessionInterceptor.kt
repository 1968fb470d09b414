package net.quameren

import network.SessionAcquirer

/** The interceptor that makes a request wait for the user's session: [acquirer] takes it. */
class SessionInterceptor(@JvmField val acquirer: SessionAcquirer)
