/*
 * Wraps the integration component so it can be passed as one module.
 */
package integration

import app.integration.IntegrationComponent

class IntegrationModule(@JvmField val component: IntegrationComponent)
