package networkmodule

/** The service a session's network module is built for (see session.SessionHelper.buildNetworkModule). */
interface NetworkSource
