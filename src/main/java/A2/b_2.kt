package A2

/** A javax.inject Provider (the shape of a dagger factory), as ValueHolder's kinds 3 and 5 implement it. */
typealias b_2 = javax.inject.Provider<Any>
