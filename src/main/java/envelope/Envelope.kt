package envelope

/**
 * One item of a typed list; its "type" picks the concrete class (see RotorLandingItemsDto.GsonDeserializer).
 */
abstract class Envelope {
    abstract val type: String?
}
