package com.ralnelio.patternlock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * Cell
 */
internal class Cell @JvmOverloads constructor(
    context: Context,
    /**
     * Index
     *
     * @property index
     */
    var index: Int,
    /**
     * Regular drawable
     *
     * @property regularDrawable
     */
    var regularDrawable: Drawable?, /**
     * Regular color
     *
     * @property regularColor
     */
    var regularColor: Int, /**
     * Regular scale
     *
     * @property regularScale
     */
    var regularScale: Float,
    /**
     * Selected drawable
     *
     * @property selectedDrawable
     */
    var selectedDrawable: Drawable?,
    /**
     * Selected color
     *
     * @property selectedColor
     */
    var selectedColor: Int, /**
     * Selected scale
     *
     * @property selectedScale
     */
    var selectedScale: Float,
    /**
     * Error drawable
     *
     * @property errorDrawable
     */
    var errorDrawable: Drawable?,
    /**
     * Error color
     *
     * @property errorColor
     */
    var errorColor: Int, /**
     * Error scale
     *
     * @property errorScale
     */
    var errorScale: Float,
    /**
     * Indicator style
     *
     * @property indicatorStyle
     */
    var indicatorStyle: Int, /**
     * Selected arrow color
     *
     * @property selectedArrowColor
     */
    var selectedArrowColor: Int, /**
     * Error arrow color
     *
     * @property errorArrowColor
     */
    var errorArrowColor: Int, /**
     * Size divisor
     *
     * @property sizeDivisor
     */
    var sizeDivisor: Int, /**
     * Arrow size
     *
     * @property arrowSizeRatio
     */
    var arrowSizeRatio: Float
) : View(context) {

    /**
     * Every state change redraws the cell, and onDraw picks the drawable, color and scale for the
     * new state.
     */
    var state = State.REGULAR
        set(value) {
            field = value
            invalidate()
        }
    private var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 means no direction: the arrow is drawn only once another degree is set, and reset()
     * puts it back to -1.
     */
    var degree = -1f
    /**
     * Built on the first arrow draw and reused after that; direction comes from rotating the
     * canvas, not the path.
     */
    private var arrowPath = Path()

    private fun drawCell(canvas: Canvas?, drawable: Drawable?, color: Int, scale: Float) {
        val radius = radius
        val cx = width / 2
        val cy = height / 2

        // A ColorDrawable is painted as a circle of the cell radius, not across the whole padded
        // bounds.
        if (drawable is ColorDrawable) {
            paint.color = drawable.color
            paint.style = Paint.Style.FILL
            canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), paint)
        } else {
            drawable?.setBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom
            )
            drawable?.draw(canvas!!)
        }

        paint.color = color
        paint.style = Paint.Style.FILL
        // Dot drawn over the background with radius * scale, e.g. radius 40 and scale 0.3 give a
        // 12-pixel dot.
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius * scale, paint)

        // Style 2 draws a direction arrow on selected and error cells
        if (indicatorStyle == 2) {
            if (state == State.SELECTED || state == State.ERROR) {
                drawArrow(canvas)
            }
        }
    }

    private fun drawArrow(canvas: Canvas?) {
        if (degree != -1f) {
            if (arrowPath.isEmpty) {
                arrowPath.fillType = Path.FillType.WINDING
                val radius = radius.toFloat()
                val arrowSize = arrowSizeRatio * radius

                // The apex is centered horizontally, and its y always uses selectedScale, even in
                // the error state. With radius 40, selectedScale 0.3 and arrowSizeRatio 0.2, the
                // apex sits 10 below paddingTop and the base sits 8 lower, 16 wide.
                arrowPath.moveTo((width / 2).toFloat(), (1 - selectedScale - arrowSizeRatio) * radius / 2f + paddingTop)
                arrowPath.lineTo(
                    width / 2 - arrowSize,
                    (1 - selectedScale - arrowSizeRatio) * radius / 2f + arrowSize + paddingTop
                )
                arrowPath.lineTo(
                    width / 2 + arrowSize,
                    (1 - selectedScale - arrowSizeRatio) * radius / 2f + arrowSize + paddingTop
                )
                arrowPath.close()
            }

            if (state == State.SELECTED) {
                paint.color = selectedArrowColor
            } else {
                paint.color = errorArrowColor
            }

            paint.style = Paint.Style.FILL

            // Save and restore keep the rotation from reaching anything drawn later on this
            // canvas.
            canvas?.save()
            // Rotates about the cell center, so an arrow built pointing up ends up pointing along
            // degree.
            canvas?.rotate(degree, (width / 2).toFloat(), (height / 2).toFloat())
            canvas?.drawPath(arrowPath, paint)
            canvas?.restore()
        }
    }

    /**
     * Reset
     */
    fun reset() {
        state = State.REGULAR
        degree = -1f
    }

    /**
     * Get center
     */
    val center: Point
        get() {
            val point = Point()

            // Uses left/top, so the point is in the parent's coordinates, not the cell's own.
            point.x = this.left + (this.right - this.left) / 2
            point.y = this.top + (this.bottom - this.top) / 2

            return point
        }

    /**
     * Get radius
     */
    val radius: Int
        get() {
            val width = this.width - (paddingLeft + paddingRight)
            val height = this.height - (paddingTop + paddingBottom)

            // Half of the smaller padded side, e.g. 100 by 80 gives 40.
            return if (width > height) { // Width or Height
                height / 2
            } else {
                width / 2
            }
        }

    override fun onDraw(canvas: Canvas) {
        when (state) {
            State.REGULAR -> drawCell(canvas, regularDrawable, regularColor, regularScale)
            State.SELECTED -> drawCell(canvas, selectedDrawable, selectedColor, selectedScale)
            State.ERROR -> drawCell(canvas, errorDrawable, errorColor, errorScale)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square cell whose side is the given width divided by sizeDivisor, e.g. 900 / 3 = 300.
        // The height spec is ignored, and sizeDivisor must not be 0.
        val value = MeasureSpec.getSize(widthMeasureSpec) / sizeDivisor

        setMeasuredDimension(value, value)
    }
}
