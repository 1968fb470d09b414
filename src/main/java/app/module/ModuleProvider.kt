package app.module

import app.di2.ScopedBinder
import app.services.AuxiliaryService
import app.services.PrimaryService
import app.services.SecondaryService

/** The root graph's service providers: the kind picks the service built on each lookup. */
class ModuleProvider(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        arg as ScopedBinder
        return when (kind) {
            14 -> PrimaryService()
            15 -> SecondaryService()
            else -> AuxiliaryService()
        }
    }
}
