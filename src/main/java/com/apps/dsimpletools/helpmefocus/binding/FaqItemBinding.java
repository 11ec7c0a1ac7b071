/*
 * Binds one FAQ row's question, answer, expanded state, position and click listener to a header,
 * title, body and answer view. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then takes the bits and updates only the views whose input changed.
 * Position and listener have no view branch: the title's click callback reads them when the click
 * happens, so new values apply without redrawing anything.
 */
package com.apps.dsimpletools.helpmefocus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.R;
import com.apps.dsimpletools.helpmefocus.generated.callback.ClickCallback;

/**
 * Binds one FAQ row: title and answer texts, an expanded state that shows the body and highlights
 * the header, and a title click that reports the row position. Dirty bits: 0x1 position, 0x2
 * answer, 0x4 expanded, 0x8 listener, 0x10 question, 0x20 full rebind.
 */
public class FaqItemBinding extends FaqItemBindingBase implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Both tables are null because all four views come from mapped slots 0 to 3 and none is
        // looked up by ID.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.TextView answerView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.LinearLayout bodyLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener toggleListener;
    // dirtyFlags
    private long dirtyFlags = -1;

    public FaqItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, matching the indexes 0 to 3 that the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FaqItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: every variable is a plain value, so onFieldChange has nothing to
        // handle and returns false.
        super(bindingComponent, root, 0
        );
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.answerView = (android.widget.TextView) bindings[3];
        this.answerView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        this.bodyLayout = (android.widget.LinearLayout) bindings[2];
        this.bodyLayout.setTag(null);
        setRootTag(root);
        // listeners
        toggleListener = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask in executeBindings (0x24, 0x20, 0x30 and 0x22), so this
            // one bit refreshes all views.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAnswer(@Nullable String Answer) {
        this.answer = Answer;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        this.position = Position;
        synchronized(this) {
            // Bit 0x1 matches no mask in executeBindings; the new position is only used by the
            // next title click.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable Boolean Expanded) {
        this.expanded = Expanded;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.apps.dsimpletools.helpmefocus.ui.faq.FaqItemClickListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Likewise 0x8 updates no view; the click callback picks up the new listener when the
            // title is next clicked.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setQuestion(@Nullable String Question) {
        this.question = Question;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Reads the current listener and position at click time. A null listener makes the click
        // do nothing, and a null position is passed on as null.
        com.apps.dsimpletools.helpmefocus.ui.faq.FaqItemClickListener listener = this.listener;
        java.lang.Integer positionJavaLangIntegerValueOf = this.position;
        // listener != null
        boolean listenerOnItemClickJavaLangObjectNull = (listener) != (null);



        if (listenerOnItemClickJavaLangObjectNull) {


            listener.onItemClick(positionJavaLangIntegerValueOf);
        }
    }

    @Override
    protected void executeBindings() {
        // Zeroing inside the lock means a setter that runs during the view updates leaves its bit
        // for another pass instead of having it erased.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String Answer = this.answer;
        java.lang.Boolean Expanded = this.expanded;
        java.lang.String Question = this.question;
        int javaLangBooleanBooleanDescExpandedViewVISIBLEViewGONE = 0;
        int javaLangBooleanBooleanDescExpandedColorProfileListItemSelectionBg = 0;

        // Runs for expanded (0x4) or full rebind. safeUnbox maps a null Expanded to false, so a
        // row whose state was never set shows collapsed.
        if ((dirtyFlags & 0x24L) != 0) {



                boolean ExpandedValue = androidx.databinding.ViewDataBinding.safeUnbox(Expanded);
                if (ExpandedValue) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                // read (FaqItem.Expanded)?(@color/profile_list_item_selection_bg:no background)
                javaLangBooleanBooleanDescExpandedColorProfileListItemSelectionBg = ExpandedValue ? R.color.profile_list_item_selection_bg : 0;
                // read (FaqItem.Expanded)?(View.VISIBLE:View.GONE)
                javaLangBooleanBooleanDescExpandedViewVISIBLEViewGONE = ExpandedValue ? View.VISIBLE : View.GONE;
        }
        // batch finished
        if ((dirtyFlags & 0x24L) != 0) {
            // Expanded true gives the header the profile_list_item_selection_bg colour and makes
            // the body VISIBLE. False or null gives resource 0, which removes the header
            // background, and GONE, which hides the body and frees its space.
            this.headerLayout.setBackgroundResource(javaLangBooleanBooleanDescExpandedColorProfileListItemSelectionBg);
            this.bodyLayout.setVisibility(javaLangBooleanBooleanDescExpandedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // toggleListener is a ClickCallback made once in the constructor with source id 1,
            // which routes title clicks to _internalCallbackOnClick. Since it never changes, it is
            // attached only on a full rebind.
            this.titleView.setOnClickListener(toggleListener);
        }
        // 0x30 means question (0x10) or full rebind.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, Question);
        }
        // 0x22 means answer (0x2) or full rebind.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.answerView, Answer);
        }
    }
}
