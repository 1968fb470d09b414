package operators

/** The SIM operator's mobile country code and mobile network code; kind is the constructor's selector. */
class SimInfo(@JvmField val mcc: String, kind: Int, @JvmField val mnc: String)
