/*
 * Rebuilds a KFunction from the @Metadata annotation of a function object's class, or returns null
 * when that annotation is missing or d1 is empty. The parsed d1 and d2 data become a descriptor,
 * along with a type table and a metadata version, and that descriptor is wrapped in KFunctionImpl
 * with an empty local container.
 */
package app.reflect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer
import kotlin.reflect.KFunction
import kotlin.reflect.jvm.internal.EmptyContainerForLocal
import ks.p0_2
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.Metadata
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion

@Suppress("UNCHECKED_CAST")
fun <R> kotlin.Function<R>.kotlinFunction(): KFunction<R>? {
    val metadata = this.javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data1 = metadata.d1.takeIf(Array<*>::isNotEmpty) ?: return null

    val (nameResolver, proto) = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil.j(data1, metadata.d2)
    // The flag is bit 8 of xi: xi = 10 gives true and xi = 2 gives false.
    val metadataVersion = JvmMetadataVersion(metadata.mv, (metadata.xi and 8) != 0)

    val descriptor = p0_2.h(
        this.javaClass,
        proto,
        nameResolver,
        TypeTable(proto.o0()),
        metadataVersion,
        MemberDeserializer::j
    )
    return KFunctionImpl(EmptyContainerForLocal.d, descriptor) as KFunction<R>
}
