/*
 * Feeds a RecyclerView with App items that mix section headers and app rows, and filters them by
 * title. updateData stores the full list and the selected package set, and the filter narrows
 * allApps into filteredApps, which the item count, view type and binding all read. Each position's
 * view type is a layout resource id, and onCreateViewHolder switches on the same ids to inflate
 * the matching binding and holder, passing the adapter itself to each holder.
 */
package info.androidhive.slidingmenu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import engine.app.utils.DebugLogger
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import pnd.app2.vault5.R
import pnd.app2.vault5.databinding.AppListItemBinding
import pnd.app2.vault5.databinding.AppListItemHeaderBinding
import temp.applock.smart.App

class AppListAdapter(val context: Context? = null) : RecyclerView.Adapter<AppliesContainerViewHolder>(), Filterable {

    var allApps: List<App>? = null
        private set
    /**
     * The rows actually shown; it starts equal to allApps after updateData and is swapped for a
     * filtered subset on each filter pass.
     */
    var filteredApps: List<App>? = null
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    /**
     * Replaced wholesale on every updateData call, so passing null clears it.
     */
    var selectedPackages: HashSet<String>? = null
        private set
    var onAppClick: ((item: App, position: Int, isLocked: Boolean, hasPermission: Boolean) -> Unit)? =
        null
    var onHeaderClick: ((position: Int, headerType: String?, hasPermission: Boolean) -> Unit)? = null
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val query = constraint.toString()
                // An empty query restores the full list; otherwise matching is a case-insensitive
                // substring test on the title, so "MAP" matches "Maps". This runs on a worker
                // thread, so the rows shown are replaced only in publishResults.
                val filtered = if (query.isEmpty()) {
                    allApps
                } else {
                    // With a query but no allApps the result is an empty list, whereas an empty
                    // query passes a null allApps through unchanged, which getItemCount reports as
                    // 0.
                    allApps?.filter {
                        // Both sides are lowercased with Locale.ROOT so matching does not change
                        // with the device language.
                        it.title.lowercase(Locale.ROOT).contains(query.lowercase(Locale.ROOT))
                    } ?: listOf()
                }

                val results = FilterResults()
                results.values = filtered
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // On the main thread, where the rows are counted and bound.
                @Suppress("UNCHECKED_CAST")
                filteredApps = filterResults.values as List<App>?
                notifyDataSetChanged()
            }
        }
    }

    /**
     * A null list, as before the first updateData, shows no rows.
     */
    override fun getItemCount(): Int = filteredApps?.size ?: 0

    override fun getItemViewType(position: Int): Int {
        DebugLogger.log("AppLockFragment", "A13 getItemViewType 111"+filteredApps?.size)
        // 1 marks a section header, 0 a regular app row
        return when (filteredApps?.get(position)?.listType) {
            0 -> R.layout.app_list_item
            1 -> R.layout.app_list_item_header
            else -> throw IllegalArgumentException("Invalid view type provide")
        }
    }

    override fun onBindViewHolder(holder: AppliesContainerViewHolder, position: Int) {
        DebugLogger.log("AppListAdapter", "A13 onBindViewHolder111 $position / "+filteredApps?.size)

        // The holder is matched by subtype so each receives the item through its own bindApp.
        when (holder) {
            is AppliesContainerViewHolder.AppListViewHolder -> holder.bindApp(filteredApps?.get(position))
            is AppliesContainerViewHolder.HeaderViewHolder -> holder.bindApp(filteredApps?.get(position))
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): AppliesContainerViewHolder = when (viewType) {
        R.layout.app_list_item -> AppliesContainerViewHolder.AppListViewHolder(
            DataBindingUtil.inflate<AppListItemBinding>(
                LayoutInflater.from(parent.context), R.layout.app_list_item, parent, false
            ), this
        )

        R.layout.app_list_item_header -> AppliesContainerViewHolder.HeaderViewHolder(
            DataBindingUtil.inflate<AppListItemHeaderBinding>(
                LayoutInflater.from(parent.context), R.layout.app_list_item_header, parent, false
            ), this
        )

        else -> throw IllegalArgumentException("Invalid view type provide")
    }


    /**
     * A null list leaves both lists as they were, while a non-null list resets filteredApps to the
     * full list and so drops any active filter.
     */
    fun updateData(list: List<App>?, hashSet: HashSet<String>?) {
        if (list != null) {
            allApps = list
            filteredApps = list
        }
        selectedPackages = hashSet

    }
}
