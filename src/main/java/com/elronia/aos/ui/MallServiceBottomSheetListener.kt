/*
 * Builds and runs a bottom sheet that lists a mall's services. The extension function creates the
 * sheet, gives it an inflated binding and this listener, then shows it. When the content attaches,
 * the listener sets the translated title and edit labels, wires the edit button and fills a
 * five-column grid. Tapping a service calls openMallService and then dismisses the sheet. If
 * MallsManager has a current theme with a service button setting, its colors repaint the sheet
 * background and both labels.
 */
package com.elronia.aos.ui

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.elronia.aos.databinding.BottomsheetMallServiceBinding
import com.elronia.aos.dataobject.MallService
import com.elronia.aos.extension.removeFragment
import com.elronia.aos.manager.MallsManager
import com.elronia.aos.ui.adapter.MallServiceAdapter
import com.elronia.aos.ui.base.BaseBottomSheetFragment
import com.elronia.aos.util.language.Language.setTranslatedText

/**
 * editTitle receives the mall id from showMallServiceBottomSheetFragment, while title receives the
 * mall name.
 */
class MallServiceBottomSheetListener(
    private val title: String,
    private val services: List<MallService>,
    private val editTitle: String,
    private val fragmentManager: FragmentManager,
    private val bottomSheetFragment: BaseBottomSheetFragment<BottomsheetMallServiceBinding>,
    context: Context,
    private val openMallService: (MallService) -> Unit
) : BaseBottomSheetFragment.BottomSheetListener<BottomsheetMallServiceBinding> {
    override fun onContentAttached(childViewBinding: BottomsheetMallServiceBinding, containerView: FrameLayout) {
        with(childViewBinding) {
            vTvMallFunctions.setTranslatedText(
                "homepage_mall_services_modal_title",
                this@MallServiceBottomSheetListener.title
            )
            vTvEditFunctions.setTranslatedText(
                "homepage_mall_services_edit_btn",
                withArg = null
            )
            // The edit handler gets the same service list and both titles, plus the fragment
            // manager and the sheet.
            vTvEditFunctions.setOnClickListener(
                MallServiceEditClickListener(
                    services,
                    editTitle,
                    this@MallServiceBottomSheetListener.title,
                    fragmentManager,
                    bottomSheetFragment
                )
            )

            // With five columns, twelve services fill two full rows and put two items in a third
            // row.
            recycler.layoutManager = GridLayoutManager(recycler.context, 5)
            // openMallService runs before dismiss, so the caller handles the chosen service while
            // the sheet is still open.
            val mallServiceAdapter = MallServiceAdapter(onClick = {
                openMallService(it)
                bottomSheetFragment.dismiss()
            })
            recycler.adapter = mallServiceAdapter
            mallServiceAdapter.submitList(services)

            // When the theme or its serviceButton is null, the sheet and labels keep their default
            // colors.
            MallsManager.currentTheme?.serviceButton?.let { theme ->
                val themeData = theme
                val colorConfig = themeData.color
                with(bottomSheetFragment) {
                    setSheetBackgroundColor(colorConfig.backgroundColorCode)
                }
                // The title and the edit label share one button color.
                val btnColor = colorConfig.buttonColorCode
                vTvMallFunctions.setTextColor(btnColor)
                vTvEditFunctions.setTextColor(btnColor)
            }
        }
    }

    override fun onSheetClosed() {
        // Closing the sheet also removes the fragment through the removeFragment extension.
        bottomSheetFragment.removeFragment()
    }
}

/**
 * Shows the sheet with every service of the mall and returns it. The edit button inside passes
 * the mall id and name on to the edit dialog.
 */
fun FragmentManager.showMallServiceBottomSheetFragment(
    context: Context,
    mallId: String,
    mallName: String,
    mallServiceList: List<MallService>,
    openMallService: (MallService) -> Unit
): BaseBottomSheetFragment<BottomsheetMallServiceBinding> {
    val sheet = BaseBottomSheetFragment<BottomsheetMallServiceBinding>()
    // The binding and the listener are both set before show is called.
    sheet.configure(BottomsheetMallServiceBinding.inflate(LayoutInflater.from(context)))
    sheet.listener = MallServiceBottomSheetListener(mallName, mallServiceList, mallId, this, sheet, context, openMallService)
    // The fixed tag names this sheet within the fragment manager.
    sheet.show(this, "MallServiceBottomSheetFragment")
    return sheet
}
