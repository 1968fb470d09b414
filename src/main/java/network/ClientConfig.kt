package network

/**
 * Where the backend client sends its calls. The code names no backend host, so [baseUrl] is given
 * by whoever builds the configuration; the default points at this device.
 */
class ClientConfig(@JvmField val baseUrl: String = "http://localhost/")
