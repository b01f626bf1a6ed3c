/*
 * Stand-in for the androidx.databinding runtime, which no registry serves: the component interface
 * that the data-binding compiler would generate. The app sets no binding adapters, so it is empty.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
