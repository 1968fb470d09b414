package app.integration

/** The integration's component, as the DI scope hands it out. */
class IntegrationComponent {
    @JvmField
    val graph = IntegrationGraph()
}
