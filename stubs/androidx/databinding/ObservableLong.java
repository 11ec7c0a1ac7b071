// Stand-in for androidx.databinding.ObservableLong (androidx.databinding:databinding-runtime), which
// is not served here.
package androidx.databinding;

/**
 * An observable long. set() notifies only when the value changes.
 */
public class ObservableLong extends BaseObservable {

    private long mValue;

    /**
     * This stub has no no-argument constructor, unlike the runtime class.
     */
    public ObservableLong(long value) {
        mValue = value;
    }

    public long get() {
        return mValue;
    }

    public void set(long value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
