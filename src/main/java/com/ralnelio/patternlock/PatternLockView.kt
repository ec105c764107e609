package com.ralnelio.patternlock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewGroup

/**
 * 3x3 pattern lock: draws the dots (Cell), builds the pattern from touch and hands the cell
 * indexes (0..8, row by row) to the OnPatternListener when the finger is lifted.
 */
class PatternLockView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    interface OnPatternListener {
        /** Returns false when the pattern is wrong: the cells then show the error state. */
        fun onComplete(ids: ArrayList<Int>): Boolean
    }

    private val cells = ArrayList<Cell>()
    /**
     * Cells in the order they were touched. This order is the pattern handed to the listener.
     */
    private val selected = ArrayList<Cell>()
    private var listener: OnPatternListener? = null
    private var vibrate = false
    private var patternVisible = true
    private var error = false
    /**
     * The last touch point, so the trailing line from the last cell follows the finger.
     */
    private var lastX = 0f
    private var lastY = 0f
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        strokeCap = Paint.Cap.ROUND
    }

    init {
        // A ViewGroup skips onDraw unless this is cleared, and the pattern lines are drawn in
        // onDraw.
        setWillNotDraw(false)
        // Cell indexes 0..8 run row by row, and onLayout places each cell by the same numbering.
        for (index in 0 until 9) {
            val cell = Cell(
                context, index,
                null, Color.LTGRAY, 0.3f,
                null, Color.WHITE, 0.4f,
                null, Color.RED, 0.4f,
                2, Color.WHITE, Color.RED, 3, 0.2f
            )
            cells.add(cell)
            addView(cell)
        }
    }

    fun setOnPatternListener(listener: OnPatternListener?) {
        this.listener = listener
    }

    /** Vibration (haptic feedback) on each cell added */
    fun setVibrationEnabled(enabled: Boolean) {
        vibrate = enabled
    }

    /** Shows the pattern while drawing */
    fun showPattern() {
        patternVisible = true
        invalidate()
    }

    /** Hides the pattern while drawing */
    fun hidePattern() {
        patternVisible = false
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var size = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Makes a square of the smaller side. Width 1080 with height 800 gives 800x800. A height
        // of 0, or an UNSPECIFIED height, keeps the width.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && height in 1 until size) size = height
        val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
        cells.forEach { it.measure(spec, spec) }
        setMeasuredDimension(size, size)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Width 900 gives side 300, so index 5 lands at x 600, y 300. Pixels left over by the
        // integer division (1000 / 3 = 333) stay unused.
        val side = (r - l) / 3
        cells.forEach {
            val x = it.index % 3 * side
            val y = it.index / 3 * side
            it.layout(x, y, x + side, y + side)
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Reads as (hidden and not in error) or nothing selected. A rejected pattern is drawn in
        // red even when the pattern is hidden.
        if (!patternVisible && !error || selected.isEmpty()) return
        linePaint.color = if (error) Color.RED else Color.WHITE
        for (i in 1 until selected.size) {
            val from = selected[i - 1].center
            val to = selected[i].center
            canvas.drawLine(from.x.toFloat(), from.y.toFloat(), to.x.toFloat(), to.y.toFloat(), linePaint)
        }
        // The line to the finger is left out after a rejection, because the finger has already
        // been lifted.
        if (!error) {
            val last = selected.last().center
            canvas.drawLine(last.x.toFloat(), last.y.toFloat(), lastX, lastY, linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false lets a disabled view pass the touch on.
        if (!isEnabled) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // Clears a rejected pattern at once instead of waiting for the delayed reset.
                if (error) reset()
                addCellAt(event.x, event.y)
            }
            MotionEvent.ACTION_MOVE -> addCellAt(event.x, event.y)
            MotionEvent.ACTION_UP -> finish()
            MotionEvent.ACTION_CANCEL -> reset()
        }
        lastX = event.x
        lastY = event.y
        invalidate()
        return true
    }

    private fun addCellAt(x: Float, y: Float) {
        val cell = cells.firstOrNull {
            val center = it.center
            val dx = x - center.x
            val dy = y - center.y
            // Squared distances avoid a square root. A cell already in the pattern is never hit
            // twice. A cell passed over is added only if the finger comes within its radius.
            !selected.contains(it) && dx * dx + dy * dy <= it.radius.toFloat() * it.radius
        } ?: return
        if (selected.isNotEmpty() && patternVisible) {
            val previous = selected.last()
            val from = previous.center
            val to = cell.center
            // atan2 measures from the x axis, and y grows downward. Adding 90 makes straight up 0,
            // a cell to the right 90, and a cell below 180.
            previous.degree = Math.toDegrees(
                Math.atan2((to.y - from.y).toDouble(), (to.x - from.x).toDouble())
            ).toFloat() + 90f
        }
        selected.add(cell)
        // With the pattern hidden, the cells keep their look while being picked.
        if (patternVisible) cell.state = State.SELECTED
        if (vibrate) performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }

    private fun finish() {
        // A tap that hit no cell does not reach the listener.
        if (selected.isEmpty()) return
        val ids = ArrayList(selected.map { it.index })
        // With no listener set, every pattern counts as accepted.
        val accepted = listener?.onComplete(ids) ?: true
        if (accepted) {
            reset()
        } else {
            error = true
            selected.forEach { it.state = State.ERROR }
            // The check skips the reset when a new touch has already cleared the error within the
            // 1000 ms.
            postDelayed({ if (error) reset() }, 1000)
        }
    }

    private fun reset() {
        error = false
        // Only the picked cells are reset. The others were never changed.
        selected.forEach { it.reset() }
        selected.clear()
        invalidate()
    }
}
