package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Runs when a file finishes. It plays the next saved file, or records that playback must resume
 * once that file has been downloaded.
 */
final class PlaybackCompletionListener implements
		MediaPlayer.OnCompletionListener {
	TtsMp3Downloader task;

	PlaybackCompletionListener(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void onCompletion(MediaPlayer mp) {
		// Obtendo a instância do editor de preferências
		task.activity.preferences = task.activity.getSharedPreferences(
				"PreferenciasEbook", Context.MODE_PRIVATE);
		// The reading ends only when numeroUltimoMp3DestaLeitura is nonzero and equals the file
		// just played. A value of 0, which is also the default when the key is absent, means the
		// last file is not known yet. Example: last 7 and played 7 ends the reading; last 7 and
		// played 5 continues.
		task.activity.editor = task.activity.preferences.edit();

		// Descobrindo qual mp3 eu devo chamar para o mediaPlayer ser chamado
		int qualIndiceMp3DeveTocarAgora = task.activity.preferences.getInt(
				"numeroUltimoMp3TextToSpeechQueDeiPlay", 0);

		// Caso seja o último mp3, deve parar tudo de maneira limpa
		if (task.activity.preferences.getInt("numeroUltimoMp3DestaLeitura", 0) != 0 &&

		task.activity.preferences.getInt("numeroUltimoMp3DestaLeitura", 0) == qualIndiceMp3DeveTocarAgora) {
			// Neste caso não deve fazer mais nada, pois a leitura em voz alta
			// está completamente encerrada!
			try {
				// The player is released and nulled so that the next reading, in TtsMp3Downloader,
				// creates a new one on textToSpeech1.mp3.
				task.activity.runOnUiThread(new ClearStatusAfterPlaybackRunner(this));

				task.activity.mediaPlayer.release();
				task.activity.mediaPlayer = null;

				// Pedindo ao GC que recolha o mediaPlayer
				System.gc();

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// CASO contrário, deve tocar o próximo mp3, caso este já esteja
			// salvo
			// Caso não esteja, deve deixar preferência informando que este mp3
			// precisa ser tocado assim que salvo
			int numeroUltimoMp3TextToSpeechQueSalveiNoArquivo = task.activity.preferences
					.getInt(
							"numeroUltimoMp3TextToSpeechQueSalveiNoArquivo", 0);
			qualIndiceMp3DeveTocarAgora += 1;
			// Example: played 4 and saved 4 means file 5 is not on disk. The flag set here makes
			// the next finished download start it.
			if (qualIndiceMp3DeveTocarAgora > numeroUltimoMp3TextToSpeechQueSalveiNoArquivo) {

				// NESTE CASO, será necessário salvar uma preferência dessas
				task.activity.editor
						.putBoolean(
								"devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo",
								true);
				task.activity.editor.commit();

			} else {
				// Setando em preferências o número do próximo mp3
				task.activity.editor.putInt(
						"numeroUltimoMp3TextToSpeechQueDeiPlay",
						qualIndiceMp3DeveTocarAgora);
				// The reset below returns the completed player to its idle state, the only state
				// in which setDataSource accepts the next file.
				task.activity.editor.commit();

				// Resetando o mediaPlayer para que ele aceite uma nova música
				task.activity.mediaPlayer.reset();

				// Apagando o MP3 anterior, que é o que for igual ao
				// (qualIndiceMp3DeveTocarAgora - 1). Nunca apagando o último,
				// pois o último não tocou ainda
				File ultimo = new File(
						FileUtilsVadeMecum.getLawDirectory(task.activity)
								+ "textToSpeech"
								+ (qualIndiceMp3DeveTocarAgora - 1) + ".mp3");
				ultimo.delete();

				// Obtendo um FileDescriptor do arquivo temporário
				// The stream is closed once the player has taken the file.
				try (FileInputStream audioFileAsFileDescriptor = new FileInputStream(
							FileUtilsVadeMecum.getLawDirectory(task.activity)
									+ "textToSpeech"
									+ qualIndiceMp3DeveTocarAgora + ".mp3")) {

					// Setar o arquivo como source do MediaPlayer
					task.activity.mediaPlayer
							.setDataSource(audioFileAsFileDescriptor.getFD());
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					task.activity.mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// Dar start agora, verificando o limite da versão FREE
				if (task.activity.isPlaybackLimited()) {
					// This is the same free-limit rule as in TtsMp3Downloader: once the count
					// reaches freeLimit, the reading stops instead of starting the next file.
					int currentPlayCount = task.activity.preferences.getInt(
							task.activity.playCountKey, 0);

					if (currentPlayCount >= task.activity.freeLimit) {
						// avisar que está na hora de clicar em PRO

						// Falando pro ttsMp3Downloader que ele não deve mais
						// ficar tentando baixar arquivos de MP3
						task.activity.editor.putBoolean(
								"deveContinuarTextToSpeech", false);

						// Persistindo
						task.activity.editor.commit();

						// Destruindo a instância do media player
						try {
							task.activity.mediaPlayer.release();
							// With the player null, a later reading creates a fresh one.
							task.activity.mediaPlayer = null;
						} catch (Exception e) {
							e.printStackTrace();
						}

						// Tirando o texto de Processando
						task.activity.runOnUiThread(new HideStatusAfterLimitRunner(this));

						AlertDialog.Builder builder = new AlertDialog.Builder(
								task.activity);

						TextView title = new TextView(task.activity);
						title.setText("Adquira a versão PRO");
						title.setBackgroundColor(Color.DKGRAY);
						title.setPadding(10, 10, 10, 10);
						title.setGravity(Gravity.CENTER);
						title.setTextColor(Color.WHITE);
						title.setTextSize(20);

						builder.setCustomTitle(title);

						builder.setMessage(
								"Você atingiu o limite de uso da funcionalidade de 'Leitura em voz Alta' na versão FREE. Para continuar utilizando esta funcionalidade, adquira a versão PRO."
										+ "\n\n" + task.activity.limitMessage)
								.setPositiveButton("Versão PRO",
										new ProPurchasePlaybackListener(this))
								.setNegativeButton("Agora Não",
										new LimitCancelListener(this))
								.setCancelable(false);
						AlertDialog alert = builder.create();
						alert.show();

					} else {
						task.activity.mediaPlayer.start();

						// Counted only after start, so a blocked play does not consume the limit.
						currentPlayCount++;
						task.activity.editor.putInt(
								task.activity.playCountKey, currentPlayCount);
						task.activity.editor.commit();
					}
				} else
					task.activity.mediaPlayer.start();

			}
		}

	}

}
