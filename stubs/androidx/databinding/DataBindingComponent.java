// Stand-in for the data binding runtime (androidx.databinding), which no registry serves:
// the component the generated bindings pass around. The app declares no binding adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
