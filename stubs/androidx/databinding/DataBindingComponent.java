/*
 * A small stand-in for the androidx data binding runtime, written from the app's callers (the
 * runtime is not served). The app's layouts use no binding adapters, so the component has no members.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
