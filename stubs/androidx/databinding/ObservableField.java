// Stand-in for androidx.databinding.ObservableField (androidx.databinding:databinding-runtime), which
// is not served here.
package androidx.databinding;

/**
 * An observable object holder. set() notifies only when a different object is set.
 */
public class ObservableField<T> extends BaseObservable {

    /**
     * Unlike the runtime class, this stub is not Serializable.
     */
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
