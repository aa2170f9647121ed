package app.reflect

import kotlin.reflect.KClass as c_2
import kotlin.reflect.KClassifier as d_2
import kotlin.reflect.KType as m_2
import kotlin.reflect.KTypeParameter as n_2
import kotlin.reflect.jvm.internal.KTypeImpl as e0_2
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError as h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as e_2
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind as f_2

/**
 * Classifiers that are neither c_2 nor n_2 throw h0_2.
 */
val d_2.jvmErasure: c_2<*>
    get() = when (this) {
        // If this type is a class or interface type
        is c_2<*> -> this
        // If this type is a type variable
        is n_2 -> {
            // Pick the first upper bound whose classifier is a class other than an interface
            // or an annotation class, else the first upper bound, and get its erasure
            val firstUpperBound = upperBounds.firstOrNull {
                // The cast assumes that every upper bound is an e0_2, and fails otherwise.
                val classifier = (it as e0_2).e().X0().u()

                classifier is e_2 &&
                        classifier.v() != f_2.INTERFACE &&
                        classifier.v() != f_2.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()

            // A type variable without upper bounds erases to Any.
            firstUpperBound?.jvmErasure ?: Any::class
        }
        else -> throw h0_2("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A null classifier throws instead of yielding a result.
 */
val m_2.jvmErasure: c_2<*>
    get() = f()?.jvmErasure ?: throw h0_2("Cannot calculate JVM erasure for type: $this")
