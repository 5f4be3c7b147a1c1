/*
 * Lists laws shared by other users and lets the user save a copy of one. onCreate sets up
 * billingClient and starts BuscaCompartilhamentosTask. Tapping a row shows a PRO offer when the
 * free download limit is used up and no purchase, subscription or license is found. Otherwise it
 * asks for confirmation, after which downloadLaw runs DownloadLawTask. saveFileToStorage writes a
 * file to app-private storage. billingClient also receives activity results and is released in
 * onDestroy.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class ListaDeCompartilhamentosDaLei extends ListActivity implements com.b.a.a.a.e {
	ProgressDialog progressDialog;
	List items;
	/**
	 * Row texts. lawNames is read by list position when the download confirmation is built.
	 */
	String[] lawNames;
	String[] lawDescriptions;
	String[] lawIds;
	int selectedIndex; // Which law was clicked for download
	boolean downloadFailed;
	ProgressDialog downloadDialog;
	boolean lawSaved;

	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	com.b.a.a.a.c billingClient;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Created first because the click handler, onActivityResult and onDestroy all use it.
		billingClient = new com.b.a.a.a.c(this, AppUtils.publicKey, this);

		final BuscaCompartilhamentosTask downloadTask = new BuscaCompartilhamentosTask(this);

		downloadTask.execute((Void[]) null);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		// Preferences are read again on every click so the download count is current.
		preferences = getSharedPreferences("PreferenciasEbook",
				Activity.MODE_PRIVATE);
		boolean purchaseResult = AppUtils.hasProSignature(this);

		// Number of shared laws already downloaded, or 0 when nothing is stored.
		int contagemDownloads = preferences.getInt("nfdkjvhvhv434fdsf", 0);

		// The free version allows only 5 downloads
		if (!purchaseResult && contagemDownloads >= 5) {
			// Past the limit, the offer appears only when the subscription check and the license
			// check both fail; if either passes, the download goes ahead. Example: with no PRO
			// signature, a count of 5, no subscription and no license, the user gets the offer. A
			// count of 4 goes straight to the confirmation.
			if (!AppUtils.checkSubscription(this, billingClient)
					&& !AppUtils.checkLicenseKey(this, null)) {

				AlertDialog.Builder builder = new AlertDialog.Builder(this);

				TextView mensagemDeUmTitulo = new TextView(this);
				mensagemDeUmTitulo.setText("BAIXAR LEI");
				mensagemDeUmTitulo.setBackgroundColor(Color.DKGRAY);
				mensagemDeUmTitulo.setPadding(10, 10, 10, 10);
				mensagemDeUmTitulo.setGravity(Gravity.CENTER);
				mensagemDeUmTitulo.setTextColor(Color.WHITE);
				mensagemDeUmTitulo.setTextSize(20);

				builder.setCustomTitle(mensagemDeUmTitulo);

				builder.setMessage(
								"Para baixar mais leis comentadas do repositório, por favor adquira a versão PRO. Manter o servidor de leis comentadas em funcionamento implica em um custo fixo mensal, e infelizmente ele não é irrisório para um desenvolvedor independente como eu. Na versão grátis é possível baixar 5 leis comentadas.\n\n"
										+ HtmlTextUtils.getProPromoText(getResources().getString(R.string.app_name)))
						.setCancelable(false)
						.setPositiveButton("Versão PRO", new SharedLawLimitProListener(this))
						.setNegativeButton("Agora Não", new SharedLawLimitCancelListener(this));

				builder.create().show();

				// Returning here means no confirmation dialog and no download.
				return;
			}
		}

		// The confirmation dialog's positive button passes the tapped position to
		// ConfirmSharedLawDownloadListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		TextView mensagemDeUmTitulo = new TextView(this);
		mensagemDeUmTitulo.setText("BAIXAR LEI");
		mensagemDeUmTitulo.setBackgroundColor(Color.DKGRAY);
		mensagemDeUmTitulo.setPadding(10, 10, 10, 10);
		mensagemDeUmTitulo.setGravity(Gravity.CENTER);
		mensagemDeUmTitulo.setTextColor(Color.WHITE);
		mensagemDeUmTitulo.setTextSize(20);

		builder.setCustomTitle(mensagemDeUmTitulo);

		builder.setMessage("Você confirma que deseja salvar esta lei? Não se preocupe, ela não sobrescreverá a lei que você já possui na sua app, apenas será adicionada uma nova versão da lei à lista de leis com o nome \""
						+ lawNames[position]
						+ "\""
						+ ".\n\nDesta forma ela aparecerá na sua lista de leis e você poderá estudá-la usando como referência as anotações feitas pelo(a) usuário(a) que a compartilhou.\n\nClique em \"CONFIRMAR\" para salvar a lei.")
				.setPositiveButton("CONFIRMAR", new ConfirmSharedLawDownloadListener(this, position))
				.setNegativeButton("Cancelar", new CancelSharedLawDownloadListener(this))
				.setCancelable(true);

		builder.create().show();
	}

	/**
	 * Posts ConnectionErrorDialog to the UI thread, so it can be called from a background task;
	 * any exception while posting is swallowed.
	 */
	protected final void showConnectionError() {

		try {
			runOnUiThread(new ConnectionErrorDialog(this));
		} catch (Exception ex) {
			ex.toString();
		}
	}

	/**
	 * The index is stored on the activity rather than passed to the task, so it is set before the
	 * task starts.
	 */
	static void downloadLaw(ListaDeCompartilhamentosDaLei activity, int index) {
		activity.selectedIndex = index;

		new DownloadLawTask(activity).execute((Void[]) null);
	}

	/** A file that can't be written throws, so the caller doesn't take the law as saved. */
	public final void saveFileToStorage(String filename, byte[] bhtml) throws IOException {
		FileOutputStream fos = openFileOutput(filename, Context.MODE_PRIVATE);
		try {
			fos.write(bhtml);
		} finally {
			// Closed in finally so the file handle is released even when the write fails.
			fos.close();
		}
	}

	@Override
	public final void a() {
		billingClient.e();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (!billingClient.a(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onDestroy() {
		// Released only if it was created.
		if (billingClient != null) {
			billingClient.c();
		}
		super.onDestroy();
	}

}
