/*
 * On click, takes the first active Google Wallet card from the shared mobile-keys instance and
 * asks that instance to show it in Google Wallet using the card's deep-link id. A missing keys
 * object, an empty card list or a null at any step of the provisioning chain leaves the id null.
 * viewInGoogleWallet is still called with that null id whenever the second fetch of the keys
 * instance returns non-null.
 */
package com.elronia.aos.ui;

import android.view.View;

import com.selbevia.origo.api.OrigoMobileKeys;
import com.selbevia.origo.provisioning.data.response.GoogleWallet;
import com.selbevia.origo.provisioning.data.response.OrigoProvisionResponse;
import com.selbevia.origo.provisioning.data.response.ProvisioningData;
import com.elronia.aos.helper.HIDAccessCardHelper;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

public final class GoogleWalletOpener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        List cards;
        OrigoMobileKeys mobileKeys = HIDAccessCardHelper.INSTANCE.getMobileKeys();
        if (mobileKeys != null) {
            cards = mobileKeys.listActiveGoogleWalletCards();
        } else {
            cards = null;
        }
        // A null card list is replaced by the empty list before the firstOrNull call, so
        // firstOrNull never receives null.
        OrigoProvisionResponse first = (OrigoProvisionResponse) CollectionsKt
                .firstOrNull(cards == null ? EmptyList.INSTANCE : cards);
        String deepLinkId = null;
        if (first != null) {
            ProvisioningData provisioningData = first.getProvisioningData();
            if (provisioningData != null) {
                GoogleWallet googleWallet = provisioningData.getGoogleWallet();
                if (googleWallet != null) {
                    deepLinkId = googleWallet.getDeepLinkId();
                }
            }
        }
        // Fetched again rather than reused, so the wallet call depends on the instance present at
        // this point, even if the first fetch was null.
        OrigoMobileKeys mobileKeys2 = HIDAccessCardHelper.INSTANCE.getMobileKeys();
        if (mobileKeys2 != null) {
            mobileKeys2.viewInGoogleWallet(deepLinkId);
        }
    }
}
