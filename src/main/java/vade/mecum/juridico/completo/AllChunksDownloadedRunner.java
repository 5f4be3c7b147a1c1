/*
 * Replaces the status text on the UI thread after TtsMp3Downloader has fetched the last chunk,
 * telling the user playback no longer needs the connection.
 */
package vade.mecum.juridico.completo;

final class AllChunksDownloadedRunner implements Runnable {
	private TtsMp3Downloader task;

	AllChunksDownloadedRunner(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void run() {
		task.activity.statusView
				.setText("Todos os trechos já foram baixados. Se você quiser, já pode se desconectar da internet. A leitura continuará sem nenhum problema.\n\nClique neste botão para PARAR A LEITURA.");
	}

}
