/*
 * Adapter that fills the drawer list with DrawerItem rows, each showing the item's title and icon.
 * getView reuses recycled rows and keeps their two child views in a ViewHolder stored as the row's
 * tag, so findViewById runs only when a row is first inflated and a reused row only has its text
 * and icon replaced.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class LawListAdapter extends ArrayAdapter<DrawerItem>
{
    private LayoutInflater inflater;
 
    public LawListAdapter(Context context, DrawerItem[] list)
    {
        super(context, R.layout.drawer_list_item, list);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
    	ViewHolder holder;
        // A null convertView means the list has no recycled row to offer, so a new one is inflated
        // and given its holder.
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
 
            // Creates a ViewHolder and store references to the two children views.
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.drawer_item_title);
            holder.icon = (ImageView) convertView.findViewById(R.id.item_icon);
            convertView.setTag(holder);
        }
        else 
        {
            //Get viewholder we already created.
            holder = (ViewHolder) convertView.getTag();
        }
 
        // Items come from the array passed to the constructor, looked up by position.
        final DrawerItem data = getItem(position);
        if (data == null) { Log.e("Disparou excecao no EffectAdapter: " , "Invalid category for position: " + position); }

        holder.text.setText(data.getTitle());
        // The size is set on every bind, so each row shows 16 dip text whatever it displayed
        // before.
        holder.text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        holder.icon.setImageDrawable(data.getIcon());
 
        return convertView;
    }
}
