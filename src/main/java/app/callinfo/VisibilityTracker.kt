/*
 * Watches one View and reports through VisibilityListener when more than half of its height is on
 * screen. attachView must be called first: it registers an attach-state listener whose attach
 * event starts a main-thread coroutine polling every 70 ms, and whose detach event stops it. Each
 * poll turns visibility changes into onVisible and onHidden calls, and while the view is visible
 * it adds poll time to a counter, firing onSeen once that counter passes viewTime. The counter
 * restarts at each attach, but onSeen fires at most once per tracker.
 */
package app.callinfo

import android.graphics.Rect
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VisibilityTracker(private val listener: VisibilityListener?, private val viewTime: Long) {
    /**
     * Only two values are used: VISIBILITY_UNKNOWN and VISIBILITY_VISIBLE. onVisible fires only on
     * the move to visible and onHidden only on the move back, so the two always alternate; the
     * state survives a detach.
     */
    private var visibilityState = VISIBILITY_UNKNOWN
    private var tracking = false
    /**
     * Visible time since the last attach. Hidden polls do not reset it, so separate visible
     * stretches add up.
     */
    private var millis: Long = 0
    private var seenReported = false
    private lateinit var view: View
    private lateinit var containerRect: Rect
    lateinit var job: Job

    private fun reportSeen() {
        if (!seenReported) {
            seenReported = true
            listener?.onSeen()
        }
    }

    private fun startTracking() {
        tracking = true
        millis = 0
        // job is replaced on each start, so the detach handler cancels the latest loop.
        job = CoroutineScope(Dispatchers.Main).launch {
            while (tracking) {
                if (isViewVisibleEnough) {
                    if (visibilityState == VISIBILITY_UNKNOWN) {
                        CdoLog.debug(TAG, "run: VISIBLE")
                        visibilityState = VISIBILITY_VISIBLE
                        listener?.onVisible()
                    }
                    millis += VISIBILITY_POLLING_TIME.toLong()
                } else if (visibilityState == VISIBILITY_VISIBLE) {
                    CdoLog.debug(TAG, "run: HIDDEN")
                    visibilityState = VISIBILITY_UNKNOWN
                    listener?.onHidden()
                }
                // With 70 ms polls and viewTime = 1000, the 15th visible poll (15 * 70 = 1050) is
                // the first to exceed it.
                if (millis > viewTime) {
                    reportSeen()
                }
                delay(VISIBILITY_POLLING_TIME.toLong())
            }
        }
    }

    /**
     * The loop ends at its next check rather than at once. The attach listener is removed, so
     * later attaches no longer restart tracking. view must already be set by attachView.
     */
    fun stopTracking() {
        tracking = false
        view.removeOnAttachStateChangeListener(attachStateChangeListener)
    }

    private val attachStateChangeListener: View.OnAttachStateChangeListener =
        object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(view: View) {
                CdoLog.debug(TAG, "onViewAttachedToWindow")
                startTracking()
            }

            override fun onViewDetachedFromWindow(view: View) {
                CdoLog.debug(TAG, "onViewDetachedFromWindow")
                // Only the polling stops: the listener stays, so the next attach tracks again.
                tracking = false
                if (::job.isInitialized) job.cancel()
            }

    }

    fun attachView(v: View) {
        containerRect = Rect()
        view = v
        view.addOnAttachStateChangeListener(attachStateChangeListener)
    }

    /**
     * The visible share of the view's height is clamped to 0..100 and must exceed 50. E.g. a 200
     * px view with top 900 and bottom 1100, against a rect bottom of 1000, takes the first branch:
     * 100 * (1000 - 900) / 200 = 50, which is not enough. Zero height is rejected before dividing,
     * and any exception, such as one from an unset view, counts as not visible.
     */
    private val isViewVisibleEnough: Boolean
        get() = try {
            if (!view.isShown) {
                false
            } else if (view.height == 0) {
                false
            } else {
                var visibilityPercentage = 100
                val locationOnScreen = IntArray(2)
                view.getLocationOnScreen(locationOnScreen)
                val top = locationOnScreen[1]
                val bottom = top + view.height
                view.getGlobalVisibleRect(containerRect)
                val contentViewportHeight = containerRect.bottom
                visibilityPercentage = if (bottom >= contentViewportHeight) {
                    100 * (contentViewportHeight - top) / view.height
                } else {
                    100 * (bottom - containerRect.top) / view.height
                }
                if (visibilityPercentage > 100) {
                    visibilityPercentage = 100
                } else if (visibilityPercentage < 0) {
                    visibilityPercentage = 0
                }
                visibilityPercentage > 50
            }
        } catch (ignored: Exception) {
            false
        }

    /**
     * Callbacks come from the polling coroutine, so they run on the main thread.
     */
    interface VisibilityListener {
        fun onVisible()
        fun onHidden()
        fun onSeen()
    }

    companion object {
        private const val TAG = "VisibilityTracker"
        private const val VISIBILITY_UNKNOWN = 0
        private const val VISIBILITY_VISIBLE = 1

        /**
         * Time between each poll.
         */
        private const val VISIBILITY_POLLING_TIME = 70
    }
}
