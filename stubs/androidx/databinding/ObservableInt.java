// Stand-in for androidx.databinding.ObservableInt (androidx.databinding:databinding-runtime), which
// is not served here.
package androidx.databinding;

/**
 * An observable int. set() notifies only when the value changes.
 */
public class ObservableInt extends BaseObservable {

    /**
     * Unlike the runtime class, this stub is not Parcelable or Serializable.
     */
    private int mValue;

    public ObservableInt(int value) {
        mValue = value;
    }

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
