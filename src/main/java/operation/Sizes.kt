package operation

/** A DAO of the user's main database, as MainDatabase_Impl registers it (its queries are not in the source). */
interface Sizes
