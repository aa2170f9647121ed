package app.reflect

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as v_2
import kotlin.reflect.KFunction as f_2
import kotlin.reflect.jvm.internal.EmptyContainerForLocal as h_2
import ks.p0_2
import kotlin.reflect.jvm.internal.KFunctionImpl as q_2
import kotlin.Metadata
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.TypeTable as g_2
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmMetadataVersion as e_2

@Suppress("UNCHECKED_CAST")
fun <R> kotlin.Function<R>.kotlinFunction(): f_2<R>? {
    // Returns null for classes without Kotlin metadata or with an empty d1.
    val metadata = this.javaClass.getAnnotation(Metadata::class.java) ?: return null
    val data1 = metadata.d1.takeIf(Array<*>::isNotEmpty) ?: return null

    val (nameResolver, proto) = kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.JvmProtoBufUtil.j(data1, metadata.d2)
    // Only the bit with value 8 of xi is passed on as the flag.
    val metadataVersion = e_2(metadata.mv, (metadata.xi and 8) != 0)

    val descriptor = p0_2.h(
        this.javaClass,
        proto,
        nameResolver,
        g_2(proto.o0()),
        metadataVersion,
        v_2::j
    )
    return q_2(h_2.d, descriptor) as f_2<R>
}
