/*
 * Shows a list of FAQ entries as an accordion, keeping a single expanded row index in
 * expandedPosition. A full bind sets a row's final open or closed state without animation and
 * attaches a click listener. A tap goes to handleItemClick, which updates expandedPosition,
 * animates the tapped holder directly, and sends a collapse payload for the previously open row;
 * the payload overload of onBindViewHolder turns that into animateCollapse. Every height animator
 * is stored in runningAnimators under its adapter position, so a rebind, a recycle or a new
 * animation for that row can cancel the one in flight. The answer text combines optional prose
 * with bulleted lines drawn by BulletSpan.
 */
package com.privetia.keyboardforphone13promax.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privetia.keyboardforphone13promax.R
import android.view.animation.PathInterpolator

/**
 * bulletColor and bulletGapWidth go to each BulletSpan; animationDuration times both the height
 * animators and the caret rotation.
 */
class FAQAdapter(
        private val faqList: List<FAQItem>,
        private val bulletColor: Int = Color.GRAY,
        private val bulletGapWidth: Int = 24,
        private val animationDuration: Long = 250L // ms
) : RecyclerView.Adapter<FAQAdapter.FAQViewHolder>() {

    /**
     * Only this value decides whether a row binds as expanded; NO_POSITION means no row is open.
     */
    private var expandedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Keyed by adapter position, not by holder; entries are removed when an animator ends or is
     * cancelled.
     */
    private val runningAnimators = mutableMapOf<Int, ValueAnimator>()

    companion object {
        // Passed to notifyItemChanged so RecyclerView calls the payload overload, which animates
        // instead of doing a plain rebind.
        private const val PAYLOAD_COLLAPSE = "collapse"
        private const val PAYLOAD_EXPAND = "expand"
    }

    inner class FAQViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvQuestion: TextView = itemView.findViewById(R.id.tvQuestion)
        val tvAnswer: TextView = itemView.findViewById(R.id.tvAnswer)
        val llAnswerContainer: LinearLayout =
                itemView.findViewById(R.id.llAnswerContainer)
        val imgExpandCollapse: ImageView =
                itemView.findViewById(R.id.imgExpandCollapse)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FAQViewHolder {
        val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_faqs, parent, false)
        return FAQViewHolder(view)
    }

    override fun getItemCount(): Int = faqList.size

    override fun onBindViewHolder(holder: FAQViewHolder, position: Int) {
        val item = faqList[position]
        val isExpanded = position == expandedPosition

        holder.tvQuestion.text = item.question
        holder.tvAnswer.text = buildAnswerText(item)

        // Cancel any running animation (view recycled)
        runningAnimators[position]?.cancel()
        runningAnimators.remove(position)

        // Set final state quickly (no animation) — used for non-animated binds
        holder.llAnswerContainer.apply {
            visibility = if (isExpanded) View.VISIBLE else View.GONE
            // A fixed pixel height left by an interrupted animator is reset here, so the bound row
            // sizes to its content again.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // 180 degrees marks the expanded state and matches the target used by animateExpand.
        holder.imgExpandCollapse.rotation = if (isExpanded) 180f else 0f

        holder.itemView.setOnClickListener {
            // The position is read at click time rather than captured at bind time, because rows
            // can move after binding; NO_POSITION means the holder no longer maps to an item.
            val clickedPosition = holder.bindingAdapterPosition
            if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            handleItemClick(clickedPosition, holder)
        }
    }

    /** Handles partial (animated) updates carried by payloads. */
    override fun onBindViewHolder(holder: FAQViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list asks for a full bind, so the call falls back to the two-argument
        // overload.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }

        // Handle payloads (PAYLOAD_COLLAPSE / PAYLOAD_EXPAND)
        for (payload in payloads) {
            // Any payload that is not one of the two constants is ignored.
            when (payload) {
                PAYLOAD_COLLAPSE -> {
                    animateCollapse(holder, position)
                }
                PAYLOAD_EXPAND -> {
                    animateExpand(holder, position)
                }
            }
        }
    }

    override fun onViewRecycled(holder: FAQViewHolder) {
        super.onViewRecycled(holder)
        // cancel any running animator for this adapter position
        val pos = holder.bindingAdapterPosition
        // If the holder is detached, pos is NO_POSITION; no animator is stored under that key, so
        // nothing is cancelled.
        runningAnimators[pos]?.cancel()
        runningAnimators.remove(pos)
    }

    private fun handleItemClick(position: Int, holder: FAQViewHolder) {
        when {
            // tapped same expanded item -> collapse (immediate visual change, animate)
            expandedPosition == position -> {
                // The tapped holder is animated directly instead of through notifyItemChanged, so
                // the response to the tap starts at once.
                expandedPosition = RecyclerView.NO_POSITION
                // animate collapse for this holder (we call direct animate to ensure immediate feedback)
                animateCollapse(holder, position)
            }

            // tapped other item while one is expanded -> rebind expanded old item (to collapse it),
            // then animate expand for tapped item
            expandedPosition != RecyclerView.NO_POSITION -> {
                val old = expandedPosition
                // expandedPosition changes before the notify call, so any full rebind of the old
                // row also draws it collapsed.
                expandedPosition = position
                notifyItemChanged(old, PAYLOAD_COLLAPSE)
                // animate expand for tapped holder
                animateExpand(holder, position)
            }

            // nothing expanded -> simple expand for tapped item (animate)
            else -> {
                expandedPosition = position
                animateExpand(holder, position)
            }
        }
    }

    /** Animate collapse for holder (called for both direct click and payload-driven) */
    private fun animateCollapse(holder: FAQViewHolder, position: Int) {
        val container = holder.llAnswerContainer

        // Cancel previous animator for the same position if any
        runningAnimators[position]?.cancel()

        // A height of zero means the container was never laid out or is already collapsed, so no
        // animation is needed.
        val startHeight = container.height
        if (startHeight == 0) {
            // already collapsed (no measured height) — ensure GONE
            container.visibility = View.GONE
            return
        }

        // The value runs from 1 to 0 and scales the starting height; for example, with startHeight
        // 300 and a fraction of 0.5, the height becomes 150 px and the alpha 0.5.
        val animator = ValueAnimator.ofFloat(1f, 0f).apply {
            duration = animationDuration
            interpolator = DecelerateInterpolator()
            addUpdateListener { va ->
                val fraction = va.animatedValue as Float
                val newHeight = (startHeight * fraction).toInt()
                container.layoutParams.height = if (newHeight < 0) 0 else newHeight
                container.alpha = fraction
                container.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // After hiding, the height goes back to WRAP_CONTENT and the alpha to 1, so
                    // the next expand can measure the container.
                    container.visibility = View.GONE
                    // reset layout params to WRAP for measureability later
                    container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    container.alpha = 1f
                    runningAnimators.remove(position)
                }

                // Cancelling only removes the map entry; the height and alpha stay at the values
                // they had when the animator stopped.
                override fun onAnimationCancel(animation: Animator) {
                    runningAnimators.remove(position)
                }
            })
        }
        // The animator is stored before it starts, so a later call for this position can cancel
        // it.
        runningAnimators[position] = animator
        animator.start()

        // Rotate caret
        holder.imgExpandCollapse.animate().rotation(0f).setDuration(animationDuration).setInterpolator(
            DecelerateInterpolator()
        ).start()
    }

    /** Animate expand for holder (called for both direct click and payload-driven) */
    private fun animateExpand(holder: FAQViewHolder, position: Int) {
        val container = holder.llAnswerContainer

        // Cancel previous animator for the same position if any
        runningAnimators[position]?.cancel()

        // Prepare container for measurement
        container.visibility = View.VISIBLE
        // The container must be visible and set to WRAP_CONTENT, otherwise measure would not
        // report its full content height.
        container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        // Measure full height
        val parentWidth = (container.parent as View).width
        // An EXACTLY width equal to the parent's width makes wrapped text lines count toward the
        // height; an UNSPECIFIED height lets the container report its natural height.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val endHeight = container.measuredHeight

        // Initially collapse to 0 and alpha 0
        container.layoutParams.height = 0
        // The container starts at zero height and full transparency, so it does not flash open at
        // full size before the first frame.
        container.alpha = 0f
        container.requestLayout()

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            // The caret rotation uses the same curve, so the two animations move in step.
            interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
            addUpdateListener { va ->
                val v = va.animatedValue as Float
                // The measured height is scaled by the animated value; for example, with endHeight
                // 400 and v 0.25, the height becomes 100 px.
                container.layoutParams.height = (endHeight * v).toInt()
                container.alpha = v
                container.requestLayout()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // keep WRAP_CONTENT so it measures naturally
                    container.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    container.alpha = 1f
                    runningAnimators.remove(position)
                }

                override fun onAnimationCancel(animation: Animator) {
                    runningAnimators.remove(position)
                }
            })
        }
        runningAnimators[position] = animator
        animator.start()

        // Rotate caret
        holder.imgExpandCollapse.animate().rotation(180f).setDuration(animationDuration).setInterpolator(
            PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
        ).start()
    }

    private fun buildAnswerText(faq: FAQItem): CharSequence {
        val builder = SpannableStringBuilder()

        // The prose answer is added only when it is non-null and non-empty.
        faq.answer?.takeIf { it.isNotEmpty() }?.let {
            builder.append(faq.answer)
        }

        faq.bulletPoints?.takeIf { it.isNotEmpty() }?.let { bullets ->
            if (builder.isNotEmpty()) builder.append("\n\n")
            // The blank-line separator is added only when prose already came before the bullets.
            bullets.forEachIndexed { i, str ->
                val start = builder.length
                builder.append(str)
                // The span covers just this bullet's text; with answer "Hi", the first bullet
                // starts at index 4, after "Hi" and "\n\n".
                builder.setSpan(
                    BulletSpan(bulletGapWidth, bulletColor),
                    start,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // No newline follows the last bullet.
                if (i < bullets.lastIndex) builder.append("\n")
            }
        }

        // If there is neither an answer nor bullets, an empty builder is returned.
        return builder
    }

    /** Public helper to collapse currently expanded (used externally if needed) */
    fun collapseAll() {
        val old = expandedPosition
        // The method does nothing when no row is open; otherwise the collapse payload animates the
        // row if it is bound.
        if (old != RecyclerView.NO_POSITION) {
            expandedPosition = RecyclerView.NO_POSITION
            notifyItemChanged(old, PAYLOAD_COLLAPSE)
        }
    }
}
