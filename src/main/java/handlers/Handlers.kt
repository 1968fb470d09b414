package handlers

// The queue controller's handlers (di4.DefinitionFactory 17), resolved from the graph.
class FetchQueueWaveErrorHandler

class QueueCheckAvailabilityHandler

class QueueDispatcher

class StationConfig
