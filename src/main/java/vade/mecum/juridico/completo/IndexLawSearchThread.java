/*
 * Worker thread started by SearchLawClickListener with the user's query and the progress dialog.
 * It downloads the results page, takes the first result's href, hands it to
 * WebviewConfirmarNovaLeiActivity, then finishes the activity reached through owner.owner. All UI
 * work goes through runOnUiThread: IndexNoResultsDialogRunnable when there is no result block,
 * DismissSearchProgressRunnable before the new screen, and IndexSearchErrorDialogRunnable on an
 * IOException. A MalformedURLException is only printed and shows no dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;

/**
 * Fetches search results off the UI thread and opens the first result's link.
 */
final class IndexLawSearchThread extends Thread {

	/**
	 * The progress dialog; this thread cancels it directly when the page has no result block.
	 */
	private final DialogInterface dialog;
	/**
	 * Added to the search URL exactly as it is; this class does no encoding.
	 */
	private final String query;
	/**
	 * Package-visible so the posted runnables can reach the activity, owner.owner, through this
	 * thread.
	 */
	SearchLawClickListener owner;

	IndexLawSearchThread(SearchLawClickListener owner, String query, DialogInterface dialog) {
		this.owner = owner;
		this.query = query;
		this.dialog = dialog;
	}

	public final void run() {
		try {
			URL url = new URL("https://br.bing.com/search?q=" + query);
			URLConnection urlConnection = url.openConnection();
			// A desktop browser User-Agent is sent so the page comes back as the desktop HTML that
			// the parsing below expects.
			urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:18.0) Gecko/20100101 Firefox/18.0");
			// Only SocketException triggers a retry on a fresh connection, once. Other IOExceptions,
			// and a second SocketException, go to the error dialog.
			BufferedReader rd = null;
			// rd is null only until a stream opens, so the body runs once. A second failure inside
			// the catch leaves the loop by exception.
			while (rd == null)
				try {
					rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				} catch (SocketException localSocketException) {
					System.err.println("Internet maldita tenta de novo: " + localSocketException.toString());
					urlConnection = url.openConnection();
					urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:18.0) Gecko/20100101 Firefox/18.0");
					rd = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
				}
			// Lines are joined with no separator, so markup split across lines can still be
			// matched as one string.
			String text = "";
			// Holds the last line read; a null ends the loop.
			String resultadoDaPesquisa = "";
			try {
				do
					if ((resultadoDaPesquisa = rd.readLine()) == null)
						break;
					else
						text = text + resultadoDaPesquisa;
				while (true);
			} finally {
				// The reader is closed even when a read fails, and the IOException then reaches
				// the outer catch.
				rd.close();
			}
			// The first result block is marked by b_algo. Its link is the text between href=" and
			// the quote that closes it, and the 6 skips the six characters of href=".
			int iNicioUrls = text.indexOf("class=\"b_algo\"");
			// -1 means the page has no result block.
			if (iNicioUrls == -1) {
				dialog.cancel();
				owner.owner.runOnUiThread(new IndexNoResultsDialogRunnable(this));
			} else {
				owner.owner.runOnUiThread(new DismissSearchProgressRunnable(this));
				// Cutting the text at the block makes the next indexOf find the first href inside
				// that result, not an earlier link on the page.
				text = text.substring(iNicioUrls);
				iNicioUrls = text.indexOf("href=\"");
				int fimHref = text.indexOf("\"", iNicioUrls + 6);
				// Example: in class="b_algo"><a href="x">, iNicioUrls points at the h of href, +6
				// points at x, and fimHref points at the quote after it, so urlDaLei is x.
				String urlDaLei = text.substring(iNicioUrls + 6, fimHref);
				Intent intent = new Intent();
				intent.setClass(owner.owner, WebviewConfirmarNovaLeiActivity.class);

				Bundle bundle = new Bundle();
				bundle.putString("urlLei", urlDaLei);
				intent.putExtras(bundle);
				// The confirmation screen opens with the found URL, and the index finishes, just
				// as on the direct URL path.
				owner.owner.startActivityForResult(intent, 0);

				owner.owner.finish();
			}
		} catch (MalformedURLException e) {
			// A bad URL is only printed: no dialog appears and the progress dialog is not touched.
			System.out.println(e.toString());
		} catch (IOException e) {
			System.out.println(e.toString());
			owner.owner.runOnUiThread(new IndexSearchErrorDialogRunnable(this));
		}
	}

}
