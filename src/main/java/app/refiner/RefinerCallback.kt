package app.refiner

class RefinerCallback : (Ed.f_2) -> Any? {
    val kind: Int
    val owner: Dd.M_2

    constructor(source: Dd.J_2, owner: Dd.M_2, arguments: List<*>, scope: wd.n_2, flag: Boolean) {
        kind = 1
        this.owner = owner
    }

    constructor(source: Dd.J_2, owner: Dd.M_2, arguments: List<*>, flag: Boolean) {
        kind = 0
        this.owner = owner
    }

    /**
     * Both kinds behave the same: call R on the owner and return null.
     */
    override fun invoke(refiner: Ed.f_2): Any? = when (kind) {
        0 -> { owner.R(); null }
        else -> { owner.R(); null }
    }
}
