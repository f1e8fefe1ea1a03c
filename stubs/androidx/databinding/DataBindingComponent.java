// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime, served only by Google's
// Maven): the component that hands binding adapters to the generated bindings. The app declares no
// binding adapter instances, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
