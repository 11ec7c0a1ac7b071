// Stand-in for androidx.databinding.ObservableBoolean (androidx.databinding:databinding-runtime), which
// is not served here.
package androidx.databinding;

/**
 * An observable boolean. set() notifies only when the value changes.
 */
public class ObservableBoolean extends BaseObservable {

    /**
     * Unlike the runtime class, this stub is not Parcelable or Serializable.
     */
    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
