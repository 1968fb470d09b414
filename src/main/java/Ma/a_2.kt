package Ma

import android.content.Context
import android.content.SharedPreferences
import M7.c_2

/**
 * The producer of the SharedPreferences that one settings migration (ObjectProvider kinds 19-24,
 * 26 and 27) reads from: the app's preferences file of this [kind], opened from the DI container's Context.
 */
class a_2(@JvmField val kind: Int) : () -> SharedPreferences {
    override fun invoke(): SharedPreferences =
        (c_2.c.f(Context::class) as Context).getSharedPreferences("${javaClass.name}_$kind", Context.MODE_PRIVATE)
}
