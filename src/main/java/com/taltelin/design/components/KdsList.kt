/*
 * A vertical list view that inflates a layout holding a RecyclerView and feeds it through one
 * adapter built in this class. Assigning itemList submits the new list to that adapter and
 * attaches the adapter to the RecyclerView. The item callbacks read each KdsListItem's title and
 * icon.
 */
package com.taltelin.design.components

import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View

import android.content.Context

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.taltelin.design.R

class KdsList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    internal val TAG = KdsList::class.java.simpleName

    var itemList: List<KdsListItem>? = null
        set(value) {
            field = value
            // The adapter is set again on every assignment, after the list has been submitted.
            listAdapter.submitList(value)
            findViewById<RecyclerView>(R.id.kds_list_recyclerView).adapter = listAdapter
        }


    val listAdapter = InStockListAdapter<KdsListItem>(object : ItemAdapter<KdsListItem>() {
        override fun title(item: KdsListItem) = item.title

        override fun listener(item: KdsListItem): View.OnClickListener {
            return object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Every item shares this listener, and a click only writes a debug log entry.
                    Log.d(TAG, "Item Clicked!!!")
                }
            }
        }

        override fun icon(item: KdsListItem): Drawable? {
            return item.icon
        }

        // Items count as the same when they are equal by ==, and as having the same contents when
        // their titles match.
        override fun areItemsTheSame(oldItem: KdsListItem, newItem: KdsListItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: KdsListItem, newItem: KdsListItem): Boolean {
            return oldItem.title == newItem.title
        }
    })

    init {
        LayoutInflater.from(context)
            .inflate(
                R.layout.kds_list, this, true
            )

        findViewById<RecyclerView>(R.id.kds_list_recyclerView).layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }
}
