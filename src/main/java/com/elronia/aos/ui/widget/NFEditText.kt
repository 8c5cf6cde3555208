/*
 * Wraps an inflated outer input layout and inner EditText in a FrameLayout, styled once from XML
 * attributes read in init. A Status and a fixed Type decide what is shown: setStatus recomputes
 * hint text, input enabling, hint and stroke colors and alpha. The inner field's focus listener
 * re-runs it with forced set, so hints and colors follow focus. CLICK_ONLY fields never take focus
 * or typed text and only report clicks through onClickEvent, so their text is set through content.
 */
package com.elronia.aos.ui.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.elronia.aos.R
import com.elronia.aos.databinding.NfEditTextLayoutBinding
import com.elronia.aos.manager.wrapWithBlockAction

class NFEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs, 0) {

    enum class Status {
        ERROR, REGULAR, DISABLE
    }

    enum class Type {
        INPUT, CLICK_ONLY
    }

    private val binding: NfEditTextLayoutBinding

    var onClickEvent: (() -> Unit)? = null
    var onEditTextFocusChangeEvent: ((Boolean) -> Unit)? = null
    var onClickImeActionEvent: ((Int) -> Unit)? = null

    private val debounceMs = 200L
    private val mainHandler = Handler(Looper.getMainLooper())

    var status = Status.REGULAR

    /**
     * If the field is already in ERROR, the setter reapplies ERROR at once so the new text shows;
     * otherwise the text waits for the next setStatus.
     */
    var errorHint = ""
        set(value) {
            field = value
            if (status == Status.ERROR) {
                setStatus(Status.ERROR, true)
            }
        }

    /**
     * Both hints are set together by setHint; updateHint decides which one the outer layout or the
     * inner field displays.
     */
    private var outerHint = ""
    private var innerHint = ""

    private val regularColor: Int
    private val errorColor: Int
    private val focusedColor: Int
    private val focusedHintColor: Int
    private val type: Type
    private val inputType: Int

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.themeAttrs,
            0,
            0,
        ).run {
            val hintColor = getColor(R.styleable.themeAttrs_hint, Color.BLACK)
            val textColor = getColor(R.styleable.themeAttrs_textColor, Color.BLACK)
            val textRightIcon = getResourceId(R.styleable.themeAttrs_rightIcon, 0)
            val maxNumLines = getInt(R.styleable.themeAttrs_maxLines, 999)
            val imeOption = getInt(R.styleable.themeAttrs_imeOptions, 999)
            // getDimension returns pixels and the value is applied as the inner text size in px,
            // so the 16F fallback means 16 pixels, not 16 sp.
            val hintSize = getDimension(R.styleable.themeAttrs_hintTextSize, 16F)

            regularColor = getColor(R.styleable.themeAttrs_regularColor, Color.BLACK)
            errorColor = getColor(R.styleable.themeAttrs_errorColor, Color.RED)
            focusedColor = getColor(R.styleable.themeAttrs_focusedColor, Color.BLACK)
            focusedHintColor = getColor(R.styleable.themeAttrs_focusedHint, Color.BLACK)
            type = if (getBoolean(R.styleable.themeAttrs_editTextType, false)) Type.CLICK_ONLY else Type.INPUT
            // It is kept so setInputEnabled(true) can restore it after disabling has switched the
            // field to TYPE_NULL.
            inputType = getInt(R.styleable.themeAttrs_android_inputType, InputType.TYPE_CLASS_TEXT)
            recycle()

            binding = NfEditTextLayoutBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.nf_edit_text_layout, this@NFEditText, false)
            )

            binding.run {
                nfInnerEditText.setHintTextColor(hintColor)
                nfInnerEditText.maxLines = maxNumLines
                nfInnerEditText.imeOptions = imeOption
                nfInnerEditText.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize)
                // Forcing setStatus with the unchanged status recomputes hint and colors for the
                // new focus state before the callback runs.
                nfInnerEditText.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
                    setStatus(status, true)
                    onEditTextFocusChangeEvent?.invoke(hasFocus)
                }
                nfInnerEditText.setOnClickListener(wrapWithBlockAction { onClickEvent?.invoke() })
                binding.nfInnerEditText.setOnEditorActionListener(EditTextActionListener(this@NFEditText))
            }
            binding.nfInnerEditText.setTextColor(textColor)
            if (textRightIcon != 0) {
                ResourcesCompat.getDrawable(binding.nfInnerEditText.resources, textRightIcon, context.theme)?.let { drawable ->
                    binding.nfInnerEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        null,
                        null,
                        drawable,
                        null
                    )
                }
            }
            binding.nfOuterInputLayout.boxStrokeWidth = 2
            binding.nfOuterInputLayout.boxStrokeWidthFocused = 2
            addView(binding.root)
        }

        if (status == Status.DISABLE) {
            binding.root.alpha = 0.3F
        } else {
            binding.root.alpha = 1F
            updateHintColor()
            updateStrokeColor()
        }

        when (type) {
            Type.INPUT -> setInputEnabled(true)
            Type.CLICK_ONLY -> setInputEnabled(false)
        }
    }

    /**
     * Disabling clears focus first, then removes focusability, cursor and input type, and installs
     * an action mode callback whose onCreateActionMode returns false so no selection menu opens;
     * enabling undoes each of these.
     */
    private fun setInputEnabled(enabled: Boolean) {
        binding.nfInnerEditText.run {
            if (!enabled) clearFocus()
            isFocusable = enabled
            isFocusableInTouchMode = enabled
            isCursorVisible = enabled
            inputType = if (enabled) this@NFEditText.inputType else InputType.TYPE_NULL
            customSelectionActionModeCallback = if (enabled) {
                null
            } else {
                object : ActionMode.Callback {
                    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

                    override fun onPrepareActionMode(
                        mode: ActionMode?,
                        menu: Menu?
                    ) = false

                    override fun onActionItemClicked(
                        mode: ActionMode?,
                        item: MenuItem?
                    ) = false

                    override fun onDestroyActionMode(mode: ActionMode?) {}
                }
            }
        }
    }

    fun hasInnerFocus() = binding.nfInnerEditText.hasFocus()

    /**
     * In ERROR, whitespace is trimmed first, so a text of " " counts as empty in ERROR but as
     * content in any other status.
     */
    fun hasContent() = binding.nfInnerEditText.text.toString().run {
        if (status == Status.ERROR) trim().isNotEmpty() else isNotEmpty()
    }

    /**
     * Text adjustments come before the color updates because updateHintColor reads hasContent and
     * focus; by then setInputEnabled(false) has already cleared focus on disabled fields.
     */
    fun setStatus(status: Status, forced: Boolean) {
        // Only take action when status is in fact changed
        if (this.status != status || forced) {
            this.status = status
            updateHint()

            if (type == Type.CLICK_ONLY) {
                setInputEnabled(false)
            } else {
                setInputEnabled(status != Status.DISABLE)
            }

            when (status) {
                Status.ERROR -> {
                    if (type == Type.CLICK_ONLY && !hasContent()) {
                        // The single space gives the field a nonzero length, so later updateHint
                        // calls can show errorHint, while hasContent still treats the field as
                        // empty because ERROR trims.
                        binding.nfInnerEditText.setText(" ")
                    }
                }
                Status.REGULAR -> {
                    if (type == Type.CLICK_ONLY) {
                        // Trimming drops a placeholder space left by ERROR; for CLICK_ONLY fields
                        // the content setter also refreshes hint color and hint.
                        content = binding.nfInnerEditText.text?.toString()?.trim() ?: ""
                        updateHint()
                    }
                }
                else -> {}
            }

            // DISABLE only fades the view to 30% opacity and leaves the previous colors in place.
            if (status == Status.DISABLE) {
                binding.root.alpha = 0.3F
            } else {
                binding.root.alpha = 1F
                updateHintColor()
                updateStrokeColor()
            }
        }
    }

    private fun updateHint() {
        // For example, while the field is empty and unfocused, the outer layout shows innerHint
        // and the inner field shows none. Once it is focused or filled, the outer layout shows
        // outerHint (or errorHint in ERROR while unfocused), and the inner field shows innerHint.
        if (hasInnerFocus() || binding.nfInnerEditText.length() > 0) {
            binding.nfOuterInputLayout.hint = if (status == Status.ERROR && !hasInnerFocus()) errorHint else outerHint
            binding.nfInnerEditText.hint = innerHint
        } else {
            binding.nfInnerEditText.hint = null
            binding.nfOuterInputLayout.hint = innerHint
        }
    }

    private fun updateHintColor() {
        // The focused hint color is the default; ERROR switches to errorColor when unfocused, and
        // other statuses switch to regularColor only when the field is also empty.
        var color = focusedHintColor
        when (status) {
            Status.ERROR -> if (!hasInnerFocus()) color = errorColor
            else -> if (!hasContent() && !hasInnerFocus()) color = regularColor
        }
        val colors = intArrayOf(color, color)

        // Both focused and unfocused states get the same color, so the choice above decides what
        // is drawn; the negated attribute matches the unfocused state.
        binding.nfOuterInputLayout.setDefaultHintTextColor(
            ColorStateList(
                arrayOf(
                    intArrayOf(android.R.attr.state_focused),
                    intArrayOf(-android.R.attr.state_focused)
                ),
                colors
            )
        )
    }

    private fun updateStrokeColor() {
        // Unlike the hint color, the stroke ignores content: any unfocused field uses
        // regularColor, or errorColor in ERROR.
        var color = focusedColor
        when (status) {
            Status.ERROR -> if (!hasInnerFocus()) color = errorColor
            else -> if (!hasInnerFocus()) color = regularColor
        }
        val colors = intArrayOf(color, color)

        binding.nfOuterInputLayout.setBoxStrokeColorStateList(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)),
            colors
        ))
    }

    var content: String
        get() = binding.nfInnerEditText.text.toString()
        set(value) {
            binding.nfInnerEditText.setText(value)
            // CLICK_ONLY fields never gain focus, so no focus listener refreshes them and this
            // setter does it instead; INPUT fields keep their hint and colors until the next focus
            // change or setStatus.
            if (type == Type.CLICK_ONLY) {
                updateHintColor()
                updateHint()
            }
        }

    fun getInnerEditText(): EditText = binding.nfInnerEditText

    fun setHint(hint: String) {
        outerHint = hint
        innerHint = hint
        updateHint()
    }

    /**
     * This writes only to the inner EditText and leaves the stored XML inputType unchanged, so the
     * next focus change or setStatus on an enabled INPUT field restores the XML value.
     */
    fun setInputType(inputType: Int) {
        binding.nfInnerEditText.inputType = inputType
    }
}
