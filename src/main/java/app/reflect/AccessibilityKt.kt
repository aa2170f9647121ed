/*
 * Reports whether each JVM member behind a Kotlin callable, chosen by the callable's kind, has its
 * accessible flag set. A lookup that yields null counts as accessible through the ?: true
 * defaults, and any other kind of callable throws UnsupportedOperationException.
 */
package app.reflect

import kotlin.reflect.KCallable
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import java.lang.reflect.AccessibleObject
import ks.p0_2

fun KCallable<*>.isAccessible(): Boolean {
    // KMutableProperty is a subtype of KProperty, so it must be matched first for the setter to be
    // checked.
    return when (this) {
        is KMutableProperty<*> -> javaField?.isAccessible ?: true &&
                javaGetter?.isAccessible ?: true &&
                javaSetter?.isAccessible ?: true
        is KProperty<*> -> javaField?.isAccessible ?: true &&
                javaGetter?.isAccessible ?: true
        is KProperty.Getter<*> -> a().javaField?.isAccessible ?: true &&
                javaMethod?.isAccessible ?: true
        is KMutableProperty.Setter<*> -> a().javaField?.isAccessible ?: true &&
                javaMethod?.isAccessible ?: true
        is KFunction<*> -> {
            javaMethod?.isAccessible ?: true &&
                    (p0_2.b(this)?.i()?.b() as? AccessibleObject)?.isAccessible ?: true &&
                    javaConstructor?.isAccessible ?: true
        }
        else -> throw UnsupportedOperationException("Unknown callable: $this (${this.javaClass})")
    }
}
