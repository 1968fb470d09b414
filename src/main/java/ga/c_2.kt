package ga

/** An item of a PlayerProvider.checkAll request. */
interface c_2
