package credit

/** One credit of a clip or track (CreditsDto, CreditsResponse); no field of it is read. */
class CreditDto
