/*
 * A RecyclerView adapter that lists Billing offers and keeps one of them marked as selected. The
 * selection is held as a billing type string that starts as "yearly". A tap records the row's type
 * and position, tells the listener and rebinds every row. onBindViewHolder then highlights each
 * row whose type matches the selection and reports it to the listener again. updateItemStyle shows
 * the buy button for plan types whose Slave flag is set, and rows accept taps only while neither
 * Slave.IS_PRO nor Slave.IS_YEARLY is set.
 */
package engine.app.adapter

import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.pnd.adshandler.R

import com.squareup.picasso.Picasso

import engine.app.listener.RecyclerViewClickListener
import engine.app.server.v2.Billing
import engine.app.server.v2.Slave

import java.util.ArrayList

/**
 * Billing list adapter
 *
 */
class BillingListAdapter(
    context: Context,
    billingList: ArrayList<Billing>,
    recyclerViewClickListener: RecyclerViewClickListener,
) : RecyclerView.Adapter<BillingListAdapter.CustomViewHolder>() {

    private var context: Context = context
    private var billingList: ArrayList<Billing> = billingList
    private var listener: RecyclerViewClickListener = recyclerViewClickListener
    /**
     * Selection is matched by billing type, not by position. If several rows share a type, all of
     * them draw as selected and selectedPosition ends on the last one bound.
     */
    private var selectedType: String = "yearly"
    /**
     * Written both on tap and during binding. It stays 0 if no row's type matches selectedType.
     */
    var selectedPosition: Int = 0
        private set

    override fun getItemCount(): Int {
        return billingList.size
    }

    /**
     * Styles the tapped holder at once, then notifyDataSetChanged rebinds all rows so the
     * previously selected row loses its highlight. The listener's onItemLongClick fires here for a
     * plain tap, and again from onBindViewHolder when the row is rebound.
     */
    private fun onItemClick(position: Int, holder: CustomViewHolder, view: View) {
        listener.onItemLongClick(view, position)
        holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
        setTextColors(
            ContextCompat.getColor(context, R.color.black),
            ContextCompat.getColor(context, R.color.black), holder
        )
        selectedType = billingList[position].billingType
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Custom view holder
     *
     * @param itemView
     */
    class CustomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val priceView: TextView =
            itemView.findViewById(R.id.tv_price_pro)
        val titleView: TextView =
            itemView.findViewById(R.id.tv_pro_title)
        val subtitleView: TextView =
            itemView.findViewById(R.id.tv_pro_subtitle)
        val subsPriceView: TextView =
            itemView.findViewById(R.id.tv_price_subs)
        val offerImage: ImageView =
            itemView.findViewById(R.id.iv_offer_pro)
        val proButton: Button =
            itemView.findViewById(R.id.btn_pro)

        // For Click Item Layout
        val parentLayout: RelativeLayout =
            itemView.findViewById(R.id.rl_parentPro)

        /**
         * Strip html
         *
         * @param s
         */
        private fun stripHtml(s: String): String {
            // Parses the price as HTML and keeps only its plain text, so tags and entities in
            // productPrice are not shown literally.
            return Html.fromHtml(s).toString()
        }

        /**
         * Bind billing
         *
         * @param billing
         */
        fun bindBilling(billing: Billing) {
            priceView.text = stripHtml(billing.productPrice)
            titleView.text = billing.productOfferText
            subtitleView.text = "/" + billing.productOfferSubText
            subsPriceView.text = billing.detailsDescription
            Log.d(
                "CustomViewHolder",
                "updateData A13 :  " + billing.productOfferStatus + " " + billing.productOfferSrc
            )
            if (billing.productOfferStatus) {
                offerImage.visibility = View.VISIBLE
                // The image is loaded only for a non-null, non-empty source. Otherwise the view is
                // made visible without a new image being loaded.
                if (billing.productOfferSrc != null && billing.productOfferSrc != "") {
                    Picasso.get().load(billing.productOfferSrc).into(offerImage)
                }
            } else {
                offerImage.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * For each plan type whose Slave flag is set, shows the buy button and hides the offer image.
     * "free" hides the button when there is no billing purchase. Unknown types get the unselected
     * look, which onBindViewHolder replaces right after with its own selection styling.
     */
    private fun updateItemStyle(position: Int, holder: CustomViewHolder) {
        when (billingList[position].billingType) {
            "halfYear" -> {
                if (Slave.IS_HALFYEARLY) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "yearly" -> {
                if (Slave.IS_YEARLY) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "weekly" -> {
                if (Slave.IS_WEEKLY) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "quarterly" -> {
                if (Slave.IS_QUARTERLY) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "monthly" -> {
                if (Slave.IS_MONTHLY) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "pro" -> {
                if (Slave.IS_PRO) {
                    holder.proButton.visibility = View.VISIBLE
                    holder.offerImage.visibility = View.INVISIBLE
                }
            }

            "free" -> {
                if (!Slave.hasBillingPurchase(context)) {
                    holder.proButton.visibility = View.GONE
                }
            }

            else -> {
                holder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
                setTextColors(
                    ContextCompat.getColor(context, R.color.black_6C6C6C),
                    ContextCompat.getColor(context, R.color.black_6C6C6C), holder
                )
            }
        }
    }

    override fun onBindViewHolder(holder: CustomViewHolder, position: Int) {
        holder.bindBilling(billingList[position])
        if (!Slave.IS_PRO && !Slave.IS_YEARLY) {
            // The lambda captures this bind's position and holder.
            holder.parentLayout.setOnClickListener { onItemClick(position, holder, it) }
        }
        updateItemStyle(position, holder)
        // Example: with selectedType "yearly" and rows weekly, yearly, monthly, only row 1 is
        // highlighted. selectedPosition becomes 1, and the listener receives (parentLayout, 1)
        // during binding.
        if (selectedType == billingList[position].billingType) {
            selectedPosition = position
            holder.parentLayout.setBackgroundResource(R.drawable.corner_color)
            listener.onItemLongClick(holder.parentLayout, position)
            setTextColors(
                ContextCompat.getColor(context, R.color.black),
                ContextCompat.getColor(context, R.color.black), holder
            )
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.inapp_corner_color_unselect)
            setTextColors(
                ContextCompat.getColor(context, R.color.black_6C6C6C),
                ContextCompat.getColor(context, R.color.black_6C6C6C), holder
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
        // Inflated with a null parent, so the layout params on the item's root are not applied
        // against the RecyclerView.
        return CustomViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_purchase_item, null)
        )
    }

    /**
     * priceColor styles only the price view. Every caller passes the same color for both
     * arguments.
     */
    private fun setTextColors(color: Int, priceColor: Int, holder: CustomViewHolder) {
        holder.titleView.setTextColor(color)
        holder.subtitleView.setTextColor(color)
        holder.subsPriceView.setTextColor(color)
        holder.priceView.setTextColor(priceColor)
    }
}
