package function

/** The no-argument function of the media session factories; see functions.Producer. */
interface Producer : functions.Producer
