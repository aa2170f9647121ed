package app.reflect

import kotlin.reflect.KCallable as b_2
import kotlin.reflect.KFunction as f_2
import kotlin.reflect.KMutableProperty as g_2
import kotlin.reflect.KProperty as j_2
import java.lang.reflect.AccessibleObject
import ks.p0_2

/**
 * Missing Java members count as accessible, so the result is false only if an existing member is
 * inaccessible.
 */
fun b_2<*>.isAccessible(): Boolean {
    return when (this) {
        is g_2<*> -> javaField?.isAccessible ?: true &&
                javaGetter?.isAccessible ?: true &&
                javaSetter?.isAccessible ?: true
        is j_2<*> -> javaField?.isAccessible ?: true &&
                javaGetter?.isAccessible ?: true
        is j_2.Getter<*> -> a().javaField?.isAccessible ?: true &&
                javaMethod?.isAccessible ?: true
        is g_2.Setter<*> -> a().javaField?.isAccessible ?: true &&
                javaMethod?.isAccessible ?: true
        is f_2<*> -> {
            // For functions, the method, the object from p0_2 and the constructor must all pass.
            // Other kinds throw.
            javaMethod?.isAccessible ?: true &&
                    (p0_2.b(this)?.i()?.b() as? AccessibleObject)?.isAccessible ?: true &&
                    javaConstructor?.isAccessible ?: true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
