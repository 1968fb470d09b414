package vendor

// The music SDK's vendor parts, each made anew by its ServiceContainer.

class VendorClient

class VendorTracker

class ContextProvider

class VendorState
