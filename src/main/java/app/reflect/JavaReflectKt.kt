/*
 * Extension properties that map Kotlin reflection objects to java.lang.reflect members.
 * javaConstructor and javaMethod cast the result of the same lookup on the function and differ
 * only in that cast, so a function yields at most one of the two. javaGetter and javaSetter both
 * go through javaMethod.
 */
package app.reflect

import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import hs.s_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.KTypeImpl
import ks.p0_2

@Suppress("UNCHECKED_CAST")
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = p0_2.b(this)?.f()?.b() as? Constructor<T>

val KProperty<*>.javaField: Field?
    get() = p0_2.d(this)?.t()

val KProperty<*>.javaGetter: Method?
    get() = h().javaMethod

val KFunction<*>.javaMethod: Method?
    get() = p0_2.b(this)?.f()?.b() as? Method

val KMutableProperty<*>.javaSetter: Method?
    get() = k().javaMethod

/**
 * Falls back to s_2.f when KTypeImpl gives no Java type.
 */
val KType.javaType: Type
    get() = (this as KTypeImpl).a() ?: s_2.f(this)
