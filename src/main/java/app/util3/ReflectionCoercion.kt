package app.util3

/**
 * A class DisclaimerDatabase_Impl lists among its required type converters (it needs none); no
 * member of it is read.
 */
class ReflectionCoercion
