package app.resource

import app.player2.QueueStateConverter

/** The resource store that converts queue states into the resources they stand for. */
interface ResourceProvider : QueueStateConverter
