package app.reflect

import kotlin.reflect.KFunction as f_2
import kotlin.reflect.KMutableProperty as g_2
import kotlin.reflect.KProperty as j_2
import kotlin.reflect.KType as m_2
import hs.s_2
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import kotlin.reflect.jvm.internal.KTypeImpl as e0_2
import ks.p0_2

@Suppress("UNCHECKED_CAST")
val <T> f_2<T>.javaConstructor: Constructor<T>?
    get() = p0_2.b(this)?.f()?.b() as? Constructor<T>

val j_2<*>.javaField: Field?
    get() = p0_2.d(this)?.t()

val j_2<*>.javaGetter: Method?
    get() = h().javaMethod

/**
 * Null when the member is absent or is a constructor, because the safe cast fails.
 */
val f_2<*>.javaMethod: Method?
    get() = p0_2.b(this)?.f()?.b() as? Method

val g_2<*>.javaSetter: Method?
    get() = k().javaMethod

/**
 * Falls back to s_2.f when e0_2 gives no Java type.
 */
val m_2.javaType: Type
    get() = (this as e0_2).a() ?: s_2.f(this)
