/*
 * Shows an InstantBlockViewModel's title, a loading layout, the list of displayed apps and a
 * warning text. setBlock and the observable callbacks only mark bits in mDirtyFlags, and
 * executeBindings later applies just the view updates whose masks match. While the loading flag is
 * set, the loading layout replaces the app list. The warning text is decided from the list size
 * and the loading flag together. The title's click listener forwards to the model's
 * onFilterClicked and is replaced whenever a new model is set.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.instantBlock.InstantBlockViewModel;

/**
 * Binds an InstantBlockViewModel to the instant-block settings layout. It watches three
 * observables: the title at local field 0, the loading flag at 1 and the displayed apps at 2. Each
 * has its own dirty bit, so only the views that depend on it are rebound.
 */
public class InstantBlockSettingsBinding extends InstantBlockBinding {

    /**
     * There are no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    // dirty bits: 0x1 title, 0x2 loading flag, 0x4 items, 0x8 block variable, 0x10 invalidate all
    private long mDirtyFlags = -1;

    /**
     * Created on the first bind with a non-null model and reused afterwards. Each bind swaps only
     * the model inside it.
     */
    private InstantBlockClickListener mClickListener;

    static {
        // Views with ids but no binding expressions go to array slots 5, 6 and 7. Slots 0 to 4
        // come from the layout's binding tags, for 8 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.instant_block_restriction_settings_header, 5);
        sViewsWithIds.put(R.id.loading_spinner, 6);
        sViewsWithIds.put(R.id.progressBarinsideText, 7);
    }

    public InstantBlockSettingsBinding(DataBindingComponent bindingComponent, View view) {
        // Fills the 8-slot array that the private constructor reads by index.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-object change these observables report, marks the bit. Any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList<InstalledApplication> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelEnabled(ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means changes are waiting for executeBindings. The initial -1 also counts,
            // before the constructor resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone matches every mask that executeBindings tests, so every view update runs
            // on the next pass.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings: title in
        // slot 0, loading flag in slot 1, displayed apps in slot 2.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeViewModelItems((ObservableList<InstalledApplication>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setBlock(InstantBlockViewModel Block) {
        // The model is stored before the 0x8 bit is set, so the rebind that follows reads the new
        // model and re-registers all three slots against it.
        this.mBlock = Block;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots and clears under the setters' lock, so a change made during binding marks
            // the next pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstantBlockViewModel Block = this.mBlock;
        InstantBlockClickListener mItem0 = null;
        int itemsSize = 0;
        int loadingVisibility = 0;
        String Title = null;
        boolean ViewModelEnabled = false;
        int listVisibility = 0;
        ObservableList<InstalledApplication> ViewModelItems = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 covers the title bit, the block bit and invalidate-all. For example, a title
            // change sets 0x1, which rebinds only the title text.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> ViewModelTitle = null;
                if (Block != null) {
                    ViewModelTitle = Block.getBlockTitle();
                }
                updateRegistration(0, ViewModelTitle);

                if (ViewModelTitle != null) {
                    Title = ViewModelTitle.get();
                }
            }
            // The loading flag and the item list are fetched and registered together. A change to
            // either re-registers both.
            if ((dirtyFlags & 0x1eL) != 0) {
                ObservableBoolean sliderEnabled = null;
                if (Block != null) {
                    sliderEnabled = Block.getLoading();
                    ViewModelItems = Block.getDisplayedApps();
                }
                // Passing null for a missing model stops observing the old model's observables in
                // these slots.
                updateRegistration(1, sliderEnabled);
                updateRegistration(2, ViewModelItems);

                // A missing loading flag reads as false, so the list is shown rather than the
                // loading layout.
                if (sliderEnabled != null) {
                    ViewModelEnabled = sliderEnabled.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (ViewModelEnabled) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // A null list leaves itemsSize at 0, which is the value the warning adapter then
                // receives.
                if (ViewModelItems != null) {
                    itemsSize = ViewModelItems.size();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    // while the flag is set the loading layout replaces the list
                    loadingVisibility = ViewModelEnabled ? View.VISIBLE : View.GONE;
                    listVisibility = ViewModelEnabled ? View.GONE : View.VISIBLE;
                }
            }
            // With a null model this block is skipped and mItem0 stays null, so the title loses
            // its click listener on the rebind.
            if ((dirtyFlags & 0x18L) != 0 && Block != null) {
                if (mClickListener == null) {
                    mClickListener = new InstantBlockClickListener();
                }
                mItem0 = mClickListener.setViewModel(Block);
            }
        }
        // For example, with the loading flag set, recyclerView becomes GONE and loadingLayout
        // becomes VISIBLE. The visibilities are computed only under this same mask, so they are
        // never applied as the default 0.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.recyclerView.setVisibility(listVisibility);
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        // Runs on an item change, a new model or invalidate-all. It hands over the list as is,
        // which may be null.
        if ((dirtyFlags & 0x1cL) != 0) {
            EditProfileBindingAdapters.setAppsSelectionList(this.recyclerView, ViewModelItems);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // A null mItem0 clears any listener set by an earlier bind.
            this.titleText.setOnClickListener(mItem0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
        if ((dirtyFlags & 0x1eL) != 0) {
            // The warning depends on both the item count and the loading flag, so it uses the mask
            // that covers both.
            EditProfileBindingAdapters.setWarningVisibility(this.warningText, itemsSize, ViewModelEnabled);
        }
    }

    private InstantBlockSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots registered in executeBindings. The array indices are
        // the slots mapBindings assigned to each view.
        super(bindingComponent, root, 3
                , (RecyclerView) bindings[2]
                , (RelativeLayout) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
        );
        // Clears the tags that mapBindings used to find these views.
        this.recyclerView.setTag(null);
        this.loadingLayout.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.warningText.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pass binds every view.
        invalidateAll();
    }

    // Listener Stub Implementations

    public static class InstantBlockClickListener implements View.OnClickListener {
        private InstantBlockViewModel mViewModel;

        public InstantBlockClickListener setViewModel(InstantBlockViewModel value) {
            this.mViewModel = value;
            // A null model yields a null listener, so the title never keeps a listener that points
            // at a null model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Uses the model stored by the most recent bind, read at the time of the click.
            this.mViewModel.onFilterClicked(arg0);
        }
    }
}
