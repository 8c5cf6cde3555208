/*
 * Drives a FrameLayout button through four states, each with its own background, text colour and
 * optional Lottie animation, all read from styled attributes with fallbacks. setStatus splits the
 * work in two: applyStatusVisuals changes the look at once, while applyStatus commits the new
 * value, toggles loadingView and fires onStatusChangeCallback. For COMPLETED, the commit waits
 * until the completed animation has played once; animationListener carries that pending status and
 * applies it in onAnimationEnd. Each background change cross-fades from the previous background
 * through a TransitionDrawable.
 */
package com.elronia.aos.ui.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.elronia.aos.R
import com.elronia.aos.extension.dpToPx
import com.elronia.aos.manager.wrapWithBlockAction

class NFStatusButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs, DEFAULT_INDEX) {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * REGULAR and DISABLE show text without animation; LOADING and COMPLETED hide the text and
     * show a Lottie animation.
     */
    enum class Status {
        REGULAR, DISABLE,
        LOADING, COMPLETED
    }

    /////////////// View /////////////////
    private val textView: TextView
    private val animationView: LottieAnimationView
    /**
     * Optional outside view that is shown only while the committed status is LOADING and hidden on
     * every other commit.
     */
    var loadingView: View? = null

    /////////////// Custom Attr //////////////
    private val regularDrawable: Drawable
    private val disableDrawable: Drawable
    private val loadingDrawable: Drawable
    private val completedDrawable: Drawable
    private val regularTextColor: Int
    private val disableTextColor: Int
    private val loadingAnimationRes: Int
    private val completedAnimationRes: Int
    private val transitionDuration: Int

    /////////////// Property ///////////////
    var status: Status = Status.REGULAR
        /**
         * During a COMPLETED animation this still holds the previous status, because it only
         * changes inside applyStatus.
         */
        private set

    // Applies the pending status once the completed animation has finished
    private val animationListener = object : Animator.AnimatorListener {
        // Set only for COMPLETED, and cleared at the start of each applyStatusVisuals call, so an
        // older animation cannot commit after a newer status has been chosen.
        var pendingStatus: Status? = null

        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            pendingStatus?.let {
                applyStatus(it)
            }
            pendingStatus = null
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {

        }
    }

    /////////////// Callback /////////////
    var onStatusChangeCallback: ((previousStatus: Status, status: Status) -> Unit)? = null
    var onClickCallback: ((status: Status) -> Unit)? = null

    init {
        // Passing 0 for both default style arguments means only values given in XML apply;
        // otherwise the fallbacks below are used.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.groupAttrs, DEFAULT_INDEX, DEFAULT_INDEX)
        // Drawable
        regularDrawable = attributes.getDrawable(R.styleable.groupAttrs_scbRegularDrawable) ?: ColorDrawable(Color.BLACK)
        disableDrawable = attributes.getDrawable(R.styleable.groupAttrs_scbDisableDrawable) ?: ColorDrawable(Color.BLACK)
        loadingDrawable = attributes.getDrawable(R.styleable.groupAttrs_scbLoadingDrawable) ?: ColorDrawable(Color.BLACK)
        completedDrawable = attributes.getDrawable(R.styleable.groupAttrs_scbCompletedDrawable) ?: ColorDrawable(Color.BLACK)
        // Color
        regularTextColor = attributes.getColor(R.styleable.groupAttrs_scbRegularTextColor, Color.WHITE)
        disableTextColor = attributes.getColor(R.styleable.groupAttrs_scbDisableTextColor, Color.WHITE)
        // Lottie Animation Res
        loadingAnimationRes = attributes.getResourceId(R.styleable.groupAttrs_scbLoadingAnimationRes, R.raw.lottie_common_loading)
        completedAnimationRes =
                attributes.getResourceId(R.styleable.groupAttrs_scbCompletedAnimationRes, R.raw.lottie_common_loading_ok)
        // Animation Duration
        transitionDuration = attributes.getInt(R.styleable.groupAttrs_scbAnimationDuration, 2000)
        // Text
        val textSize = attributes.getDimension(R.styleable.groupAttrs_scbTextSize, 16f)
        attributes.recycle()

        // Setup TextView
        textView = TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, R.font.opensans_regular)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            gravity = Gravity.CENTER
        }
        val textLp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        addView(textView, textLp)

        // Setup AnimationView
        animationView = LottieAnimationView(context).apply {
            repeatMode = LottieDrawable.RESTART
        }
        // The animation view is a fixed 24dp square centred over the text, and the text spans the
        // full width.
        val animLp = LayoutParams(24.dpToPx(), 24.dpToPx()).apply {
            gravity = Gravity.CENTER
        }
        addView(animationView, animLp)

        // Set Default ClickListener
        setOnClickListener(View.OnClickListener {
            // Passes the committed status, so a click during a COMPLETED animation still reports
            // the previous status.
            onClickCallback?.invoke(status)
        }.wrapWithBlockAction())

        // The ripple sits in the foreground, so replacing the background on every status change
        // leaves it in place.
        setForeground(ResourcesCompat.getDrawable(resources, R.drawable.selector_item_ripple, context.theme))
        // Only the visuals are set here; no callback fires, and loadingView is untouched. With no
        // background from XML, the regular drawable is set directly without a fade.
        applyStatusVisuals(status)
    }

    /**
     * Enabling always resets to REGULAR and disabling to DISABLE, which also replaces LOADING or
     * COMPLETED.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            setStatus(Status.REGULAR)
        } else {
            setStatus(Status.DISABLE)
        }
    }

    fun setStatus(newStatus: Status) {
        // Compared with the committed status, so calling COMPLETED again before its animation ends
        // restarts the visuals and the animation.
        if (this.status == newStatus) return
        applyStatusVisuals(newStatus)
        if (newStatus != Status.COMPLETED) {
            applyStatus(newStatus)
        }
    }

    fun setText(text: String) {
        textView.text = text
    }

    private fun applyStatusVisuals(newStatus: Status) {
        // Drawable
        val newDrawable = when (newStatus) {
            Status.REGULAR -> regularDrawable
            Status.DISABLE -> disableDrawable
            Status.LOADING -> loadingDrawable
            Status.COMPLETED -> completedDrawable
        }
        // Lottie Animation
        val newLottieRes = when (newStatus) {
            Status.REGULAR -> null
            Status.DISABLE -> null
            Status.LOADING -> loadingAnimationRes
            Status.COMPLETED -> completedAnimationRes
        }
        // Text Color
        val newTextColor = when (newStatus) {
            Status.REGULAR -> regularTextColor
            Status.DISABLE -> disableTextColor
            Status.LOADING -> null
            Status.COMPLETED -> null
        }

        var currentDrawable = background
        if (currentDrawable == null) {
            setBackground(newDrawable)
        } else {
            // if current background already contain TransitionDrawable, use previous drawable as old drawable
            if (currentDrawable is TransitionDrawable) {
                // Layer 1 is the target of the previous transition, so the new fade starts from it
                // even if that fade had not finished, and TransitionDrawables never nest.
                currentDrawable = currentDrawable.getDrawable(1)
            }
            val transitionDrawable = TransitionDrawable(arrayOf(currentDrawable, newDrawable)).apply {
                paddingMode = TransitionDrawable.PADDING_MODE_STACK
                isCrossFadeEnabled = true
            }
            setBackground(transitionDrawable);
            transitionDrawable.startTransition(transitionDuration)
        }
        // The listener and the pending status are cleared first, so any status change cancels a
        // COMPLETED commit that has not happened yet.
        animationView.removeAllAnimatorListeners()
        animationListener.pendingStatus = null
        if (newLottieRes != null) {
            animationView.isVisible = true
            // LOADING loops forever; COMPLETED plays once so that onAnimationEnd can fire and
            // commit the status.
            animationView.repeatCount = if (newStatus == Status.LOADING) {
                ValueAnimator.INFINITE
            } else {
                0
            }
            animationView.setAnimation(newLottieRes)
            animationView.playAnimation()
            if (newStatus == Status.COMPLETED) {
                animationView.addAnimatorListener(animationListener)
                animationListener.pendingStatus = newStatus
            }
        } else {
            animationView.cancelAnimation()
            // INVISIBLE rather than GONE keeps the view in the layout, so the button's size does
            // not change between states.
            animationView.isInvisible = true
        }
        if (newTextColor != null) {
            textView.isVisible = true
            textView.setTextColor(newTextColor)
        } else {
            textView.isInvisible = true
        }
    }

    private fun applyStatus(status: Status) {
        when (status) {
            Status.LOADING -> {
                loadingView?.isVisible = true
            }
            else -> {
                loadingView?.isVisible = false
            }
        }
        // The callback runs before the field is assigned, so inside it the status property still
        // reads the previous value.
        onStatusChangeCallback?.invoke(this.status, status)
        this.status = status
    }
}
