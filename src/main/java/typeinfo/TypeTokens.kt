package typeinfo

typealias TypeTokens = types.TypeKeys
