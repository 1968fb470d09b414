package network

/** The backend client the app component hands out (ModuleLambda(10)) and the holders keep. */
class NetworkClient
