package expiration

import kotlin.time.Duration

/** How long a loaded result stays fresh. */
class ExpirationPolicy(val lifetime: Duration)
