package measurement

/** The measurement tracker MeasurementComponents holds; it is made without input. */
class Tracker
