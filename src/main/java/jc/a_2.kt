package jc

/** The provider of the package name ValueHolder's store factory (kind 3) hands the event store. */
typealias a_2 = javax.inject.Provider<String>
