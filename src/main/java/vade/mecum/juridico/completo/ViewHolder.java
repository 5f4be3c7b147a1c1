/*
 * Groups a TextView and an ImageView in package-visible fields; it has no behaviour of its own.
 */
package vade.mecum.juridico.completo;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {

	TextView text;
	
	ImageView icon;
	
}
