package disclaimer

/**
 * The disclaimers' DAO as DisclaimerDatabase_Impl names it: a key of its required type converters
 * (it needs none). No query of it is called.
 */
abstract class DisclaimerDao
