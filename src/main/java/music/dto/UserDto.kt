package music.dto

/** A user object of the backend's JSON (a playlist's owner, the user it is made for). */
class UserDto
