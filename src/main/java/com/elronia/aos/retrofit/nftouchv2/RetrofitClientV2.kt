/*
 * Holds the one shared v2 service; reading it before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.elronia.aos.retrofit.nftouchv2

object RetrofitClientV2
{
    lateinit var service: RetrofitServiceV2
}
