/*
 * Feeds a ListView the AboutItems in items, one two-line platform row each. getView reuses
 * convertView when one is given and only resets both texts, and getItemId returns the item's own
 * id rather than its position.
 */
package aboutlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows each AboutItem as a two-line row; the row's id is the item's own id.
 */
public final class AboutAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Must be assigned before the list asks for rows, because getCount reads items.size() without
	 * a null check.
	 */
	public List<AboutItem> items;

	public AboutAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public AboutItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return items.get(position).id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(view == null)
			view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
		AboutItem item = items.get(position);
		((TextView)view.findViewById(android.R.id.text1)).setText(item.title);
		((TextView)view.findViewById(android.R.id.text2)).setText(item.summary);
		return view;
	}
}
