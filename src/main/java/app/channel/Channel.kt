package app.channel

/** A channel kept alongside a resource store (ChannelAdapter). */
interface Channel
