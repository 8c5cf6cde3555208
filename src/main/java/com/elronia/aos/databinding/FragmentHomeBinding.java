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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.elronia.aos.R;
import com.elronia.aos.ui.widget.NFIndicator;

/**
 * Binding for layout/fragment_home: a CoordinatorLayout root holding vIvMallBackground, vLlHeader, vIvMallLogo, vLlMallSelector, vLlUserInfo, vTvNfPoint, vTvNfPointExpiry, vTvLoggedOut, vRvMallServices, vRvEngagementBox, vIndicatorEngagementBox, vVpSpecificPromotion, rvHomeContent, overlay, vInpageBottomSheetContainer, vRvFeaturedHighlights.
 */
public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootLayout;

    @NonNull
    public final ImageView vIvMallBackground;

    @NonNull
    public final LinearLayout vLlHeader;

    @NonNull
    public final ImageView vIvMallLogo;

    @NonNull
    public final LinearLayout vLlMallSelector;

    @NonNull
    public final LinearLayout vLlUserInfo;

    @NonNull
    public final TextView vTvNfPoint;

    @NonNull
    public final TextView vTvNfPointExpiry;

    @NonNull
    public final TextView vTvLoggedOut;

    @NonNull
    public final RecyclerView vRvMallServices;

    @NonNull
    public final RecyclerView vRvEngagementBox;

    @NonNull
    public final NFIndicator vIndicatorEngagementBox;

    @NonNull
    public final ViewPager2 vVpSpecificPromotion;

    @NonNull
    public final RecyclerView rvHomeContent;

    @NonNull
    public final View overlay;

    @NonNull
    public final FrameLayout vInpageBottomSheetContainer;

    @NonNull
    public final RecyclerView vRvFeaturedHighlights;

    @NonNull
    public final NFIndicator promotionIndicator;

    public FragmentHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView vIvMallBackground, @NonNull LinearLayout vLlHeader, @NonNull ImageView vIvMallLogo, @NonNull LinearLayout vLlMallSelector, @NonNull LinearLayout vLlUserInfo, @NonNull TextView vTvNfPoint, @NonNull TextView vTvNfPointExpiry, @NonNull TextView vTvLoggedOut, @NonNull RecyclerView vRvMallServices, @NonNull RecyclerView vRvEngagementBox, @NonNull NFIndicator vIndicatorEngagementBox, @NonNull ViewPager2 vVpSpecificPromotion, @NonNull RecyclerView rvHomeContent, @NonNull View overlay, @NonNull FrameLayout vInpageBottomSheetContainer, @NonNull RecyclerView vRvFeaturedHighlights, @NonNull NFIndicator promotionIndicator) {
        this.rootLayout = rootView;
        this.vIvMallBackground = vIvMallBackground;
        this.vLlHeader = vLlHeader;
        this.vIvMallLogo = vIvMallLogo;
        this.vLlMallSelector = vLlMallSelector;
        this.vLlUserInfo = vLlUserInfo;
        this.vTvNfPoint = vTvNfPoint;
        this.vTvNfPointExpiry = vTvNfPointExpiry;
        this.vTvLoggedOut = vTvLoggedOut;
        this.vRvMallServices = vRvMallServices;
        this.vRvEngagementBox = vRvEngagementBox;
        this.vIndicatorEngagementBox = vIndicatorEngagementBox;
        this.vVpSpecificPromotion = vVpSpecificPromotion;
        this.rvHomeContent = rvHomeContent;
        this.overlay = overlay;
        this.vInpageBottomSheetContainer = vInpageBottomSheetContainer;
        this.vRvFeaturedHighlights = vRvFeaturedHighlights;
        this.promotionIndicator = promotionIndicator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.v_iv_mall_background;
            ImageView vIvMallBackground = ViewBindings.findChildViewById(rootView, id);
            if (vIvMallBackground == null) {
                break missingId;
            }

            id = R.id.v_ll_header;
            LinearLayout vLlHeader = ViewBindings.findChildViewById(rootView, id);
            if (vLlHeader == null) {
                break missingId;
            }

            id = R.id.v_iv_mall_logo;
            ImageView vIvMallLogo = ViewBindings.findChildViewById(rootView, id);
            if (vIvMallLogo == null) {
                break missingId;
            }

            id = R.id.v_ll_mall_selector;
            LinearLayout vLlMallSelector = ViewBindings.findChildViewById(rootView, id);
            if (vLlMallSelector == null) {
                break missingId;
            }

            id = R.id.v_ll_user_info;
            LinearLayout vLlUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (vLlUserInfo == null) {
                break missingId;
            }

            id = R.id.v_tv_nf_point;
            TextView vTvNfPoint = ViewBindings.findChildViewById(rootView, id);
            if (vTvNfPoint == null) {
                break missingId;
            }

            id = R.id.v_tv_nf_point_expiry;
            TextView vTvNfPointExpiry = ViewBindings.findChildViewById(rootView, id);
            if (vTvNfPointExpiry == null) {
                break missingId;
            }

            id = R.id.v_tv_logged_out;
            TextView vTvLoggedOut = ViewBindings.findChildViewById(rootView, id);
            if (vTvLoggedOut == null) {
                break missingId;
            }

            id = R.id.v_rv_mall_services;
            RecyclerView vRvMallServices = ViewBindings.findChildViewById(rootView, id);
            if (vRvMallServices == null) {
                break missingId;
            }

            id = R.id.v_rv_engagement_box;
            RecyclerView vRvEngagementBox = ViewBindings.findChildViewById(rootView, id);
            if (vRvEngagementBox == null) {
                break missingId;
            }

            id = R.id.v_indicator_engagement_box;
            NFIndicator vIndicatorEngagementBox = ViewBindings.findChildViewById(rootView, id);
            if (vIndicatorEngagementBox == null) {
                break missingId;
            }

            id = R.id.v_vp_specific_promotion;
            ViewPager2 vVpSpecificPromotion = ViewBindings.findChildViewById(rootView, id);
            if (vVpSpecificPromotion == null) {
                break missingId;
            }

            id = R.id.rv_home_content;
            RecyclerView rvHomeContent = ViewBindings.findChildViewById(rootView, id);
            if (rvHomeContent == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.v_inpage_bottom_sheet_container;
            FrameLayout vInpageBottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
            if (vInpageBottomSheetContainer == null) {
                break missingId;
            }

            id = R.id.v_rv_featured_highlights;
            RecyclerView vRvFeaturedHighlights = ViewBindings.findChildViewById(rootView, id);
            if (vRvFeaturedHighlights == null) {
                break missingId;
            }

            id = R.id.promotion_indicator;
            NFIndicator promotionIndicator = ViewBindings.findChildViewById(rootView, id);
            if (promotionIndicator == null) {
                break missingId;
            }

            return new FragmentHomeBinding((CoordinatorLayout) rootView, vIvMallBackground, vLlHeader, vIvMallLogo, vLlMallSelector, vLlUserInfo, vTvNfPoint, vTvNfPointExpiry, vTvLoggedOut, vRvMallServices, vRvEngagementBox, vIndicatorEngagementBox, vVpSpecificPromotion, rvHomeContent, overlay, vInpageBottomSheetContainer, vRvFeaturedHighlights, promotionIndicator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
