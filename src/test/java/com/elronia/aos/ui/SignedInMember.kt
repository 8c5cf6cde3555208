package com.elronia.aos.ui

import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.elronia.aos.retrofit.BackendRedirectInterceptor
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.aos.util.SharePreferenceUtil
import com.elronia.standin.Member
import com.elronia.standin.StandIns
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * What the splash leaves for a returning member: WorkManager set up (androidx.startup does it on a
 * phone; this build merges no library manifests), T&C accepted and on-boarding done, a member signed
 * in on the stand-in servers who has agreed to every T&C version.
 */
fun signInReturningMember(): Member {
    StandIns.start()
    WorkManagerImpl.setDelegate(null)
    WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
    SharePreferenceUtil.getPreferences().edit { putBoolean("KEY_TNC_APP_ACCEPTED_BEFORE", true); putString("interests", "[]") }
    val (access, refresh) = StandIns.signIn()
    EncryptedSharePreferenceUtil.sharedPreferences!!.edit { putString("ACCESS_TOKEN", access); putString("REFRESH_TOKEN", refresh) }
    val member = StandIns.backend.members.values.single()
    StandIns.backend.tncVersions.forEach { (type, version) -> member.tncAgreed[type] = version }
    return member
}

/** Runs the main looper for up to [ms] of wall time, until [done]. */
fun settle(ms: Long = 5000, done: () -> Boolean = { false }) {
    val end = System.currentTimeMillis() + ms
    while (System.currentTimeMillis() < end && !done()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** The fragments and, depth first, their child fragments. */
fun all(fragments: List<Fragment>): List<Fragment> = fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

/** Runs [block] with the backend at a loopback port where nothing listens, so every request fails. */
fun <T> withBackendUnreachable(block: () -> T): T {
    val backend = BackendRedirectInterceptor.backend
    BackendRedirectInterceptor.backend = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use {
        "http://${it.inetAddress.hostAddress}:${it.localPort}".toHttpUrl()
    }
    try {
        return block()
    } finally {
        BackendRedirectInterceptor.backend = backend
    }
}
