package app.media4

/** The SIM operator's codes as the client headers send them: mcc and mnc, each null if unknown. */
class DelegatingAdapter(@JvmField val mcc: String?, @JvmField val mnc: String?)
