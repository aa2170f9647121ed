package app.reflect

import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind

/**
 * Classifiers that are neither KClass nor KTypeParameter throw KotlinReflectionInternalError.
 */
val KClassifier.jvmErasure: KClass<*>
    get() = when (this) {
        // If this type is a class or interface type
        is KClass<*> -> this
        // If this type is a type variable
        is KTypeParameter -> {
            // Pick the first upper bound whose classifier is a class other than an interface
            // or an annotation class, else the first upper bound, and get its erasure
            val firstUpperBound = upperBounds.firstOrNull {
                // The cast assumes that every upper bound is an KTypeImpl, and fails otherwise.
                val classifier = (it as KTypeImpl).e().X0().u()

                classifier is ClassDescriptor &&
                        classifier.v() != ClassKind.INTERFACE &&
                        classifier.v() != ClassKind.ANNOTATION_CLASS
            } ?: upperBounds.firstOrNull()

            // A type variable without upper bounds erases to Any.
            firstUpperBound?.jvmErasure ?: Any::class
        }
        else -> throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
    }

/**
 * A null classifier throws instead of yielding a result.
 */
val KType.jvmErasure: KClass<*>
    get() = f()?.jvmErasure ?: throw KotlinReflectionInternalError("Cannot calculate JVM erasure for type: $this")
