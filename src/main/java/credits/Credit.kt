package credits

/** The credit that CreditsResponse lists: the same Gson shape as the clip's CreditDto. */
typealias Credit = credit.CreditDto
