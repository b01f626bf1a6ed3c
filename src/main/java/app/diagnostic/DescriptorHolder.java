/*
 * Creates one anonymous a_3 instance when the class loads and returns that same instance from
 * getDescriptor.
 */
package app.diagnostic;

public abstract class DescriptorHolder {
    private static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 descriptor;

    public static final kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3 getDescriptor() {
        return descriptor;
    }

    static {
        descriptor = new kotlin.reflect.jvm.internal.impl.descriptors.a_2.a_3() {
        };
    }
}
