/*
 * Shows on the UI thread which chunk is being downloaded, counting from one: chunkIndex 0 of 5
 * chunks reads as "trecho 1 de 5".
 */
package vade.mecum.juridico.completo;

final class DownloadProgressRunner implements Runnable {
	private TtsMp3Downloader task;

	DownloadProgressRunner(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void run() {

		task.activity.statusView.setText("Fazendo download do trecho "
				+ (task.activity.chunkIndex + 1) + " de "
				+ task.activity.textChunks.length
				+ ". Por favor continue conectado à internet durante o download dos trechos."
				+ "\n\nClique neste botão para PARAR A LEITURA.");

	}

}
