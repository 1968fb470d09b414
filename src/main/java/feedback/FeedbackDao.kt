package feedback

/** The DAO of the user's wave feedback in the user database; its queries are not in the source. */
class FeedbackDao
