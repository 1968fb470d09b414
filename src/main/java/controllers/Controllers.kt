package controllers

// The queue controller's collaborators (di4.DefinitionFactory 17), resolved from the graph.
class LikesManager

class QualityPreferencesController

class QueueRestoreFromStorageHandler

class SimpleQueueCreator
