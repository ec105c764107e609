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
     * @property b
     */
    var b: Drawable?, /**
     * Regular color
     *
     * @property c
     */
    var c: Int, /**
     * Regular scale
     *
     * @property d
     */
    var d: Float,
    /**
     * Selected drawable
     *
     * @property e
     */
    var e: Drawable?,
    /**
     * Selected color
     *
     * @property f
     */
    var f: Int, /**
     * Selected scale
     *
     * @property g
     */
    var g: Float,
    /**
     * Error drawable
     *
     * @property h
     */
    var h: Drawable?,
    /**
     * Error color
     *
     * @property i
     */
    var i: Int, /**
     * Error scale
     *
     * @property j
     */
    var j: Float,
    /**
     * Indicator style
     *
     * @property k
     */
    var k: Int, /**
     * Selected arrow color
     *
     * @property l
     */
    var l: Int, /**
     * Error arrow color
     *
     * @property m
     */
    var m: Int, /**
     * Size divisor
     *
     * @property n
     */
    var n: Int, /**
     * Arrow size
     *
     * @property o
     */
    var o: Float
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
    private var q = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * -1 means no direction: the arrow is drawn only once another degree is set, and c() puts it
     * back to -1.
     */
    var degree = -1f
    /**
     * Built on the first arrow draw and reused after that; direction comes from rotating the
     * canvas, not the path.
     */
    private var s = Path()

    private fun a(canvas: Canvas?, drawable: Drawable?, color: Int, scale: Float) {
        val radius = radius
        val cx = width / 2
        val cy = height / 2

        // A ColorDrawable is painted as a circle of the cell radius, not across the whole padded
        // bounds.
        if (drawable is ColorDrawable) {
            q.color = drawable.color
            q.style = Paint.Style.FILL
            canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius.toFloat(), q)
        } else {
            drawable?.setBounds(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom
            )
            drawable?.draw(canvas!!)
        }

        q.color = color
        q.style = Paint.Style.FILL
        // Dot drawn over the background with radius * scale, e.g. radius 40 and scale 0.3 give a
        // 12-pixel dot.
        canvas?.drawCircle(cx.toFloat(), cy.toFloat(), radius * scale, q)

        // Style 2 draws a direction arrow on selected and error cells
        if (k == 2) {
            if (state == State.SELECTED || state == State.ERROR) {
                b(canvas)
            }
        }
    }

    private fun b(canvas: Canvas?) {
        if (degree != -1f) {
            if (s.isEmpty) {
                s.fillType = Path.FillType.WINDING
                val radius = radius.toFloat()
                val arrowSize = o * radius

                // The apex is centered horizontally, and its y always uses g, even in the error
                // state. With radius 40, g 0.3 and o 0.2, the apex sits 10 below paddingTop and
                // the base sits 8 lower, 16 wide.
                s.moveTo((width / 2).toFloat(), (1 - g - o) * radius / 2f + paddingTop)
                s.lineTo(
                    width / 2 - arrowSize,
                    (1 - g - o) * radius / 2f + arrowSize + paddingTop
                )
                s.lineTo(
                    width / 2 + arrowSize,
                    (1 - g - o) * radius / 2f + arrowSize + paddingTop
                )
                s.close()
            }

            if (state == State.SELECTED) {
                q.color = l
            } else {
                q.color = m
            }

            q.style = Paint.Style.FILL

            // Save and restore keep the rotation from reaching anything drawn later on this
            // canvas.
            canvas?.save()
            // Rotates about the cell center, so an arrow built pointing up ends up pointing along
            // degree.
            canvas?.rotate(degree, (width / 2).toFloat(), (height / 2).toFloat())
            canvas?.drawPath(s, q)
            canvas?.restore()
        }
    }

    /**
     * Reset
     */
    fun c() {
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
            State.REGULAR -> a(canvas, b, c, d)
            State.SELECTED -> a(canvas, e, f, g)
            State.ERROR -> a(canvas, h, i, j)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Square cell whose side is the given width divided by n, e.g. 900 / 3 = 300. The height
        // spec is ignored, and n must not be 0.
        val value = MeasureSpec.getSize(widthMeasureSpec) / n

        setMeasuredDimension(value, value)
    }
}
