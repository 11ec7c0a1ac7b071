// Stand-in for androidx.databinding.DataBindingComponent, an interface the data-binding compiler
// normally generates. No binding adapter here is an instance method, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
