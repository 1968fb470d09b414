package services

import app.player5.ConfigFlag

/** The player's service client over its container (ModuleFactory(3)). */
class ServiceClient(val container: ConfigFlag)

/** The player's service registry (ModuleFactory(4)). */
class ServiceRegistry
