/*
 * Hosts a view binding supplied by the caller inside a Material bottom sheet and applies the
 * height, cancel and indicator settings passed to configure. configure has to run before the
 * dialog is created, because onCreateDialog reads those fields. onCreateDialog inflates the shell
 * layout, adds the child root to its frame, notifies the listener and dismisses the fragment if no
 * child was set. Sheet sizing waits for the first pre-draw. Drag and cancel rules, the dim amount
 * and any color held back by setSheetBackgroundColor are applied once, on the first onResume.
 */
package com.elronia.aos.ui.base

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elronia.aos.R
import com.elronia.aos.databinding.BottomSheetWebBrowserBinding
import com.elronia.aos.databinding.FragmentBottomSheetBinding
import com.elronia.aos.databinding.ItemviewWebviewBinding
import com.elronia.aos.util.ScreenUtil

class BaseBottomSheetFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    private lateinit var binding: FragmentBottomSheetBinding
    /**
     * This is the content placed in the sheet; if it is still null when the dialog is created, the
     * fragment dismisses itself.
     */
    var childBinding: T? = null
    /**
     * Assigned in onCreateDialog; onResume reads it, so it relies on the dialog having been
     * created first.
     */
    lateinit var behavior: BottomSheetBehavior<*>
    var heightType: HeightType = HeightType.WRAP_CONTENT
    var listener: BottomSheetListener<T>? = null
    /**
     * Holds the web view child's last vertical scroll position; while it is above 0, any drag is
     * forced back to the expanded state.
     */
    private var scrollOffset = 0
    /**
     * Lets the setup in onResume run only once, so later resumes do not reinstall listeners or
     * reapply settings.
     */
    private var startHandled = false
    /**
     * Holds a color that could not be applied yet; 0 means nothing is queued, so a queued color of
     * 0 is never reapplied.
     */
    private var pendingBackgroundColor = 0
    /**
     * Only configure sets this value; it controls dragging, hiding, cancelling by back press or
     * outside tap, and the AUTO indicator.
     */
    private var sheetCancelable: Boolean = true // 시트 내리기 가능 여부
    var indicatorVisibility: IndicatorVisibility = IndicatorVisibility.AUTO
    /**
     * Only DEFAULT_PEEK uses this; for example, a device height of 2000 px gives a peek height of
     * 800 px.
     */
    private val peekRatio = 0.40f // 0.0 - 1.0
    private val expandedRatio = 0.92f // 0.0 - 1.0
    private val dimAmount = 0.7f    // 딤 정도


    /**
     * onContentAttached runs inside onCreateDialog right after the child root has been added to
     * the frame; onSheetClosed does nothing by default.
     */
    interface BottomSheetListener<T : ViewBinding> {
        fun onContentAttached(binding: T, contentFrame: FrameLayout)
        fun onSheetClosed() {}
    }

    /**
     * Needs the Material design_bottom_sheet view, which exists only once the dialog has been
     * created and set up; until then the color is held back for onResume.
     */
    fun setSheetBackgroundColor(color: Int) {
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        if (sheet == null) {
            // onResume에서 다시 시도할 수 있도록 보류
            pendingBackgroundColor = color
            return
        }
        val radius = sheet.resources.getDimension(R.dimen.radius_8) // 모서리 둥글기
        sheet.background = GradientDrawable().apply {
            setColor(color)
            // cornerRadii takes x and y pairs for the top-left, top-right, bottom-right and
            // bottom-left corners, so only the two top corners are rounded.
            cornerRadii = floatArrayOf(radius, radius, radius, radius,
                0f, 0f, 0f, 0f)
        }
    }

    override fun onResume() {
        super.onResume()
        if (startHandled) return
        startHandled = true

        // This sets the bottom margin of the decor view to the larger of the navigation bar and
        // keyboard insets, and it replaces the listener installed in onCreateDialog.
        dialog?.window?.let { w ->
            ViewCompat.setOnApplyWindowInsetsListener(w.decorView) { v, insets ->
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                // For example, a navigation inset of 48 and a keyboard inset of 600 give 600, so
                // the sheet rests above the open keyboard.
                val bottomInset = maxOf(nav.bottom, ime.bottom)
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomInset
                insets
            }
        }

        // 시트 내리기 가능 여부 적용
        behavior.apply {
            // When the sheet is not cancelable, the user can neither drag it nor swipe it away.
            setDraggable(sheetCancelable)
            isHideable = sheetCancelable
        }

        // Back presses and taps outside the sheet close it only when sheetCancelable is true.
        dialog?.setCancelable(sheetCancelable)
        dialog?.setCanceledOnTouchOutside(sheetCancelable)

        val color = pendingBackgroundColor
        // By this point the dialog exists, so the queued color should find the sheet view this
        // time.
        if (color != 0) {
            setSheetBackgroundColor(color)
        }

        // 어둡게 표시되는 딤 정도 조절
        dialog?.window?.setDimAmount(dimAmount)
    }

    override fun onCancel(dialog: DialogInterface) {
        // onDismiss also calls onSheetClosed.
        listener?.onSheetClosed()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onSheetClosed()
    }

    /**
     * Read once, at the first pre-draw, to choose the sheet's starting state and whether it fits
     * its contents.
     */
    enum class HeightType {
        FULL_SCREEN,              // 상단 여백 없이 꽉 차게
        DEFAULT_PEEK,   // 기본(peek) 높이로 시작
        WRAP_CONTENT              // 내용물 크기대로
    }

    // 인디케이터(드래그 바) 표시 정책
    enum class IndicatorVisibility {
        AUTO, // sheetCancelable = true → VISIBLE, false → GONE
        FORCE_VISIBLE,
        FORCE_INVISIBLE,
        FORCE_INVISIBLE_KEEP_SPACE
    }


    /**
     * Builds the sheet in a fixed order: the shell view, the show listener, the inset handling,
     * the optional touch guard, the child and listener, the pre-draw sizing, the web view drag
     * guard and then the indicator.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        binding = FragmentBottomSheetBinding.inflate(layoutInflater)
        dialog.setContentView(binding.root)

        // mask가 0이므로 창 플래그는 바뀌지 않음
        dialog.window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, 0)

        dialog.setOnShowListener {
            // Finds the sheet by the Material design_bottom_sheet id; the !! throws if the dialog
            // has no view with that id.
            val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(sheet).apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
                // Once shown, the window takes input focus.
                dialog.window?.setFlags(
                    0,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
        }

        // 최대치에 맞춤
        dialog.window?.let { w ->
            ViewCompat.setOnApplyWindowInsetsListener(w.decorView) { v, insets ->
                val nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
                val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
                val bottomInset = maxOf(nav.bottom, ime.bottom)
                (v.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomInset
                insets
            }
        }

        // Without a child binding the fragment dismisses itself, yet the setup below still runs
        // and the dialog is still returned.
        if(childBinding == null) {
            dismiss()
        }

        if (heightType == HeightType.FULL_SCREEN) {
            // In FULL_SCREEN mode, a view that is neither clickable nor focusable fills the frame;
            // it is added before the child, so the child draws above it.
            val touchGuard = View(context).apply {
                isClickable = false
                isFocusable = false
                isFocusableInTouchMode = false
            }
            binding.frameLayout.addView(touchGuard, ViewGroup.LayoutParams(-1, -1))
        }

        // The shell root's parent is the sheet container, so this behavior controls the same sheet
        // that the show listener expands.
        behavior = BottomSheetBehavior.from(binding.root.parent as View)
        childBinding?.let { cb ->
            binding.frameLayout.addView(cb.root)
            listener?.onContentAttached(cb, binding.frameLayout)
        }

        // 레이아웃 후 높이 타입에 맞게 시트 상태 적용
        binding.root.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.root.viewTreeObserver.removeOnPreDrawListener(this)
                behavior.apply {
                    when (heightType) {
                        HeightType.FULL_SCREEN -> {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            // With isFitToContents set to false, the expanded state is not limited
                            // to the content height, so the sheet can reach the top of the screen.
                            isFitToContents = false
                            skipCollapsed = true
                        }
                        HeightType.WRAP_CONTENT -> {
                            state = BottomSheetBehavior.STATE_EXPANDED
                            skipCollapsed = true
                        }
                        HeightType.DEFAULT_PEEK -> {
                            // The peek height is the device height multiplied by peekRatio, and
                            // the sheet starts collapsed at that height.
                            peekHeight = (ScreenUtil.getDeviceHeight(this@BaseBottomSheetFragment.context) * peekRatio).toInt()
                            state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                }
                // The listener removed itself above, so this runs once; returning false cancels
                // the current draw, which then happens with the new sheet state.
                return false
            }
        })

        // 웹뷰가 스크롤된 상태에서 드래그하면 시트를 펼친 상태로 유지
        val scrollView = when (childBinding) {
            is ItemviewWebviewBinding -> (childBinding as ItemviewWebviewBinding).webView
            is BottomSheetWebBrowserBinding -> (childBinding as BottomSheetWebBrowserBinding).webView
            else -> null
        }

        // Only the two web view bindings provide a scroll source; other children get no drag
        // guard.
        scrollView?.apply {
            onScrollChangedCallback = object : ObservableWebView.OnScrollChangeListener {
                override fun onVerticalScroll(scrollY: Int) {
                    scrollOffset = scrollY;
                }
            }

            behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // A drag that starts while the page is scrolled down is turned back to
                    // expanded, so the sheet cannot be pulled down until the page is at its top.
                    if (newState == BottomSheetBehavior.STATE_DRAGGING && scrollOffset > 0) {
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED // 스크롤이 조금이라도 내려가있으면 위로
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) { }
            })
        }

        // 기본값 = sheetCancelable 반영
        binding.bottomFrame.visibility = when (indicatorVisibility) {
            IndicatorVisibility.AUTO -> if (sheetCancelable) View.VISIBLE else View.GONE
            IndicatorVisibility.FORCE_VISIBLE -> View.VISIBLE
            IndicatorVisibility.FORCE_INVISIBLE -> View.GONE
            // INVISIBLE hides the indicator but keeps its space in the layout, while GONE also
            // removes the space.
            IndicatorVisibility.FORCE_INVISIBLE_KEEP_SPACE -> View.INVISIBLE
        }

        return dialog
    }

    /**
     * Must be called before the fragment is shown, because onCreateDialog and onResume read these
     * fields; the defaults match the fields' initial values.
     */
    fun configure(
        childViewBinding: T,
        heightType: HeightType = HeightType.WRAP_CONTENT,
        cancelable: Boolean = true,
        indicatorVisibility: IndicatorVisibility = IndicatorVisibility.AUTO
    ) {
        childBinding = childViewBinding
        this.heightType = heightType
        sheetCancelable = cancelable;
        this.indicatorVisibility = indicatorVisibility
    }


}
