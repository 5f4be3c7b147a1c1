/*
 * Handles the button that mails a backup: it closes the dialog and opens the system chooser for an
 * ACTION_SEND intent. The subject carries the app name and the current date, the body gives
 * Portuguese guidance on restoring the zip on another or reinstalled device, and the attachment is
 * the file at filePath.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

final class SendBackupEmailListener implements DialogInterface.OnClickListener
{	
	private final String filePath;
	private vade.mecum.juridico.completo.maincontent activity;
	
	SendBackupEmailListener(final vade.mecum.juridico.completo.maincontent pActivity,
											final String pFilePath)
	{
		activity = pActivity;
		filePath = pFilePath;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
		Intent email = new Intent(android.content.Intent.ACTION_SEND);
		// The subject ends with the current day in the day/month/year form produced by DateUtils.
		email.putExtra(android.content.Intent.EXTRA_SUBJECT,
				activity.getResources().getString(R.string.app_name) + " - Backup completo gerado em " + DateUtils.formatDate(new Date()));
		email.putExtra(android.content.Intent.EXTRA_TEXT, "Guarde este backup." +
				" Quando você instalar o " + activity.getResources().getString(R.string.app_name) + " em um outro aparelho,"+
				" ou tiver que desinstalar e reinstalar a app no seu aparelho atual," +
				" coloque este arquivo zip em alguma pasta no seu aparelho e acesse o menu de importação de backup na app." +
				" Lembre-se que a app do Gmail não permite que se faça download de arquivos zip," +
				" então quando você for baixar o arquivo de backup do seu email, use um browser ou uma outra app de email," +
				" como por exemplo a \"K-9 Mail\"." +
				" É uma app grátis e muito melhor do que a app padrão do Gmail que vem instalada em todos os aparelhos Android." +
				" Qualquer dúvida, envie um email para o desenvolvedor no seguinte endereço: "+
				"suporte@app.example");
		// The message/rfc822 type limits the chooser to apps that handle email messages.
		email.setType("message/rfc822");
		email.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+filePath));           
		activity.startActivity(Intent.createChooser(email, "Enviar Backup por Email"));
	}		
		
}
