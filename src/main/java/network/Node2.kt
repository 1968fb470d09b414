package network

/** The integration's configuration node, as the app component hands it out (ModuleLambda(17)). */
class Node2
