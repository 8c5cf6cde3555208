package com.elronia.aos.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elronia.aos.R;

/**
 * Binding for layout/fragment_hid_keys: a FrameLayout root holding swipeRefreshLayout, userNameText, viewProfileButton, languageIcon, requiredPermissionLayout, requiredPermissionText, requestPermissionButton, requiredHardwareLayout, requiredHardwareText, requestHardwareButton, noAccessCardLayout, textNoAccessCardTitle, textNoAccessCardMessage, textNoAccessCardIcon1, textNoAccessCardIcon2, textNoAccessCardIcon3, textNoAccessCardIcon4, addCardIcon, addCardButton, accessCardLayout, accessStatusIcon, readyLayout, textHoldNearReader, textPullToRefresh, walletCardLayout, walletStatusIcon, addToWalletButton, walletActivatedLayout, walletPassActivatedText, mergeToWalletLayout, mergeToWalletText, mergeToWalletButton, physicalCardLayout, physicalCardIdTitle, physicalCardIdText, deviceListLayout, deviceListTitle, actionView, deviceRecyclerView, addDeviceReminder, btnManageDevices, snackbarContainer.
 */
public final class FragmentHidKeysBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView viewProfileButton;

    @NonNull
    public final ImageView languageIcon;

    @NonNull
    public final LinearLayout requiredPermissionLayout;

    @NonNull
    public final TextView requiredPermissionText;

    @NonNull
    public final TextView requestPermissionButton;

    @NonNull
    public final LinearLayout requiredHardwareLayout;

    @NonNull
    public final TextView requiredHardwareText;

    @NonNull
    public final TextView requestHardwareButton;

    @NonNull
    public final LinearLayout noAccessCardLayout;

    @NonNull
    public final TextView textNoAccessCardTitle;

    @NonNull
    public final TextView textNoAccessCardMessage;

    @NonNull
    public final TextView textNoAccessCardIcon1;

    @NonNull
    public final TextView textNoAccessCardIcon2;

    @NonNull
    public final TextView textNoAccessCardIcon3;

    @NonNull
    public final TextView textNoAccessCardIcon4;

    @NonNull
    public final ImageView addCardIcon;

    @NonNull
    public final TextView addCardButton;

    @NonNull
    public final LinearLayout accessCardLayout;

    @NonNull
    public final ImageView accessStatusIcon;

    @NonNull
    public final LinearLayout readyLayout;

    @NonNull
    public final TextView textHoldNearReader;

    @NonNull
    public final TextView textPullToRefresh;

    @NonNull
    public final LinearLayout walletCardLayout;

    @NonNull
    public final ImageView walletStatusIcon;

    @NonNull
    public final ImageView addToWalletButton;

    @NonNull
    public final LinearLayout walletActivatedLayout;

    @NonNull
    public final TextView walletPassActivatedText;

    @NonNull
    public final LinearLayout mergeToWalletLayout;

    @NonNull
    public final TextView mergeToWalletText;

    @NonNull
    public final ImageView mergeToWalletButton;

    @NonNull
    public final LinearLayout physicalCardLayout;

    @NonNull
    public final TextView physicalCardIdTitle;

    @NonNull
    public final TextView physicalCardIdText;

    @NonNull
    public final LinearLayout deviceListLayout;

    @NonNull
    public final TextView deviceListTitle;

    @NonNull
    public final TextView actionView;

    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final TextView addDeviceReminder;

    @NonNull
    public final TextView btnManageDevices;

    @NonNull
    public final CoordinatorLayout snackbarContainer;

    public FragmentHidKeysBinding(@NonNull FrameLayout rootView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView userNameText, @NonNull TextView viewProfileButton, @NonNull ImageView languageIcon, @NonNull LinearLayout requiredPermissionLayout, @NonNull TextView requiredPermissionText, @NonNull TextView requestPermissionButton, @NonNull LinearLayout requiredHardwareLayout, @NonNull TextView requiredHardwareText, @NonNull TextView requestHardwareButton, @NonNull LinearLayout noAccessCardLayout, @NonNull TextView textNoAccessCardTitle, @NonNull TextView textNoAccessCardMessage, @NonNull TextView textNoAccessCardIcon1, @NonNull TextView textNoAccessCardIcon2, @NonNull TextView textNoAccessCardIcon3, @NonNull TextView textNoAccessCardIcon4, @NonNull ImageView addCardIcon, @NonNull TextView addCardButton, @NonNull LinearLayout accessCardLayout, @NonNull ImageView accessStatusIcon, @NonNull LinearLayout readyLayout, @NonNull TextView textHoldNearReader, @NonNull TextView textPullToRefresh, @NonNull LinearLayout walletCardLayout, @NonNull ImageView walletStatusIcon, @NonNull ImageView addToWalletButton, @NonNull LinearLayout walletActivatedLayout, @NonNull TextView walletPassActivatedText, @NonNull LinearLayout mergeToWalletLayout, @NonNull TextView mergeToWalletText, @NonNull ImageView mergeToWalletButton, @NonNull LinearLayout physicalCardLayout, @NonNull TextView physicalCardIdTitle, @NonNull TextView physicalCardIdText, @NonNull LinearLayout deviceListLayout, @NonNull TextView deviceListTitle, @NonNull TextView actionView, @NonNull RecyclerView deviceRecyclerView, @NonNull TextView addDeviceReminder, @NonNull TextView btnManageDevices, @NonNull CoordinatorLayout snackbarContainer) {
        this.rootLayout = rootView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.userNameText = userNameText;
        this.viewProfileButton = viewProfileButton;
        this.languageIcon = languageIcon;
        this.requiredPermissionLayout = requiredPermissionLayout;
        this.requiredPermissionText = requiredPermissionText;
        this.requestPermissionButton = requestPermissionButton;
        this.requiredHardwareLayout = requiredHardwareLayout;
        this.requiredHardwareText = requiredHardwareText;
        this.requestHardwareButton = requestHardwareButton;
        this.noAccessCardLayout = noAccessCardLayout;
        this.textNoAccessCardTitle = textNoAccessCardTitle;
        this.textNoAccessCardMessage = textNoAccessCardMessage;
        this.textNoAccessCardIcon1 = textNoAccessCardIcon1;
        this.textNoAccessCardIcon2 = textNoAccessCardIcon2;
        this.textNoAccessCardIcon3 = textNoAccessCardIcon3;
        this.textNoAccessCardIcon4 = textNoAccessCardIcon4;
        this.addCardIcon = addCardIcon;
        this.addCardButton = addCardButton;
        this.accessCardLayout = accessCardLayout;
        this.accessStatusIcon = accessStatusIcon;
        this.readyLayout = readyLayout;
        this.textHoldNearReader = textHoldNearReader;
        this.textPullToRefresh = textPullToRefresh;
        this.walletCardLayout = walletCardLayout;
        this.walletStatusIcon = walletStatusIcon;
        this.addToWalletButton = addToWalletButton;
        this.walletActivatedLayout = walletActivatedLayout;
        this.walletPassActivatedText = walletPassActivatedText;
        this.mergeToWalletLayout = mergeToWalletLayout;
        this.mergeToWalletText = mergeToWalletText;
        this.mergeToWalletButton = mergeToWalletButton;
        this.physicalCardLayout = physicalCardLayout;
        this.physicalCardIdTitle = physicalCardIdTitle;
        this.physicalCardIdText = physicalCardIdText;
        this.deviceListLayout = deviceListLayout;
        this.deviceListTitle = deviceListTitle;
        this.actionView = actionView;
        this.deviceRecyclerView = deviceRecyclerView;
        this.addDeviceReminder = addDeviceReminder;
        this.btnManageDevices = btnManageDevices;
        this.snackbarContainer = snackbarContainer;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHidKeysBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHidKeysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_hid_keys, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHidKeysBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.user_name_text;
            TextView userNameText = ViewBindings.findChildViewById(rootView, id);
            if (userNameText == null) {
                break missingId;
            }

            id = R.id.view_profile_button;
            TextView viewProfileButton = ViewBindings.findChildViewById(rootView, id);
            if (viewProfileButton == null) {
                break missingId;
            }

            id = R.id.language_icon;
            ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
            if (languageIcon == null) {
                break missingId;
            }

            id = R.id.required_permission_layout;
            LinearLayout requiredPermissionLayout = ViewBindings.findChildViewById(rootView, id);
            if (requiredPermissionLayout == null) {
                break missingId;
            }

            id = R.id.required_permission_text;
            TextView requiredPermissionText = ViewBindings.findChildViewById(rootView, id);
            if (requiredPermissionText == null) {
                break missingId;
            }

            id = R.id.request_permission_button;
            TextView requestPermissionButton = ViewBindings.findChildViewById(rootView, id);
            if (requestPermissionButton == null) {
                break missingId;
            }

            id = R.id.required_hardware_layout;
            LinearLayout requiredHardwareLayout = ViewBindings.findChildViewById(rootView, id);
            if (requiredHardwareLayout == null) {
                break missingId;
            }

            id = R.id.required_hardware_text;
            TextView requiredHardwareText = ViewBindings.findChildViewById(rootView, id);
            if (requiredHardwareText == null) {
                break missingId;
            }

            id = R.id.request_hardware_button;
            TextView requestHardwareButton = ViewBindings.findChildViewById(rootView, id);
            if (requestHardwareButton == null) {
                break missingId;
            }

            id = R.id.no_access_card_layout;
            LinearLayout noAccessCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (noAccessCardLayout == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_title;
            TextView textNoAccessCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardTitle == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_message;
            TextView textNoAccessCardMessage = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardMessage == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_icon1;
            TextView textNoAccessCardIcon1 = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardIcon1 == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_icon2;
            TextView textNoAccessCardIcon2 = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardIcon2 == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_icon3;
            TextView textNoAccessCardIcon3 = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardIcon3 == null) {
                break missingId;
            }

            id = R.id.text_no_access_card_icon4;
            TextView textNoAccessCardIcon4 = ViewBindings.findChildViewById(rootView, id);
            if (textNoAccessCardIcon4 == null) {
                break missingId;
            }

            id = R.id.add_card_icon;
            ImageView addCardIcon = ViewBindings.findChildViewById(rootView, id);
            if (addCardIcon == null) {
                break missingId;
            }

            id = R.id.add_card_button;
            TextView addCardButton = ViewBindings.findChildViewById(rootView, id);
            if (addCardButton == null) {
                break missingId;
            }

            id = R.id.access_card_layout;
            LinearLayout accessCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (accessCardLayout == null) {
                break missingId;
            }

            id = R.id.access_status_icon;
            ImageView accessStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (accessStatusIcon == null) {
                break missingId;
            }

            id = R.id.ready_layout;
            LinearLayout readyLayout = ViewBindings.findChildViewById(rootView, id);
            if (readyLayout == null) {
                break missingId;
            }

            id = R.id.text_hold_near_reader;
            TextView textHoldNearReader = ViewBindings.findChildViewById(rootView, id);
            if (textHoldNearReader == null) {
                break missingId;
            }

            id = R.id.text_pull_to_refresh;
            TextView textPullToRefresh = ViewBindings.findChildViewById(rootView, id);
            if (textPullToRefresh == null) {
                break missingId;
            }

            id = R.id.wallet_card_layout;
            LinearLayout walletCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletCardLayout == null) {
                break missingId;
            }

            id = R.id.wallet_status_icon;
            ImageView walletStatusIcon = ViewBindings.findChildViewById(rootView, id);
            if (walletStatusIcon == null) {
                break missingId;
            }

            id = R.id.add_to_wallet_button;
            ImageView addToWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (addToWalletButton == null) {
                break missingId;
            }

            id = R.id.wallet_activated_layout;
            LinearLayout walletActivatedLayout = ViewBindings.findChildViewById(rootView, id);
            if (walletActivatedLayout == null) {
                break missingId;
            }

            id = R.id.wallet_pass_activated_text;
            TextView walletPassActivatedText = ViewBindings.findChildViewById(rootView, id);
            if (walletPassActivatedText == null) {
                break missingId;
            }

            id = R.id.merge_to_wallet_layout;
            LinearLayout mergeToWalletLayout = ViewBindings.findChildViewById(rootView, id);
            if (mergeToWalletLayout == null) {
                break missingId;
            }

            id = R.id.merge_to_wallet_text;
            TextView mergeToWalletText = ViewBindings.findChildViewById(rootView, id);
            if (mergeToWalletText == null) {
                break missingId;
            }

            id = R.id.merge_to_wallet_button;
            ImageView mergeToWalletButton = ViewBindings.findChildViewById(rootView, id);
            if (mergeToWalletButton == null) {
                break missingId;
            }

            id = R.id.physical_card_layout;
            LinearLayout physicalCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (physicalCardLayout == null) {
                break missingId;
            }

            id = R.id.physical_card_id_title;
            TextView physicalCardIdTitle = ViewBindings.findChildViewById(rootView, id);
            if (physicalCardIdTitle == null) {
                break missingId;
            }

            id = R.id.physical_card_id_text;
            TextView physicalCardIdText = ViewBindings.findChildViewById(rootView, id);
            if (physicalCardIdText == null) {
                break missingId;
            }

            id = R.id.device_list_layout;
            LinearLayout deviceListLayout = ViewBindings.findChildViewById(rootView, id);
            if (deviceListLayout == null) {
                break missingId;
            }

            id = R.id.device_list_title;
            TextView deviceListTitle = ViewBindings.findChildViewById(rootView, id);
            if (deviceListTitle == null) {
                break missingId;
            }

            id = R.id.action_view;
            TextView actionView = ViewBindings.findChildViewById(rootView, id);
            if (actionView == null) {
                break missingId;
            }

            id = R.id.device_recycler_view;
            RecyclerView deviceRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.add_device_reminder;
            TextView addDeviceReminder = ViewBindings.findChildViewById(rootView, id);
            if (addDeviceReminder == null) {
                break missingId;
            }

            id = R.id.btn_manage_devices;
            TextView btnManageDevices = ViewBindings.findChildViewById(rootView, id);
            if (btnManageDevices == null) {
                break missingId;
            }

            id = R.id.snackbar_container;
            CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
            if (snackbarContainer == null) {
                break missingId;
            }

            return new FragmentHidKeysBinding((FrameLayout) rootView, swipeRefreshLayout, userNameText, viewProfileButton, languageIcon, requiredPermissionLayout, requiredPermissionText, requestPermissionButton, requiredHardwareLayout, requiredHardwareText, requestHardwareButton, noAccessCardLayout, textNoAccessCardTitle, textNoAccessCardMessage, textNoAccessCardIcon1, textNoAccessCardIcon2, textNoAccessCardIcon3, textNoAccessCardIcon4, addCardIcon, addCardButton, accessCardLayout, accessStatusIcon, readyLayout, textHoldNearReader, textPullToRefresh, walletCardLayout, walletStatusIcon, addToWalletButton, walletActivatedLayout, walletPassActivatedText, mergeToWalletLayout, mergeToWalletText, mergeToWalletButton, physicalCardLayout, physicalCardIdTitle, physicalCardIdText, deviceListLayout, deviceListTitle, actionView, deviceRecyclerView, addDeviceReminder, btnManageDevices, snackbarContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
