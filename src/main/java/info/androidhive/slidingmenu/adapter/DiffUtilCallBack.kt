/*
 * Lets DiffUtil treat two App values as the same item, with unchanged contents, only when App's
 * equals holds.
 */
package info.androidhive.slidingmenu.adapter

import androidx.recyclerview.widget.DiffUtil
import temp.applock.smart.App

class DiffUtilCallBack : DiffUtil.ItemCallback<App>() {
    override fun areItemsTheSame(oldItem: App, newItem: App): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: App, newItem: App): Boolean {
        return oldItem == newItem
    }
}
