package retry

/** The player's data-source retry policies, bound by ModuleFactory(6). */
class RetryPolicyProvider
