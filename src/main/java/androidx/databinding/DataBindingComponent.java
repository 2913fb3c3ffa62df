package androidx.databinding;

/**
 * The component type DataBindingUtil and ViewDataBinding take. The data-binding compiler normally
 * writes it (with the binding adapters' getters); this app declares no such adapters.
 */
public interface DataBindingComponent {
}
