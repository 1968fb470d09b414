// Stand-in for the video player SDK's queue of tasks waiting for its external player's thread, as
// app.network.call.CallExchange's player constructor makes it (the copy queues nothing).
package threads

class PendingTasks
