package app.container

// The billing coordinator and error handler of the music SDK's ServiceContainer.

class ObserverHost

class Node
