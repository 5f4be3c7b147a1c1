/*
 * Dialog button handler that emails a backup: it closes the dialog, builds an ACTION_SEND intent
 * with a dated subject, a fixed Portuguese body naming the app and the file at backupPath attached
 * as a stream, then lets the user pick the mail app. The mainindex activity supplies the string
 * resources and starts the chooser, and backupPath is fixed at construction.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Date;

final class SendBackupEmailFromIndexListener implements DialogInterface.OnClickListener {

	private final String backupPath;
	private mainindex owner;

	SendBackupEmailFromIndexListener(mainindex owner, String backupPath) {
		this.owner = owner;
		this.backupPath = backupPath;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// cancel() rather than dismiss(), so a cancel listener on the dialog runs before the email
		// is prepared.
		dialog.cancel();
		// ACTION_SEND with type message/rfc822 limits the chooser to apps that handle email.
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		// The subject holds the app name and the current date formatted by DateUtils.formatDate.
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, owner.getResources().getString(R.string.app_name) + " - Backup completo gerado em " + DateUtils.formatDate(new Date()));
		sendIntent.putExtra(Intent.EXTRA_TEXT, "Guarde este backup. Quando você instalar o " + owner.getResources().getString(R.string.app_name) + " em um outro aparelho, ou tiver que desinstalar e reinstalar a app no seu aparelho atual, coloque este arquivo zip em alguma pasta no seu aparelho e acesse o menu de importação de backup na app. Lembre-se que a app do Gmail não permite que se faça download de arquivos zip, então quando você for baixar o arquivo de backup do seu email, use um browser ou uma outra app de email, como por exemplo a \"K-9 Mail\". É uma app grátis e muito melhor do que a app padrão do Gmail que vem instalada em todos os aparelhos Android. Qualquer dúvida, envie um email para o desenvolvedor no seguinte endereço: contato@desenvolvedor.example");
		sendIntent.setType("message/rfc822");
		sendIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("file://" + backupPath));
		// createChooser shows the picker even when a default email app is set.
		owner.startActivity(Intent.createChooser(sendIntent, "Enviar Backup por Email"));
	}
	
}
