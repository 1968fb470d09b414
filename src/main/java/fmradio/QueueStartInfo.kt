package fmradio

/**
 * Tells where a queue being swapped in starts.
 */
interface QueueStartInfo
