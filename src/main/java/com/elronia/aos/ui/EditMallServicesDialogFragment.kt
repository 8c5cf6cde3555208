/*
 * Shows a full-screen bottom sheet where mall services can be selected or deselected, and wires
 * the save button to a submit listener with the chosen list. onCreate reads the service list from
 * the arguments. onViewCreated builds the sheet, and its onContentAttached callback sets the
 * texts, drops the "all services" entry and feeds the adapter. Each toggle copies the current
 * list, flips isClicked on the matching id, stores the copy in services and resubmits it. Closing
 * the sheet dismisses this dialog as well.
 */
package com.elronia.aos.ui

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.elronia.aos.databinding.BottomsheetEditMallServiceBinding
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.adapter.MallServiceEditFunctionsAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.ui.base.BaseDialogFragment
import com.elronia.aos.util.language.Language
import kotlin.jvm.internal.Ref

class EditMallServicesDialogFragment: BaseDialogFragment(2131558502) {
    /**
     * Set once from the "mallServiceList" argument; if the argument is missing it stays null,
     * services becomes null and the adapter gets no items.
     */
    private var mallServiceList: ArrayList<MallService>? = null
    private lateinit var editFunctionsAdapter: MallServiceEditFunctionsAdapter
    /**
     * Replaced by a fresh copy on every toggle rather than edited in place, so it matches the list
     * most recently submitted to the adapter.
     */
    internal var services: List<MallService>? = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mallServiceList = arguments?.getParcelableArrayList("mallServiceList")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val gson = Gson()
        // One holder passed to every save listener created below, so they all share the same
        // reference.
        val json = Ref.ObjectRef<String>()

        val bottomSheet = BaseBottomSheetFragment<BottomsheetEditMallServiceBinding>()
        val binding = BottomsheetEditMallServiceBinding.inflate(layoutInflater)
        bottomSheet.configure(
            childViewBinding = binding,
            heightType = BaseBottomSheetFragment.HeightType.FULL_SCREEN
        )
        bottomSheet.listener = (object: BaseBottomSheetFragment.BottomSheetListener<BottomsheetEditMallServiceBinding> {
            override fun onSheetClosed() {
                this@EditMallServicesDialogFragment.dismiss()
            }

            override fun onContentAttached(
                childViewBinding: BottomsheetEditMallServiceBinding,
                containerView: FrameLayout,
            ) {
                childViewBinding.run {
                    with(Language) { vTvEditFunctionsTitle.setTranslatedText("homepage_edit_mall_services_title", "${arguments?.getString("mallName")} ") }
                    with(Language) { vTvEditFunctionsInstruction.setTranslatedText("homepage_edit_mall_services_instruction", null) }
                    with(Language) { vBtnSaveQuickLink.setTranslatedText("homepage_edit_mall_services_save_btn", null) }

                    rvItems.layoutManager = LinearLayoutManager(rvItems.context)
                    // With no item animator, resubmitted lists redraw without change animations.
                    rvItems.itemAnimator = null

                    editFunctionsAdapter = MallServiceEditFunctionsAdapter(
                        onClickSelectedService = { serviceItem ->
                            val newServices = copyServiceList(services)
                            newServices.forEach { otherService ->
                                if (otherService.id == serviceItem.id) {
                                    // Only the copies are changed, so the list submitted earlier
                                    // keeps its old values. For example, deselecting id 3 gives a
                                    // new list where only entries with id 3 have isClicked false.
                                    when (otherService) {
                                        is MallService.ServiceItem -> otherService.isClicked = false
                                        is MallService.MoreItem -> otherService.isClicked = false
                                    }
                                }
                            }
                            services = newServices
                            editFunctionsAdapter.submitList(newServices)
                        },
                        onClickUnselectedService = { serviceItem ->
                            val newServices = copyServiceList(services)
                            newServices.forEach { otherService ->
                                if (otherService.id == serviceItem.id) {
                                    // Mirrors the deselect branch but sets isClicked true; every
                                    // entry sharing the id is changed, not just the first.
                                    when (otherService) {
                                        is MallService.ServiceItem -> otherService.isClicked = true
                                        is MallService.MoreItem -> otherService.isClicked = true
                                    }
                                }
                            }
                            services = newServices
                            editFunctionsAdapter.submitList(newServices)
                        },
                        isEnableSaveButton = { enabled, selectedServiceList ->
                            if (enabled) {
                                // Each enabled report installs a new listener that replaces the
                                // previous one, so the save action always carries the latest
                                // selectedServiceList.
                                vBtnSaveQuickLink.isEnabled = true
                                vBtnSaveQuickLink.setOnClickListener(
                                    MallServiceSubmitClickListener(
                                        selectedServiceList,
                                        vBtnSaveQuickLink,
                                        this@EditMallServicesDialogFragment,
                                        json,
                                        gson,
                                        bottomSheet,
                                    )
                                )
                            } else {
                                // The last listener stays attached; the disabled state alone keeps
                                // the button from receiving clicks.
                                vBtnSaveQuickLink.isEnabled = false
                            }
                        }
                    )

                    rvItems.adapter = editFunctionsAdapter

                    rvItems.context?.let { context ->
                        // The "all services" entry is not editable, so it is left out of the list
                        services = mallServiceList?.filter {
                            // The name is compared with the translated label, so an entry is
                            // dropped only when it matches the current language's text exactly.
                            it.name != Language.translate(context, "homepage_mall_services_all_btn", null)
                        }

                        editFunctionsAdapter.submitList(services)
                    }

                    // The background changes only when a theme with a service button is set;
                    // otherwise the sheet keeps its default color.
                    MallsManager.currentTheme?.serviceButton?.let {
                        bottomSheet.setSheetBackgroundColor(it.color.backgroundColorCode)
                    }
                }
            }
        })

        // The activity's class name serves as the fragment tag; it is null when the fragment has
        // no activity.
        bottomSheet.show(parentFragmentManager, activity?.localClassName)
    }

    companion object {
        /**
         * Creates a new object for each item by type, so toggling never changes objects already
         * handed to the adapter; a null list gives an empty one.
         */
        private fun copyServiceList(services: List<MallService>?): List<MallService> {
            return services?.map { service ->
                when (service) {
                    is MallService.ServiceItem -> service.copy()
                    is MallService.MoreItem -> service.copy()
                }
            } ?: emptyList()
        }
    }
}
