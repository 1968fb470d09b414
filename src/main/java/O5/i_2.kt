package O5

/** An object ObjectProvider kind 12 creates; nothing in the program reads a member of it. */
class i_2
