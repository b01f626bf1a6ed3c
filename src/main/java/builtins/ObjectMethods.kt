/*
 * Decides whether a Java member declared in an interface is one of the equals, hashCode or
 * toString methods that mirror java.lang.Object. It checks the containing class first, then the
 * method name, then the parameter list.
 */
package builtins

/**
 * Determines whether this member is an equals(java.lang.Object), hashCode() or toString() method
 * whose containing class is an interface.
 */
fun JavaMember.isBuiltInObjectMethod(): Boolean =
    getContainingClass().isInterface() && this is JavaMethod && isObjectMethodSignature(this)

private fun isEqualsWithObjectParameter(method: JavaMethod): Boolean {
    val parameterType = kotlin.collections.p_2.u0(method.getValueParameters())?.getType() as? JavaClassifierType
        ?: return false
    val classifier = parameterType.getClassifier()
    if (classifier is JavaClass) {
        val qualifiedName = classifier.getQualifiedName()
        // A classifier with no qualified name, or any class other than java.lang.Object, fails the
        // check.
        return qualifiedName != null && qualifiedName.asString() == "java.lang.Object"
    }
    return false
}

/**
 * hashCode and toString qualify only with zero parameters, and any other name is never treated as
 * an Object method.
 */
private fun isObjectMethodSignature(method: JavaMethod): Boolean = when (method.getName().asString()) {
    "equals" -> isEqualsWithObjectParameter(method)
    "hashCode", "toString" -> method.getValueParameters().isEmpty()
    else -> false
}
