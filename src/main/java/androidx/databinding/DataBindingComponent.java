package androidx.databinding;

/**
 * The component interface the data-binding compiler generates; the app declares no binding
 * adapters, so it has no methods.
 */
public interface DataBindingComponent {
}
