/*
 * Kinds of overlay menu entry, six values in all, including EMPTY.
 */
package com.elronia.aos.model

enum class NFOverlayMenuItemType {
    UPLOAD_RECEIPT,
    MY_QR_CODE,
    WALLET,
    SCAN_QR_CODE,
    NF_WORKSPACE,
    EMPTY
}
