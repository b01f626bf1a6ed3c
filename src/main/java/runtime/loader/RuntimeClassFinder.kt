/*
 * Looks up classes through the given class loader and wraps those that RuntimeKotlinClass.create
 * accepts. Lookups by g_2 and by class id both turn their input into a binary class name and end
 * in findKotlinClass. c() serves a stream from its own d_2 only for packages that pass the
 * i(j_2.t) check.
 */
package runtime.loader

import c5.b_2
import c5.c
import java.io.InputStream
import kotlin.reflect.jvm.internal.impl.builtins.j_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.p_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.a_2
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.d_2
import builtins.g_2

class RuntimeClassFinder(private val classLoader: ClassLoader) : p_2 {
    private val builtIns = d_2()

    override fun a(javaClass: g_2): p_2.a_2? {
        // A null from e() or from b() returns null without trying to load anything.
        val binaryClassName = javaClass.e()?.b() ?: return null
        return findKotlinClass(binaryClassName)
    }

    override fun b(classId: b_2): p_2.a_2? {
        return findKotlinClass(ClassIdMapper.toJvmName(classId))
    }

    override fun c(packageFqName: c): InputStream? {
        if (!packageFqName.i(j_2.t)) {
            return null
        }

        return builtIns.a(a_2.n.n(packageFqName))
    }

    private fun findKotlinClass(name: String): p_2.a_2? {
        // A null from tryLoadClass or from create gives null here rather than an error.
        val klass = ClassLoaderHelper.tryLoadClass(classLoader, name) ?: return null
        return RuntimeKotlinClass.create(klass)?.let { p_2.a_2.a_3(it) }
    }
}
