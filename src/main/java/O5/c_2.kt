package O5

/** An object ObjectProvider kind 11 creates; nothing in the program reads a member of it. */
class c_2
