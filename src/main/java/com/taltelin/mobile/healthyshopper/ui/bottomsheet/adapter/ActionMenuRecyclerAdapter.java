/*
 * Binds a list of menu titles to rows of the item_menu_list layout in a RecyclerView, one row per
 * string, in list order. The adapter keeps the list reference it was given, so the row count and
 * text follow whatever that list holds when the rows are bound.
 */
package com.taltelin.mobile.healthyshopper.ui.bottomsheet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltelin.mobile.healthyshopper.R;

import java.util.List;

public class ActionMenuRecyclerAdapter extends RecyclerView.Adapter<ActionMenuRecyclerAdapter.ActionMenuHolder> {

	private List<String> titleList;

	public ActionMenuRecyclerAdapter(List<String> titleList) {

		this.titleList = titleList;
	}

	@Override
	public ActionMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflate = LayoutInflater.from(parent.getContext());
		return new ActionMenuHolder(inflate.inflate(R.layout.item_menu_list, parent, false));
	}

	@Override
	public void onBindViewHolder(ActionMenuHolder holder, int position) {
		holder.title.setText(titleList.get(position));
	}

	@Override
	public int getItemCount() {
		return titleList.size();
	}

	public class ActionMenuHolder extends RecyclerView.ViewHolder {

		public final TextView title;

		public ActionMenuHolder(View itemView) {
			super(itemView);
			// The title view is looked up once per holder and reused each time the holder is bound
			// to a new position.
			this.title = (TextView) itemView.findViewById(R.id.menu_title);
		}
	}
}
