package com.elronia.aos.repository

import android.content.Context
import com.elronia.aos.ui.HIDKeysFragment
import com.elronia.aos.util.EncryptedSharePreferenceUtil
import com.elronia.standin.StandIns
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The access-card page's repository (the one HIDKeysFragment makes) against the stand-in
 * access-card backend, through the HID Retrofit client the Application sets up.
 */
@RunWith(RobolectricTestRunner::class)
class HIDAccessCardRepositoryTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            StandIns.start()
        }
    }

    private lateinit var memberNumber: String

    @Before
    fun signIn() {
        val (access, refresh) = StandIns.signIn()
        EncryptedSharePreferenceUtil.sharedPreferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("encrypted", Context.MODE_PRIVATE)
        EncryptedSharePreferenceUtil.sharedPreferences!!.edit()
            .putString("ACCESS_TOKEN", access).putString("REFRESH_TOKEN", refresh).commit()
        val member = StandIns.backend.member("Bearer $access")!!
        memberNumber = member.memberNumber
        member.workspace = mutableMapOf("tenant_master_name" to "Harbour Tower", "physical_cards" to listOf("0012345678"))
    }

    @Test
    fun aNewDeviceCardIsListedOnceSyncedAndGoesWhenRemoved() = runBlocking {
        val repository = HIDKeysFragment().cardRepository
        val member = StandIns.backend.members[memberNumber]!!

        val code = repository.getNewInvitationCode()
        assertEquals(member.virtualCards.single()["invitationCode"], code)
        // Until the device has redeemed its invitation the card is not active.
        assertTrue(repository.getVirtualCardList().isEmpty())

        repository.syncVirtualCardList()
        val card = repository.getVirtualCardList().single()
        assertEquals(member.virtualCards.single()["id"], card.id)

        repository.removeCard(card.id)
        assertTrue(repository.getVirtualCardList().isEmpty())
        assertEquals("DELETED", member.virtualCards.single()["status"])
    }

    @Test
    fun profilePhysicalCardsAndWalletTokenComeFromTheWorkplace() = runBlocking {
        val repository = HIDKeysFragment().cardRepository

        assertEquals("Alex Chan", repository.getUsername())
        assertEquals(listOf("0012345678"), repository.getPhysicalCardId())
        assertTrue(repository.getNewWalletInvitationCode().startsWith("it_"))
    }

    @Test
    fun withoutAWorkplaceTheListsAreEmpty() = runBlocking {
        StandIns.backend.members[memberNumber]!!.workspace = null
        val repository = HIDKeysFragment().cardRepository

        assertEquals("", repository.getUsername())
        assertTrue(repository.getPhysicalCardId().isEmpty())
        assertTrue(repository.getVirtualCardList().isEmpty())
    }
}
