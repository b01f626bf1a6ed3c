/*
 * Pairs a loaded Class with the header that Factory.create read from its annotations. Instances
 * come only from create, which returns null when the visitor's m() gives no header. Both visit
 * methods read the loaded class through ClassReader and ignore the byte array. Equality and hash
 * rest on the Class alone.
 */
package runtime.loader

import c5.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.d_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.r_2
import y4.a_2

class RuntimeKotlinClass private constructor(
    val klass: Class<*>,
    private val header: a_2
) : r_2 {
    /**
     * For example, a.b.C gives a/b/C.class; a nested class keeps its $ in the name.
     */
    override fun getLocation(): String = klass.name.replace('.', '/') + ".class"

    override fun h(): b_2 = d_2.a(klass)

    override fun i(): a_2 = header

    override fun j(visitor: r_2.c, bytes: ByteArray?) {
        ClassReader.visitClassAnnotations(klass, visitor)
    }

    override fun k(visitor: r_2.d_2, bytes: ByteArray?) {
        ClassReader.visitMembers(klass, visitor)
    }

    override fun hashCode(): Int = klass.hashCode()

    override fun equals(other: Any?): Boolean = other is RuntimeKotlinClass && klass == other.klass

    override fun toString(): String = "${RuntimeKotlinClass::class.java.name}: $klass"

    companion object Factory {
        fun create(klass: Class<*>): RuntimeKotlinClass? {
            val visitor = y4.b_2()
            // The header is read before construction, so a class without one is never wrapped.
            ClassReader.visitClassAnnotations(klass, visitor)
            return visitor.m()?.let { header -> RuntimeKotlinClass(klass, header) }
        }
    }
}
