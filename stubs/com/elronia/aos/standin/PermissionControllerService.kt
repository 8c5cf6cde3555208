/*
 * Stand-in for the phone's permission controller (the platform's IPermissionController service
 * that PermissionControllerManager binds to). Only the call the app reaches is here:
 * revokeSelfPermissionsOnKill, which Context.revokeSelfPermissionsOnKill (Health Connect's
 * revokeAllPermissions) sends. The platform drops the permissions once the app's process has
 * gone; here there is no process to end, so they are dropped from the package manager at once.
 */
package com.elronia.aos.standin

import android.app.ActivityThread
import android.os.Binder
import android.os.IInterface
import android.os.Process
import android.permission.IPermissionController
import com.android.internal.infra.AndroidFuture
import java.lang.reflect.Proxy

class PermissionControllerService {

    /** The service as the binder that binding to the permission controller hands out. */
    fun asBinder(): Binder = object : Binder() {
        val service = Proxy.newProxyInstance(
            IPermissionController::class.java.classLoader, arrayOf(IPermissionController::class.java)
        ) { _, method, args ->
            when (method.name) {
                "asBinder" -> this
                "revokeSelfPermissionsOnKill" -> {
                    @Suppress("UNCHECKED_CAST")
                    revokeSelfPermissionsOnKill(args[0] as String, args[1] as List<String>, args[3] as AndroidFuture<Any?>)
                }
                else -> throw UnsupportedOperationException("${method.name} is not in the permission controller stand-in")
            }
        } as IPermissionController

        override fun queryLocalInterface(descriptor: String): IInterface = service
    }

    private fun revokeSelfPermissionsOnKill(packageName: String, permissions: List<String>, callback: AndroidFuture<Any?>) {
        val packageManager = ActivityThread.currentApplication().packageManager
        permissions.forEach { packageManager.revokeRuntimePermission(packageName, it, Process.myUserHandle()) }
        callback.complete(null)
    }
}
