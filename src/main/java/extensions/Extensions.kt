package extensions

/** The API extension a network client gets from bootstrap step 6. */
class ApiExtension

/** The endpoint extension a network client gets from bootstrap step 3. */
class EndpointExtension
