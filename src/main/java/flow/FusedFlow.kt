package flow

/** A flow that can be fused with the buffer and context operators that follow it. */
interface FusedFlow<T> : kotlinx.coroutines.flow.Flow<T>
