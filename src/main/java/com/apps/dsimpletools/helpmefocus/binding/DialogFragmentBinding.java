/*
 * Binds a ProfileEditViewModel to the app-selection dialog layout. It shows the filter label and
 * sort label, wires their click handlers, and fills the app list or shows an empty-state text.
 * Setters and observable callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose mask matches.
 * The view model's filter label, displayed-app list and sort label are observed in slots 0, 1 and
 * 2. Each new model re-registers these slots, so a list change rebinds without another
 * setViewModel call.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.model.InstalledApplication;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.EditProfileBindingAdapters;
import com.apps.dsimpletools.helpmefocus.ui.editProfile.ProfileEditViewModel;
import com.arlib.floatingsearchview.FloatingSearchView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class DialogFragmentBinding extends DialogFragmentAppsSelectionBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Holds views that have ids but no binding expressions, mapped to binding-array slots 6 and 7.
     * Together with slots 0 to 5 this gives the 8 slots that mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialogFragmentPrimaryToolbar, 6);
        sViewsWithIds.put(R.id.floating_search_view, 7);
    }

    // views
    private final CoordinatorLayout mRootLayout;
    // listeners
    private PrimaryClickListener mCallback;
    /**
     * Both listeners are created on the first bind that has a model and are reused after that.
     * Each later bind only swaps the model inside them.
     */
    private SecondaryClickListener mOldCallback;
    // dirty bits: 0x1 title, 0x2 items, 0x4 subtitle, 0x8 view model, 0x10 invalidate all
    private long mDirtyFlags = -1;

    public DialogFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Fills an 8-element array that the private constructor indexes by slot. Slot 0 is the
        // root CoordinatorLayout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private DialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots that executeBindings registers: 0, 1 and 2.
        super(bindingComponent, root, 3
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
                , (Toolbar) bindings[6]
                , (FloatingActionButton) bindings[5]
                , (FloatingSearchView) bindings[7]
                , (TextView) bindings[4]
        );
        // Clears the tags that mapBindings used to find these views, so the tags are not mistaken
        // for binding markers later.
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.appsSelectionList.setTag(null);
        this.fabAppSelDone.setTag(null);
        this.textView3.setTag(null);
        this.mRootLayout = (CoordinatorLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value means an executeBindings pass has not yet consumed some change.
            // The initial -1 also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. 0x10 on its own matches every mask in executeBindings
            // (0x19, 0x1a, 0x1c, 0x18), so all views are rebound.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the updateRegistration calls in executeBindings. Any other
        // slot returns false and schedules no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelItems((ObservableList<InstalledApplication>) object, fieldId);
            case 2:
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-object change that these observables report, marks the title
        // bit. Returning true tells ViewDataBinding to request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelItems(ObservableList<InstalledApplication> ViewModelItems, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(ProfileEditViewModel ViewModel) {
        // The field is stored before the dirty bit is set, so the rebind that follows reads the
        // new model.
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock the setters use. A change that arrives
        // during binding sets fresh bits for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field variables
        ObservableList<InstalledApplication> ViewModelItems = null;
        int emptyVisibility = 0;
        int listVisibility = 0;
        ProfileEditViewModel ViewModel = this.mViewModel;
        String Title = null;
        String Subtitle = null;
        PrimaryClickListener mCallbackSetViewModelViewModel = null;
        SecondaryClickListener mOldCallbackSetViewModelViewModel = null;
        // 0x1f is the union of all five bits. With none of them set, only the view updates below
        // are checked, and they all skip.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 is the title bit, the view-model bit or invalidate-all. For example, a
            // filter-label change sets only 0x1, so only this block and the textView1 text update
            // run.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> ViewModelTitle1 = null;
                if (ViewModel != null) {
                    ViewModelTitle1 = ViewModel.getFilterLabel();
                }
                // Points slot 0 at the current label, or at null when there is no model, which
                // stops observing the old label. A later change to the new label then reaches
                // onFieldChange.
                updateRegistration(0, ViewModelTitle1);

                if (ViewModelTitle1 != null) {
                    Title = ViewModelTitle1.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (ViewModel != null) {
                    ViewModelItems = ViewModel.getDisplayedApps();
                }
                updateRegistration(1, ViewModelItems);

                // A null list counts as size 0. For example, an empty or missing list gives
                // hasItems false, so the empty-state text becomes VISIBLE and the list and done
                // button become GONE.
                boolean hasItems = ((ViewModelItems != null) ? ViewModelItems.size() : 0) > 0;
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (hasItems) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                emptyVisibility = hasItems ? View.GONE : View.VISIBLE;
                listVisibility = hasItems ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableField<String> ViewModelSubtitle = null;
                if (ViewModel != null) {
                    ViewModelSubtitle = ViewModel.getSortLabel();
                }
                updateRegistration(2, ViewModelSubtitle);

                if (ViewModelSubtitle != null) {
                    Subtitle = ViewModelSubtitle.get();
                }
            }
            // With a null model this block is skipped and both callback locals stay null, so the
            // rebind below removes the click listeners from both labels.
            if ((dirtyFlags & 0x18L) != 0 && ViewModel != null) {
                if (mOldCallback == null) {
                    mOldCallback = new SecondaryClickListener();
                }
                mOldCallbackSetViewModelViewModel = mOldCallback.setViewModel(ViewModel);
                if (mCallback == null) {
                    mCallback = new PrimaryClickListener();
                }
                mCallbackSetViewModelViewModel = mCallback.setViewModel(ViewModel);
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // textView1 calls onFilterClicked and textView2 calls onSortClicked.
            this.textView1.setOnClickListener(mCallbackSetViewModelViewModel);
            this.textView2.setOnClickListener(mOldCallbackSetViewModelViewModel);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textView1, Title);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.textView2, Subtitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The done button shares the list's visibility, so it is hidden whenever there are no
            // apps to confirm.
            this.appsSelectionList.setVisibility(listVisibility);
            EditProfileBindingAdapters.setAppsSelectionList(this.appsSelectionList, ViewModelItems);
            this.fabAppSelDone.setVisibility(listVisibility);
            this.textView3.setVisibility(emptyVisibility);
        }
    }

    // Listener Stub Implementations

    public static class PrimaryClickListener implements View.OnClickListener {
        private ProfileEditViewModel mViewModel;

        public PrimaryClickListener setViewModel(ProfileEditViewModel value) {
            this.mViewModel = value;
            // A null model yields a null listener, so a view never holds a listener that would
            // call into a null model.
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Reads the model stored by the last bind at click time, so a later setViewModel
            // redirects clicks after the next rebind.
            this.mViewModel.onFilterClicked(arg0);
        }
    }

    public static class SecondaryClickListener implements View.OnClickListener {
        private ProfileEditViewModel mViewModel;

        public SecondaryClickListener setViewModel(ProfileEditViewModel value) {
            this.mViewModel = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.mViewModel.onSortClicked(arg0);
        }
    }
}
