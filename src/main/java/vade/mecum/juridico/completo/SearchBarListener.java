/*
 * Two instances share one activity, each built with its own bar and field plus the other's bar, so
 * opening one hides the other.
 */
package vade.mecum.juridico.completo;

import android.view.View;
import android.widget.EditText;

/**
 * The reader's "Buscar" and "Artigo" buttons: each opens its bar, closing the other, and makes its
 * field the one searched. Pressed again, it closes the bar and clears the hits.
 */
final class SearchBarListener implements View.OnClickListener {
	private maincontent activity;
	private final View bar;
	private final EditText field;
	private final View otherBar;

	SearchBarListener(maincontent activity, View bar, EditText field, View otherBar) {
		this.activity = activity;
		this.bar = bar;
		this.field = field;
		this.otherBar = otherBar;
	}

	@Override
	public final void onClick(View v) {
		// Search mode is switched off on both open and close.
		activity.setSearchMode(false);
		if (bar.getVisibility() == View.VISIBLE) {
			bar.setVisibility(View.GONE);
			activity.hideKeyboard();
			activity.runOnUiThread(new ClearSearchRunnable(activity));
		} else {
			otherBar.setVisibility(View.GONE);
			bar.setVisibility(View.VISIBLE);
			// Points the activity's shared searchField at this bar's field, so later searches read
			// the box just opened.
			activity.searchField = field;
			field.requestFocus();
		}
	}
}
