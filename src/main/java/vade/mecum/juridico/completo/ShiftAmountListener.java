/*
 * Reads the paragraph count typed into the shift-amount dialog. When the count is a positive
 * number, it arms the activity's mark-shifting state, so that the next paragraph tap shifts marks
 * and notes from that paragraph on.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

/**
 * OK of the amount asked after "Para Cima" or "Para Baixo": the shift is armed, and the next
 * paragraph tapped is the first one shifted (JsInterface.salvaMarcacaoDeTexto).
 */
final class ShiftAmountListener implements DialogInterface.OnClickListener {
	private maincontent activity;
	private final EditText amount;

	ShiftAmountListener(maincontent activity, EditText amount) {
		this.activity = activity;
		this.amount = amount;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		int paragraphs = 0;
		try {
			paragraphs = Integer.parseInt(amount.getText().toString().trim());
		} catch (NumberFormatException e) {
			e.toString();
		}
		// Text that fails to parse leaves paragraphs at 0. Empty, non-numeric, out-of-range and
		// negative input all end here with the prompt, and nothing is armed.
		if (paragraphs <= 0) {
			Toast.makeText(activity, "Digite o número de parágrafos do deslocamento.", Toast.LENGTH_LONG).show();
			return;
		}
		activity.shiftAmount = paragraphs;
		activity.shiftForward = activity.moveDown;
		activity.movingMarks = activity.adjustPosition;
		Toast.makeText(activity, "Agora toque no primeiro parágrafo a ser deslocado.", Toast.LENGTH_LONG).show();
	}
}
