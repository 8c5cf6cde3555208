/*
 * A NestedScrollView whose fading edges are drawn in a solid color read from XML. Both edge
 * strengths are capped by a configurable maximum, and the bottom fade can be switched off.
 */
package com.elronia.aos.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.elronia.aos.R

class NFScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private val solidColor: Int
    private val bottomFadeDisabled: Boolean
    private val maxFadingEdgeStrength: Float

    init {
        // Reads indexes 0, 1 and 2 of layoutAttrs. Missing attributes fall back to gray, a
        // disabled bottom fade and a cap of 1.0.
        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.layoutAttrs, 0, 0)
        solidColor = attributesArray.getColor(1, Color.GRAY)
        bottomFadeDisabled = attributesArray.getBoolean(0, true)
        maxFadingEdgeStrength = attributesArray.getFloat(2, 1.0f)
        attributesArray.recycle()
    }

    /**
     * A non-zero solid color makes View draw the fading edges in that color instead of fading the
     * content's alpha.
     */
    override fun getSolidColor(): Int {
        return solidColor
    }

    override fun getBottomFadingEdgeStrength(): Float {
        // The bottom fade stays off unless the attribute is set to false. Otherwise strength is
        // clamped, so a cap of 0.5 and a computed 0.8 give 0.5.
        return (if (bottomFadeDisabled) 0.0f else {
			val strength = super.getBottomFadingEdgeStrength()
			if (strength > maxFadingEdgeStrength) maxFadingEdgeStrength else strength
		})
    }

    /**
     * The top edge has no off switch and is only clamped to the same cap.
     */
    override fun getTopFadingEdgeStrength(): Float {
        val strength = super.getTopFadingEdgeStrength()
        return if (strength > maxFadingEdgeStrength) maxFadingEdgeStrength else strength
    }
}
