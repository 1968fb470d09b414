package transport

/** What di4.DefinitionFactory 16 is handed to configure the network layer; it leaves it as it is. */
class NetworkLayerConfigurator
