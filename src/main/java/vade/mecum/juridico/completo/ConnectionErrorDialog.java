/*
 * Builds and shows an alert telling the user the shared-law repository could not be reached, with
 * a custom dark title and an OK button that cancels it. Each run() call builds a new dialog, and
 * because it creates views, run() must execute on the UI thread.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

final class ConnectionErrorDialog implements Runnable{
	
	private ListaDeCompartilhamentosDaLei activity;
	
	ConnectionErrorDialog(final ListaDeCompartilhamentosDaLei activity){
		this.activity = activity;
	}
	
	public final void run(){
		//Cria o dialogo
		final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		// A TextView stands in for the default title so it can have a dark grey background,
		// centred white 20sp text and 10px padding.
		final TextView textView = new TextView(activity);
		textView.setText("ERRO DE CONEX\u00C3O");
		textView.setBackgroundColor(Color.DKGRAY);
		textView.setPadding(10, 10, 10, 10);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(20);
		alertDialogBuilder.setCustomTitle(textView);
		alertDialogBuilder.setMessage("N\u00e3o foi poss\u00edvel realizar a conex\u00e3o com o reposit\u00f3rio de leis compartilhadas.\n\nVoc\u00ea tem certeza de que a sua conex\u00e3o com a internet est\u00e1 funcionando? Se sim, aguarde alguns instantes e tente novamente.\n\nO reposit\u00f3rio de leis compartilhadas pode estar sobrecarregado neste momento. A app possui mais de 400.000 usu\u00e1rios ativos (dados de maio de 2014) e se muitos tentarem acessar ao mesmo tempo o reposit\u00f3rio, ele pode n\u00e3o ser capaz de atender a todos."
				).setPositiveButton("OK",new CancelOnClickListener(this)).setCancelable(true);
		final AlertDialog alertDialog = alertDialogBuilder.create();//cria o dialogo
		alertDialog.show();//mostra o dialogo
	}//fim do metodo run()
}
