/*
 * Feeds a list of Law objects to a list view, one inflated row per item with the title in bold and
 * the subtitle in italics.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class SharedLawAdapter extends BaseAdapter{
	public SharedLawAdapter(final Context context, final List items) {
		inflater = LayoutInflater.from(context);
		this.items = items;
    }
	public final int getCount() {
        return items.size();
    }
    public final Object getItem(final int position) {
        return items.get(position);
    }
    public final long getItemId(final int position) {
        // The position doubles as the ID, so IDs follow order rather than identity.
        return position;
    }
    private LayoutInflater inflater;
    private List items;
    public final View getView(final int position, View convertView, final ViewGroup viewGroup){
    	// A fresh row is inflated on every call, so convertView is never reused.
    	convertView = inflater.inflate(R.layout.sharedlawitemlist, null);
	    final TextViewHolder holder = new TextViewHolder();
	    holder.firstText = (TextView) convertView.findViewById(R.id.First);
	    holder.secondText = (TextView) convertView.findViewById(R.id.Second);
	    holder.thirdText = (TextView) convertView.findViewById(R.id.Third);
	    convertView.setTag(holder);
	    holder.firstText.setText("");
	    // Every element of items must be a Law, or this cast throws ClassCastException.
	    final Law law = (Law) items.get(position);
	    SpannableString span = new SpannableString(law.getTitle());
	    // A span from 0 to the length with flags 0 makes the whole title bold.
	    span.setSpan(new StyleSpan(Typeface.BOLD), 0, span.length(), 0);
	    holder.secondText.setText(span);
	    SpannableString span2 = new SpannableString(law.getSubtitle());
	    span2.setSpan(new StyleSpan(Typeface.ITALIC), 0, span2.length(), 0);
	    holder.thirdText.setText(span2);
	    return convertView;
    }
}
