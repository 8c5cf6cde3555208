/*
 * Debug screen that keeps four endpoint sets in a map keyed by DomainType and copies the selected
 * set into the bound views. onCreate fills the map before it registers listeners and preselects an
 * option, because showDomain and validateDomain both look the type up in that map and do nothing
 * when it has no entry. A checked-id change calls showDomain, and clicking b maps the currently
 * checked id to a type and calls validateDomain.
 */
package com.elronia.aos.debug

import android.os.Bundle
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.elronia.aos.R
import com.elronia.aos.common.DomainType
import com.elronia.aos.databinding.ActivityDebugBinding

class DebugActivity : AppCompatActivity() {

    /**
     * Filled only in onCreate; a type without an entry is skipped by both lookup methods.
     */
    val domains = hashMapOf<DomainType, Domain>()
    /**
     * Assigned at the start of onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityDebugBinding

    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Reads the type's type property and each of the four Domain fields for the stored entry; with
     * no entry it has no effect.
     */
    fun validateDomain(type: DomainType) {
        val domain = domains[type]
        if (domain != null) {
            type.type
            domain.graphQL
            domain.graphQLWebsocket
            domain.restAndOCR
            domain.webApp
        }
    }

    fun showDomain(type: DomainType) {
        val domain = domains[type]
        // with(binding) lets the four setText calls reach the views directly, each receiving one
        // Domain field in constructor order.
        if (domain != null) with(binding) {
            c.setText(domain.graphQL)
            d.setText(domain.graphQLWebsocket)
            e.setText(domain.restAndOCR)
            f.setText(domain.webApp)
        }
    }

    @Keep
    data class Domain(
        val graphQL: String,
        val graphQLWebsocket: String,
        val restAndOCR: String,
        val webApp: String
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDebugBinding.inflate(layoutInflater)
        setContentView(binding.root)
        /**
         * Entries must exist before the check call at the end of onCreate, since that call fires
         * the listener that calls showDomain.
         */
        domains[DomainType.UAT_NF] = Domain(
            "https://graphql-uat.client.example/v1/graphql",
            "wss://graphql-websocket-lb-uat.client.example/v1/graphql",
            "https://rest-api-uat.client.example",
            "https://uat.client.example",

            )
        domains[DomainType.UAT_GT] = Domain(
            "https://project-test-gql.agency.example/v1/graphql",
            "wss://project-test-gql-lb.agency.example/v1/graphql",
            "https://project-test-rest.agency.example",
            "https://webapp-test.cdn.example"
        )
        domains[DomainType.PROD_NF] = Domain(
            "https://graphql.client.example/v1/graphql",
            "wss://graphql-websocket-lb.client.example/v1/graphql",
            "https://rest-api.client.example",
            "https://www.client.example"
        )
        domains[DomainType.PROD_GT] = Domain(
            "https://project-prod-test-gql.agency.example/v1/graphql",
            "wss://project-prod-test-ws-lb.agency.example/v1/graphql",
            "https://project-prod-test-rest.agency.example",
            "https://webapp-prod.cdn.example"
        )

        binding.g.setOnClickListener {
            finish()
        }

        binding.j.text = "applicationId: com.example.app"
        binding.i.text = "buildType: release"
        binding.l.text = "versionName: 1.3.23  versionCode: 335"
        /**
         * Ids outside the four cases are ignored, so the shown fields keep their last values.
         */
        binding.h.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_uat_nf -> showDomain(DomainType.UAT_NF)
                R.id.rb_uat_gt -> showDomain(DomainType.UAT_GT)
                R.id.rb_prod_nf -> showDomain(DomainType.PROD_NF)
                R.id.rb_prod_gt -> showDomain(DomainType.PROD_GT)
            }
        }
        binding.b.setOnClickListener {
            // Uses the id checked at click time, not a stored type; an id matching no case does
            // nothing.
            when (binding.h.checkedRadioButtonId) {
                R.id.rb_uat_nf -> validateDomain(DomainType.UAT_NF)
                R.id.rb_uat_gt -> validateDomain(DomainType.UAT_GT)
                R.id.rb_prod_nf -> validateDomain(DomainType.PROD_NF)
                R.id.rb_prod_gt -> validateDomain(DomainType.PROD_GT)
            }
        }
        binding.k.text =
            "Remark:\n1.Pay attention to application id,uat env should be use uat domain \n2.Please kill app and restart when save domain"

        // preselect the radio button of the default domain
        when (DomainType.UAT_NF) {
            // The subject is the constant UAT_NF, so only this branch runs, and its listener
            // callback fills the views with the UAT_NF set on start.
            DomainType.UAT_NF -> binding.h.check(R.id.rb_uat_nf)
            DomainType.UAT_GT -> binding.h.check(R.id.rb_uat_gt)
            DomainType.PROD_NF -> binding.h.check(R.id.rb_prod_nf)
            DomainType.PROD_GT -> binding.h.check(R.id.rb_prod_gt)
            else -> {}
        }
    }
}
