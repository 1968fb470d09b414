package account

import app.user.UserRepository

/** What the account status is read through: the user repository. */
typealias StatusDependencies = UserRepository
