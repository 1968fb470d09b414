package network

/**
 * Where the backend client sends its calls. The code names no backend host, so [baseUrl] is given
 * by whoever builds the configuration; the default is the "radio.backend.url" setting (a system
 * property), else this device.
 */
class ClientConfig(@JvmField val baseUrl: String = System.getProperty("radio.backend.url", "http://localhost/"))
