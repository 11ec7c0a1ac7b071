/*
 * Maps layout resources to their data binding classes: given a root view and a layout resource id,
 * it builds the matching binding over that view, and given a view tag string it returns the layout
 * resource id. The resource id is first turned into a small index from 1 to 37 through a sparse
 * table, and that index selects a switch case. Each case then checks that the view's tag is
 * exactly the expected "layout/<name>_0" string before building the binding. The reverse lookup
 * from tag string to resource id lives in a nested holder whose map is built on first use. The two
 * tables and the switch must stay in step, or lookups for a layout return null or 0 instead of a
 * binding.
 */
package com.apps.dsimpletools.helpmefocus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.apps.dsimpletools.helpmefocus.binding.ActivityInstantBlockBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.AppSettingsBinding;
import com.apps.dsimpletools.helpmefocus.binding.AppUsageListBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.BillingBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.BlockedNotificationsBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.ButtonItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.ContentProfileAddEditUsageTimePickerBinding;
import com.apps.dsimpletools.helpmefocus.binding.DeactivateBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.DialogFragmentBinding;
import com.apps.dsimpletools.helpmefocus.binding.FaqFragmentBinding;
import com.apps.dsimpletools.helpmefocus.binding.FaqItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.FragmentInstantBlockBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.FragmentProfileListBinding;
import com.apps.dsimpletools.helpmefocus.binding.InitialSettingsBinding;
import com.apps.dsimpletools.helpmefocus.binding.InstantBlockBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.InstantBlockSettingsBinding;
import com.apps.dsimpletools.helpmefocus.binding.ItemTextBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.NativeAdBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.NativeAdItemBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.NotificationItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.NotificationItemPreNougatBinding;
import com.apps.dsimpletools.helpmefocus.binding.OverlayScreenBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.PasswordSetupBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.ProfileEditBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.ProfileItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.ProfileListItemExpandedLayoutStubBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.DialogFragmentAppsSelectionListItemBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.ProfileListAppIconsItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.ProfileListItemBinding;
import com.apps.dsimpletools.helpmefocus.binding.LayoutPreconditionViewBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.RestrictionSettingsBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.SettingsFragmentBinding;
import com.apps.dsimpletools.helpmefocus.binding.SsmPermBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.SsmTimerBindingImpl;
import com.apps.dsimpletools.helpmefocus.binding.SuperStrictModeBinding;
import com.apps.dsimpletools.helpmefocus.binding.TimeFrameBinding;
import com.apps.dsimpletools.helpmefocus.binding.VerifyEmailBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every method reads only the two static tables and its own arguments.
 */
public class AppDataBinderMapper extends androidx.databinding.DataBinderMapper {

    /**
     * Turns an R.layout resource id into the case number used by the switch in getDataBinder. The
     * switch is keyed by these small indices, not by the resource ids themselves.
     */
    private static final SparseIntArray layoutIds;

    static {
        // Sized for the 37 entries put below, so the array does not grow while the table is
        // filled.
        layoutIds = new SparseIntArray(37);
        // Index 0 is never assigned because SparseIntArray.get returns 0 for an absent key.
        // Numbering starts at 1 so that 0 can mean the layout is not handled here.
        layoutIds.put(R.layout.activity_billing, 1);
        layoutIds.put(R.layout.activity_overlay, 2);
        layoutIds.put(R.layout.blocked_notification_list_item, 3);
        layoutIds.put(R.layout.blocked_notification_list_item_pre_nougat, 4);
        layoutIds.put(R.layout.content_blocked_notifications, 5);
        layoutIds.put(R.layout.content_instant_block_main_layout, 6);
        layoutIds.put(R.layout.content_profile_add_edit_usage_time_picker, 7);
        layoutIds.put(R.layout.dialog_email_password_reset, 8);
        layoutIds.put(R.layout.dialog_email_password_setup, 9);
        layoutIds.put(R.layout.dialog_fragment_apps_selection, 10);
        layoutIds.put(R.layout.dialog_fragment_apps_selection_list_item, 11);
        layoutIds.put(R.layout.dialog_password_setup, 12);
        layoutIds.put(R.layout.faq_layout_list_item, 13);
        layoutIds.put(R.layout.fragment_add_edit_profile, 14);
        layoutIds.put(R.layout.fragment_app_usage_list, 15);
        layoutIds.put(R.layout.fragment_faq_layout, 16);
        layoutIds.put(R.layout.fragment_initial_settings, 17);
        layoutIds.put(R.layout.fragment_instant_block, 18);
        layoutIds.put(R.layout.fragment_instant_block_active_overlay, 19);
        layoutIds.put(R.layout.fragment_profile_list, 20);
        layoutIds.put(R.layout.fragment_settings, 21);
        layoutIds.put(R.layout.instant_block_bottom_sheet_layout, 22);
        layoutIds.put(R.layout.instant_block_dialog_layout, 23);
        layoutIds.put(R.layout.layout_deactivated_timer, 24);
        layoutIds.put(R.layout.layout_deactivation_timer_view, 25);
        layoutIds.put(R.layout.layout_precondition_view, 26);
        layoutIds.put(R.layout.native_ad, 27);
        layoutIds.put(R.layout.native_banner_ad_layout, 28);
        layoutIds.put(R.layout.profile_edit_active_days_list_item, 29);
        layoutIds.put(R.layout.profile_edit_apps_list_item, 30);
        layoutIds.put(R.layout.profile_list_active_day_list, 31);
        layoutIds.put(R.layout.profile_list_app_icons_item, 32);
        layoutIds.put(R.layout.profile_list_item, 33);
        layoutIds.put(R.layout.profile_list_item_expanded_layout_stub, 34);
        layoutIds.put(R.layout.profile_list_time_frames_item, 35);
        layoutIds.put(R.layout.ssm_activate_confirm_layout, 36);
        // The last index, 37, must match the highest case label in getDataBinder. A layout added
        // here without a case falls through the switch and returns null.
        layoutIds.put(R.layout.superstrictmode_layout, 37);
    }

    /**
     * Returns one extra mapper, the library's base adapters mapper, so the data binding runtime
     * can also consult it for what this mapper does not cover. A new list with capacity 1 is built
     * on each call for that single entry.
     */
    @Override
    public List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> result = new ArrayList<androidx.databinding.DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
    /**
     * Builds the binding for a single root view inflated from the layout with the given resource
     * id. It returns null when the id is not in layoutIds, and it throws when the id is known but
     * the view carries no tag or the wrong tag. For example, R.layout.activity_billing maps to
     * index 1, and a view tagged "layout/activity_billing_0" yields a BillingBindingImpl built
     * over that view with the supplied component.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown resource id reads as 0 here, which skips the whole block and reaches the
        // final return null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Indices run from 1 to 37, so any value above 0 means the layout belongs to this mapper.
        if(localizedLayoutId > 0) {
            // The tag is read before the switch, so a known layout whose root view has no tag
            // fails with a RuntimeException whichever case would have matched.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares its constant string with equals, so a tag that is not an equal
            // String never matches and ends in that case's IllegalArgumentException.
            switch(localizedLayoutId) {
                case  1: {
                    // The expected tag is the layout file name wrapped as "layout/<name>_0". The
                    // same strings appear as keys in LayoutIdLookup, and the two must stay
                    // identical.
                    if ("layout/activity_billing_0".equals(tag)) {
                        return new BillingBindingImpl(bindingComponent, view);
                    }
                    // The message names the layout and includes the tag actually found, which
                    // shows which root view was passed in against this layout id.
                    throw new IllegalArgumentException("The tag for activity_billing is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/activity_overlay_0".equals(tag)) {
                        return new OverlayScreenBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_overlay is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/blocked_notification_list_item_0".equals(tag)) {
                        return new NotificationItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for blocked_notification_list_item is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/blocked_notification_list_item_pre_nougat_0".equals(tag)) {
                        return new NotificationItemPreNougatBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for blocked_notification_list_item_pre_nougat is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/content_blocked_notifications_0".equals(tag)) {
                        return new BlockedNotificationsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_blocked_notifications is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/content_instant_block_main_layout_0".equals(tag)) {
                        return new RestrictionSettingsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_instant_block_main_layout is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/content_profile_add_edit_usage_time_picker_0".equals(tag)) {
                        return new ContentProfileAddEditUsageTimePickerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for content_profile_add_edit_usage_time_picker is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/dialog_email_password_reset_0".equals(tag)) {
                        return new VerifyEmailBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_email_password_reset is invalid. Received: " + tag);
                }
                // The binding class in each case is fixed by this switch, not by how the layout or
                // class is named; dialog_email_password_setup, for instance, produces a
                // SettingsFragmentBinding.
                case  9: {
                    if ("layout/dialog_email_password_setup_0".equals(tag)) {
                        return new SettingsFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_email_password_setup is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dialog_fragment_apps_selection_0".equals(tag)) {
                        return new DialogFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_apps_selection is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/dialog_fragment_apps_selection_list_item_0".equals(tag)) {
                        return new DialogFragmentAppsSelectionListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_fragment_apps_selection_list_item is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/dialog_password_setup_0".equals(tag)) {
                        return new PasswordSetupBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_password_setup is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/faq_layout_list_item_0".equals(tag)) {
                        return new FaqItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for faq_layout_list_item is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/fragment_add_edit_profile_0".equals(tag)) {
                        return new ProfileEditBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_edit_profile is invalid. Received: " + tag);
                }
                case  15: {
                    if ("layout/fragment_app_usage_list_0".equals(tag)) {
                        return new AppUsageListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_app_usage_list is invalid. Received: " + tag);
                }
                case  16: {
                    if ("layout/fragment_faq_layout_0".equals(tag)) {
                        return new FaqFragmentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_faq_layout is invalid. Received: " + tag);
                }
                case  17: {
                    if ("layout/fragment_initial_settings_0".equals(tag)) {
                        return new InitialSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_initial_settings is invalid. Received: " + tag);
                }
                case  18: {
                    if ("layout/fragment_instant_block_0".equals(tag)) {
                        return new FragmentInstantBlockBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instant_block is invalid. Received: " + tag);
                }
                case  19: {
                    if ("layout/fragment_instant_block_active_overlay_0".equals(tag)) {
                        return new ActivityInstantBlockBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_instant_block_active_overlay is invalid. Received: " + tag);
                }
                case  20: {
                    if ("layout/fragment_profile_list_0".equals(tag)) {
                        return new FragmentProfileListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile_list is invalid. Received: " + tag);
                }
                case  21: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new AppSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  22: {
                    if ("layout/instant_block_bottom_sheet_layout_0".equals(tag)) {
                        return new InstantBlockSettingsBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for instant_block_bottom_sheet_layout is invalid. Received: " + tag);
                }
                case  23: {
                    if ("layout/instant_block_dialog_layout_0".equals(tag)) {
                        return new InstantBlockBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for instant_block_dialog_layout is invalid. Received: " + tag);
                }
                case  24: {
                    if ("layout/layout_deactivated_timer_0".equals(tag)) {
                        return new SsmTimerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_deactivated_timer is invalid. Received: " + tag);
                }
                case  25: {
                    if ("layout/layout_deactivation_timer_view_0".equals(tag)) {
                        return new DeactivateBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_deactivation_timer_view is invalid. Received: " + tag);
                }
                case  26: {
                    if ("layout/layout_precondition_view_0".equals(tag)) {
                        return new LayoutPreconditionViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_precondition_view is invalid. Received: " + tag);
                }
                case  27: {
                    if ("layout/native_ad_0".equals(tag)) {
                        return new NativeAdBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for native_ad is invalid. Received: " + tag);
                }
                case  28: {
                    if ("layout/native_banner_ad_layout_0".equals(tag)) {
                        return new NativeAdItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for native_banner_ad_layout is invalid. Received: " + tag);
                }
                case  29: {
                    if ("layout/profile_edit_active_days_list_item_0".equals(tag)) {
                        return new ButtonItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_active_days_list_item is invalid. Received: " + tag);
                }
                case  30: {
                    if ("layout/profile_edit_apps_list_item_0".equals(tag)) {
                        return new ProfileItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_edit_apps_list_item is invalid. Received: " + tag);
                }
                case  31: {
                    if ("layout/profile_list_active_day_list_0".equals(tag)) {
                        return new ItemTextBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_list_active_day_list is invalid. Received: " + tag);
                }
                case  32: {
                    if ("layout/profile_list_app_icons_item_0".equals(tag)) {
                        return new ProfileListAppIconsItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_list_app_icons_item is invalid. Received: " + tag);
                }
                case  33: {
                    if ("layout/profile_list_item_0".equals(tag)) {
                        return new ProfileListItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_list_item is invalid. Received: " + tag);
                }
                case  34: {
                    if ("layout/profile_list_item_expanded_layout_stub_0".equals(tag)) {
                        return new ProfileListItemExpandedLayoutStubBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_list_item_expanded_layout_stub is invalid. Received: " + tag);
                }
                case  35: {
                    if ("layout/profile_list_time_frames_item_0".equals(tag)) {
                        return new TimeFrameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for profile_list_time_frames_item is invalid. Received: " + tag);
                }
                case  36: {
                    if ("layout/ssm_activate_confirm_layout_0".equals(tag)) {
                        return new SsmPermBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for ssm_activate_confirm_layout is invalid. Received: " + tag);
                }
                // Index 37 is the last entry. A case label with no matching value in layoutIds can
                // never be reached.
                case  37: {
                    if ("layout/superstrictmode_layout_0".equals(tag)) {
                        return new SuperStrictModeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for superstrictmode_layout is invalid. Received: " + tag);
                }
            }
        }
        // Reached for any resource id absent from layoutIds, and for a listed index that has no
        // case. Callers receive null rather than an exception.
        return null;
    }

    /**
     * Variant for a binding whose layout spans several root views, with the first view holding the
     * tag. No layout in layoutIds has a case here, so the method returns null on every path that
     * does not throw.
     */
    @Override
    public ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps the views[0] read
        // below in bounds.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as in the single-view method; an unknown id skips straight to the null
        // return.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is checked. A known layout with an untagged first view
            // throws the same RuntimeException as the single-view method.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No binding is built here for any layout id, known or not.
        return null;
    }

    /**
     * Reverses the tag check by turning a root view tag such as "layout/native_ad_0" into
     * R.layout.native_ad. It returns 0 for a null tag and for any tag not in the table, so 0 means
     * the tag is not handled by this mapper.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early on null also leaves LayoutIdLookup untouched, so its map is not built
        // for null input.
        if (tag == null) {
            return 0;
        }
        // The first read of LayoutIdLookup runs its static initializer, so the 37-entry map is
        // built only once a non-null tag is looked up.
        Integer tmpVal = LayoutIdLookup.tagToLayoutId.get(tag);
        // The map returns null for a missing key, and that null is turned into 0 here. A found
        // Integer is unboxed to its resource id.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holder class that puts off building the tag map until getLayoutId first needs it. The JVM
     * runs its static initializer once, on first use of the class.
     */
    private static class LayoutIdLookup {

        /**
         * Keys are the root view tags checked in getDataBinder, and values are R.layout resource
         * ids. The shown code writes this map only in the static block below.
         */
        static final HashMap<String, Integer> tagToLayoutId;

        static {
            // An initial capacity of 37 is rounded up to a table of 64 buckets, with a resize
            // threshold of 48 under the default 0.75 load factor. The 37 puts below therefore
            // never trigger a rehash.
            tagToLayoutId = new HashMap<String, Integer>(37);

            // Each key here must equal the string compared in the matching getDataBinder case, and
            // each value must be a key in layoutIds. Otherwise getLayoutId and getDataBinder
            // disagree about the same layout.
            tagToLayoutId.put("layout/activity_billing_0", R.layout.activity_billing);
            tagToLayoutId.put("layout/activity_overlay_0", R.layout.activity_overlay);
            tagToLayoutId.put("layout/blocked_notification_list_item_0", R.layout.blocked_notification_list_item);
            tagToLayoutId.put("layout/blocked_notification_list_item_pre_nougat_0", R.layout.blocked_notification_list_item_pre_nougat);
            tagToLayoutId.put("layout/content_blocked_notifications_0", R.layout.content_blocked_notifications);
            tagToLayoutId.put("layout/content_instant_block_main_layout_0", R.layout.content_instant_block_main_layout);
            tagToLayoutId.put("layout/content_profile_add_edit_usage_time_picker_0", R.layout.content_profile_add_edit_usage_time_picker);
            tagToLayoutId.put("layout/dialog_email_password_reset_0", R.layout.dialog_email_password_reset);
            tagToLayoutId.put("layout/dialog_email_password_setup_0", R.layout.dialog_email_password_setup);
            tagToLayoutId.put("layout/dialog_fragment_apps_selection_0", R.layout.dialog_fragment_apps_selection);
            tagToLayoutId.put("layout/dialog_fragment_apps_selection_list_item_0", R.layout.dialog_fragment_apps_selection_list_item);
            tagToLayoutId.put("layout/dialog_password_setup_0", R.layout.dialog_password_setup);
            tagToLayoutId.put("layout/faq_layout_list_item_0", R.layout.faq_layout_list_item);
            tagToLayoutId.put("layout/fragment_add_edit_profile_0", R.layout.fragment_add_edit_profile);
            tagToLayoutId.put("layout/fragment_app_usage_list_0", R.layout.fragment_app_usage_list);
            tagToLayoutId.put("layout/fragment_faq_layout_0", R.layout.fragment_faq_layout);
            tagToLayoutId.put("layout/fragment_initial_settings_0", R.layout.fragment_initial_settings);
            tagToLayoutId.put("layout/fragment_instant_block_0", R.layout.fragment_instant_block);
            tagToLayoutId.put("layout/fragment_instant_block_active_overlay_0", R.layout.fragment_instant_block_active_overlay);
            tagToLayoutId.put("layout/fragment_profile_list_0", R.layout.fragment_profile_list);
            tagToLayoutId.put("layout/fragment_settings_0", R.layout.fragment_settings);
            tagToLayoutId.put("layout/instant_block_bottom_sheet_layout_0", R.layout.instant_block_bottom_sheet_layout);
            tagToLayoutId.put("layout/instant_block_dialog_layout_0", R.layout.instant_block_dialog_layout);
            tagToLayoutId.put("layout/layout_deactivated_timer_0", R.layout.layout_deactivated_timer);
            tagToLayoutId.put("layout/layout_deactivation_timer_view_0", R.layout.layout_deactivation_timer_view);
            tagToLayoutId.put("layout/layout_precondition_view_0", R.layout.layout_precondition_view);
            tagToLayoutId.put("layout/native_ad_0", R.layout.native_ad);
            tagToLayoutId.put("layout/native_banner_ad_layout_0", R.layout.native_banner_ad_layout);
            tagToLayoutId.put("layout/profile_edit_active_days_list_item_0", R.layout.profile_edit_active_days_list_item);
            tagToLayoutId.put("layout/profile_edit_apps_list_item_0", R.layout.profile_edit_apps_list_item);
            tagToLayoutId.put("layout/profile_list_active_day_list_0", R.layout.profile_list_active_day_list);
            tagToLayoutId.put("layout/profile_list_app_icons_item_0", R.layout.profile_list_app_icons_item);
            tagToLayoutId.put("layout/profile_list_item_0", R.layout.profile_list_item);
            tagToLayoutId.put("layout/profile_list_item_expanded_layout_stub_0", R.layout.profile_list_item_expanded_layout_stub);
            tagToLayoutId.put("layout/profile_list_time_frames_item_0", R.layout.profile_list_time_frames_item);
            tagToLayoutId.put("layout/ssm_activate_confirm_layout_0", R.layout.ssm_activate_confirm_layout);
            // A new layout has to be added in three places: layoutIds with a fresh index, a case
            // for that index in getDataBinder, and its tag here.
            tagToLayoutId.put("layout/superstrictmode_layout_0", R.layout.superstrictmode_layout);
        }
    }
}
