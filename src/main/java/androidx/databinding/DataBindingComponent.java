package androidx.databinding;

/**
 * The app's binding component. No binding adapter here is an instance method, so it declares
 * nothing; DataBindingUtil and every ViewDataBinding take it as their component type.
 */
public interface DataBindingComponent {
}
