package app.reflect

typealias TypeSpecs = types.TypeKeys
