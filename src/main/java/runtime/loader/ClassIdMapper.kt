package runtime.loader

import c5.b_2

/*
 * converts a class id into a JVM binary class name
 */
object ClassIdMapper {
    fun toJvmName(classId: b_2): String {
        return computeJvmName(classId)
    }

    private fun computeJvmName(classId: b_2): String {
        // Nested names are joined with '$', e.g. "Outer.Inner" becomes "Outer$Inner".
        val className = classId.i().b().replace('.', '$')
        // When h().d() holds, no package prefix is added.
        if (!classId.h().d()) {
            return "${classId.h()}.$className"
        }
        return className
    }
}
