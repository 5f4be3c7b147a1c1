package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

/**
 * The reader's "Fundo" button: offers the light, grey and dark backgrounds, kept as
 * corTextoAtual and corFundoAtual.
 */
final class ThemeDialogListener implements View.OnClickListener {

	private maincontent activity;

	ThemeDialogListener(maincontent activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		View dialogView = LayoutInflater.from(activity).inflate(R.layout.esquema_de_cores, null);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("Cor de Fundo").setView(dialogView).create();

		Button light = (Button) dialogView.findViewById(R.id.botaoModoNormal);
		light.setText("Claro");
		light.setOnClickListener(new LightThemeClickListener(activity, dialog));

		Button gray = (Button) dialogView.findViewById(R.id.botaoModoDescanso);
		gray.setText("Cinza");
		gray.setOnClickListener(new GrayThemeClickListener(activity, dialog));

		Button dark = (Button) dialogView.findViewById(R.id.botaoModoNoturno);
		dark.setText("Escuro");
		dark.setOnClickListener(new DarkThemeClickListener(activity, dialog));

		dialog.show();
	}
}
