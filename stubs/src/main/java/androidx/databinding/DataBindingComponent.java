package androidx.databinding;

/**
 * Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime, not served): the
 * component that an app hands to its bindings. This app declares no component methods, so it is
 * empty and the default component is null.
 */
public interface DataBindingComponent {
}
