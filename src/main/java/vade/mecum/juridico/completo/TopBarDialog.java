/*
 * A maincontent dialog with two buttons that show or hide the Android notification bar and the
 * title bar. The constructor inflates dialog_view_top_bar as its view. onCreate labels each button
 * from its preference and attaches ToggleNotificationBarListener and ToggleTitleBarListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

final class TopBarDialog extends AlertDialog {

	/**
	 * Read by both toggle listeners to reach the reader's preferences, editor and finish().
	 */
	maincontent activity;

	public TopBarDialog(final maincontent localActivity, final Context context) {

		super(context);
		activity = localActivity;
		setTitle("Barras do Topo da Tela");

		final LayoutInflater inflater = getLayoutInflater();

		final View layout = inflater.inflate(R.layout.dialog_view_top_bar,
				null);

		setView(layout);

		setCancelable(true);

	}

	@Override
	protected final void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// AlertDialog installs the view given to setView during super.onCreate, so the buttons are
		// looked up here rather than in the constructor.
		final Button option3 = (Button) this
				.findViewById(R.id.dialog_view_top_bar_enable_android_notification_bar);

		Button option6;
		// Closes the activity's additionalResourcesDialog if it is still showing.
		if (activity.additionalResourcesDialog.isShowing())
			activity.additionalResourcesDialog.dismiss();
		activity.preferences = this.activity.getSharedPreferences("PreferenciasEbook",
				Context.MODE_PRIVATE);
		// Each label names the action: a bar that is shown or unset gets Ocultar, and a hidden one
		// gets Exibir.
		if (activity.preferences.getBoolean("exibirBarraDeNotificacoes",
				true)) {

			option3.setText("Ocultar a Barra de Notificações do Android");

		} else {

			option3.setText("Exibir a Barra de Notificações do Android");

		}
		option3.setOnClickListener(new ToggleNotificationBarListener(this));
		option6 = (Button) this
				.findViewById(R.id.dialog_view_top_bar_enable_top_bar);
		if (activity.preferences.getBoolean(
				"exibirBarraDeTitulo", true)) {
			option6.setText("Ocultar a Barra de Título");
		} else {
			option6.setText("Exibir a Barra de Título");
		}
		option6.setOnClickListener(new ToggleTitleBarListener(this));
	}
}
