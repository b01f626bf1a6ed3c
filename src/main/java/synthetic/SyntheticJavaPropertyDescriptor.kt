/*
 * Defines a property descriptor assembled from a Java getter, an optional setter and an overridden
 * property.
 */
package synthetic

import kotlin.reflect.jvm.internal.impl.descriptors.b_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.descriptors.t0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g_2

/**
 * The name comes from overriddenProperty, while visibility and source come from the getter. The
 * fifth argument is true only when a setter is supplied, and the kind is always DECLARATION.
 */
class SyntheticJavaPropertyDescriptor(
    ownerDescriptor: e_2,
    private val getterMethod: y0_2,
    private val setterMethod: y0_2?,
    private val overriddenProperty: t0_2,
) : PropertyDescriptorBase(
    ownerDescriptor,
    g_2.b0.b(),
    getterMethod.j(),
    getterMethod.getVisibility(),
    setterMethod != null,
    overriddenProperty.getName(),
    getterMethod.getSource(),
    null,
    b_2.a_2.DECLARATION,
    false,
    null
)
