package com.elronia.aos.debug

import android.app.Application
import com.elronia.aos.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DebugActivityTest {
    @Test
    fun choosingAnEnvironmentShowsItsFourDomains() {
        val activity = Robolectric.buildActivity(DebugActivity::class.java).setup().get()
        val binding = activity.binding

        assertEquals("https://graphql-uat.client.example/v1/graphql", binding.c.text.toString())

        binding.h.check(R.id.rb_prod_gt)

        assertEquals(
            listOf(
                "https://project-prod-test-gql.agency.example/v1/graphql",
                "wss://project-prod-test-ws-lb.agency.example/v1/graphql",
                "https://project-prod-test-rest.agency.example",
                "https://webapp-prod.cdn.example"
            ),
            listOf(binding.c, binding.d, binding.e, binding.f).map { it.text.toString() }
        )
    }
}
