package disclaimer

import app.disclaimer.DisclaimerGate

/**
 * The disclaimers repository, bound as a singleton (di4.DefinitionFactory 6) once the disclaimers
 * database is built: from then on disclaimers may be read, so it opens DisclaimerGate.
 */
class DisclaimerRepository {
    init {
        DisclaimerGate.ready.countDown()
    }
}
