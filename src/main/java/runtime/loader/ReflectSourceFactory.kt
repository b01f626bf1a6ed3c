/*
 * Wraps each element passed to the factory in a ReflectSourceElement. That element returns the
 * same element from b() and the fixed value a1_2.a from a().
 */
package runtime.loader

import kotlin.reflect.jvm.internal.impl.descriptors.a1_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.p_2
import w4.a_2
import w4.b_2
import builtins.l_2

object ReflectSourceFactory : b_2 {
    override fun a(javaElement: l_2): a_2 {
        // The cast throws ClassCastException when the element is not a p_2.
        return ReflectSourceElement(javaElement as p_2)
    }

    class ReflectSourceElement(private val element: p_2) : a_2 {
        override fun a(): a1_2 {
            return a1_2.a
        }

        override fun b(): p_2 {
            return element
        }

        override fun toString() = "${ReflectSourceElement::class.java.name}: ${b()}"
    }
}
