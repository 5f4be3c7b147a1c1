/*
 * Array adapter that draws each row from the lei_icon layout, pairing texts[i] with the drawable
 * resource imageIds[i]. The super constructor receives texts, so the row count follows
 * texts.length. imageIds must be at least as long, or getView throws for any position past its
 * end.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class LeiIconAdapter extends ArrayAdapter {
    private final Activity activity;
    private final String[] texts;
    private final Integer[] imageIds;

    public LeiIconAdapter(Activity activity, String[] texts, Integer[] imageIds) {
        super(activity, R.layout.lei_icon, texts);
        this.activity = activity;
        this.texts = texts;
        this.imageIds = imageIds;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = activity.getLayoutInflater();
        // Each call inflates a fresh row and ignores convertView; with a null root, the inflated
        // layout itself is returned.
        View rowView = inflater.inflate(R.layout.lei_icon, null, true);
        TextView textView = (TextView) rowView.findViewById(R.id.txova);
        ImageView imageView = (ImageView) rowView.findViewById(R.id.logoova);

        textView.setText(texts[position]);
        imageView.setImageResource(imageIds[position]);
        
        return rowView;
    }
}
