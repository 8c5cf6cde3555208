/*
 * service must be assigned before its first read, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.elronia.aos.retrofit

object RetrofitClient {
    lateinit var service: RetrofitService
}
