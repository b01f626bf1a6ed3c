/*
 * Builds deserialization components for one class loader through f.b.a. It keeps them together
 * with a ModuleResolver that shares the same finder.
 */
package runtime.loader

import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.f
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.k_2

class RuntimeModuleData private constructor(
    val components: k_2,
    val classFinder: ModuleResolver
) {
    /**
     * Read from components on each access rather than stored.
     */
    val packageProvider: g0_2
        get() = components.p()

    companion object Factory {
        fun create(classLoader: ClassLoader): RuntimeModuleData {
            val finder = RuntimeClassFinder(classLoader)
            // The second finder searches the loader that loaded Unit, not the given loader.
            val result = f.b.a(
                finder,
                RuntimeClassFinder(Unit::class.java.classLoader),
                ClassLoaderLookup(classLoader),
                "runtime module for $classLoader",
                ModuleDefaults,
                ReflectSourceFactory
            )
            val components = result.a().a()
            // Reuses finder, so the resolver and the components look up classes the same way.
            val classResolver = ModuleResolver(result.b(), finder)
            return RuntimeModuleData(components, classResolver)
        }
    }
}
