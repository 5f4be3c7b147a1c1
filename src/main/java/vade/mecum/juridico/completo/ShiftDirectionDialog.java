/*
 * Builds the up-or-down dialog for shifting marks and notes. It has a dark, centred custom title
 * and uses a shared yes/no layout whose two buttons are relabelled "Para Cima" and "Para Baixo".
 * The dialog can be cancelled with back or a tap outside. The constructor sets the title and the
 * content view, and onCreate wires the buttons to UpClickListener and DownClickListener, each of
 * which receives this dialog and reaches the reader through owner.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.TextView;

/**
 * Asks whether marks and notes should shift up or down in the law text. The chosen direction is
 * written to the owning maincontent.
 */
final class ShiftDirectionDialog extends AlertDialog {
	maincontent owner;

	public ShiftDirectionDialog(maincontent maincontent, Context context) {
		super(context);

		owner = maincontent;

		String dialogTitulo = "As marcações e anotações devem ser deslocadas mais para cima ou mais para baixo no texto da lei?";

		// The title view is built on the activity, not on the context passed in.
		TextView myMsg = new TextView(owner);
		myMsg.setText(dialogTitulo);
		myMsg.setBackgroundColor(Color.DKGRAY);
		myMsg.setPadding(10, 10, 10, 10);
		myMsg.setGravity(Gravity.CENTER);
		myMsg.setTextColor(Color.WHITE);
		myMsg.setTextSize(20);
		setCustomTitle(myMsg);

		// The layout is inflated with no parent, so layout params from its XML root are not
		// applied. The view is only attached here and gets its buttons in onCreate.
		setView(getLayoutInflater().inflate(
				R.layout.alert_dialog_yes_or_no_activity, null));
		setCancelable(true);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The buttons exist only after super.onCreate installs the inflated view, so findViewById
		// must come after it.
		Button botaoYes = (Button) findViewById(R.id.botaoYes);
		botaoYes.setText("Para Cima");
		botaoYes.setOnClickListener(new UpClickListener(this));

		Button botaoNo = (Button) findViewById(R.id.botaoNo);
		botaoNo.setText("Para Baixo");
		botaoNo.setOnClickListener(new DownClickListener(this));
	}
}
