/*
 * Collects string keys for parameters of analytics actions, grouped by comments naming the action
 * each belongs to.
 */
package com.elronia.aos.util

object FirebaseAnalyticsConstantUtil {

    // -------------------------------------------------------------------------------------
    // CUSTOM PARAMS
    // -------------------------------------------------------------------------------------

    // Common, action
    const val NF_ACTION_TERMS_ID = "terms_id"

    // Entry, action
    const val NF_ACTION_REF_USER_ID = "ref_user_id"

    // Deposit amount
    const val NF_ACTION_DEPOSIT_TO_AMOUNT = "deposit_to_amount"

    // Trade Flex Token
    const val NF_ACTION_FLEX_TOKEN_AMOUNT = "flex_token_amount"
    const val NF_ACTION_EXPECT_XP_AMOUNT = "expect_xp_amount"

    // Claim Reward
    const val NF_ACTION_REWARD_XP_AMOUNT = "reward_xp_amount"

    // Exceeding Max Bet Size
    const val NF_ACTION_ORDER_AMOUNT = "order_amount"
    const val NF_ACTION_ORDER_PAYOUT_AMOUNT = "order_payout_amount"
    /**
     * This key and NF_ACTION_REPORT_COLLECTION_ID have the same value, so both are reported under
     * one parameter name.
     */
    const val NF_ACTION_COLLECTION_ID = "collection_id"

    // Report NFT
    const val NF_ACTION_REPORT_NFT_ID = "nft_id"
    const val NF_ACTION_REPORT_COLLECTION_ID = "collection_id"
}
