/*
 * Runs when a law update finishes. It closes the update progress dialog, resets the update counter
 * and shows a non-cancellable dialog whose text depends on the titles saved under
 * titulosLeisQueForamAtualizadas. Its Continuar button hands control to
 * ContinueAfterUpdateListener, which reaches the activity through this runnable's field.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;

final class ShowUpdateResultRunnable implements Runnable
{
	maincontent activity;
	
	ShowUpdateResultRunnable(final maincontent pActivity)
	{
		activity = pActivity;
	}
	
	@Override
	public final void run()
	{			
		// The dialog is dismissed only while it is showing, so one that is already closed is left
		// alone.
		if(activity.updateProgressDialog.isShowing())
		{
			activity.updateProgressDialog.dismiss();
		}
		activity.updateCounter = 0;

		String titulosLeisQueForamAtualizadas = activity.preferences.getString("titulosLeisQueForamAtualizadas", "");
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
		String msgToShow = "Após consultar as fontes de todas leis da sua app, foi possível verificar que todas elas já se encontravam atualizadas e não foi necessária nenhuma atualização nesse momento.";
		// A missing or blank title list means no law changed, so the default message stays;
		// otherwise the saved titles are appended after the success text.
		if(titulosLeisQueForamAtualizadas!=null && !titulosLeisQueForamAtualizadas.trim().equalsIgnoreCase(""))
		{
			msgToShow = "Todas as leis foram atualizadas com sucesso. No caso das leis nas quais foram encontradas atualizações, as suas marcações e anotações podem aparecer em trechos diferentes da lei, próximos aos trechos originais. Nestes casos, por favor, mova-as para os lugares originais. Para mover as suas anotações e marcações em bloco, acesse o menu de opções e clique em \"Mover todas as marcações e anotações mais para cima ou mais para baixo no texto da lei\".\n\n"+titulosLeisQueForamAtualizadas;
		}
		alertDialogBuilder.
		 setView(AppUtils.createScrollableText(msgToShow,activity));
		
		// set dialog message
		alertDialogBuilder
			.setCancelable(false)				
			.setPositiveButton("Continuar",new ContinueAfterUpdateListener (this));
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
		// The list is cleared once it has been shown, so the next update starts from empty.
		activity.editor.putString("titulosLeisQueForamAtualizadas", "");
		activity.editor.commit();
		
	}   
}
