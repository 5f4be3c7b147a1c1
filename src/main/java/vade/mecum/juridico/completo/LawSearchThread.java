/*
 * Background thread that looks a law up on the web. It fetches a Bing results page for the
 * prepared query, takes the link of the first result and opens it in
 * WebviewConfirmarNovaLeiActivity, finishing the current activity. With no result it cancels the
 * search dialog and posts NoResultsDialogRunnable; an I/O failure posts SearchErrorDialogRunnable.
 * Dialog work goes to the UI thread through listener.activity.runOnUiThread.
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

final class LawSearchThread extends Thread
{
	/**
	 * Already joined with + signs by SearchClickListener and appended to the URL as it stands.
	 */
	private final String query;
	/**
	 * Package-visible so the posted runnables can reach listener.activity.
	 */
	SearchClickListener listener;
	private final DialogInterface dialog;
	
	LawSearchThread(SearchClickListener listener, String query, DialogInterface dialog)
	{
		this.listener = listener;
		this.query = query;
		this.dialog = dialog;
	}
	
	@Override
	public final void run()
	{
		try {
			URL url = new URL("https://br.bing.com/search?q=" + query);
	    	URLConnection urlc = url.openConnection();
	    	urlc.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:18.0) Gecko/20100101 Firefox/18.0");
	    	BufferedReader reader = null;
	    	// A failed open is tried once more on a new connection; a second failure goes to the
	    	// error dialog below.
	    	while(reader == null)
	        {
	        	try {
	        		reader = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
	    		} catch (SocketException e) {
	    			System.err.println("Internet maldita tenta de novo SocketException: " + e.toString());
	    			// The retry needs a new connection.
	    			urlc = url.openConnection();
	    			urlc.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:18.0) Gecko/20100101 Firefox/18.0");
	    			reader = new BufferedReader(new InputStreamReader(urlc.getInputStream()));
	    		}
	        }
			// Lines are joined without newlines, so the searches below run over one continuous
			// string.
			final StringBuilder stringBuilder = new StringBuilder();
			
			String line = null;
			try {
				while((line = reader.readLine()) != null) stringBuilder.append(line);
			} finally {
				reader.close();
			}
			
			String webpage = stringBuilder.toString();
			// The first b_algo block is taken as the top result; the first href after it is read
			// as the law's link.
			int index = webpage.indexOf("class=\"b_algo\"");
			if(index != -1)
			{
				listener.activity.runOnUiThread(new DismissSearchDialogRunnable(this));
				
				webpage = webpage.substring(index);
				index = webpage.indexOf("href=\"");
				// The link sits between href=" (6 characters, hence the offset) and the quote that
				// closes it.
				webpage = webpage.substring(6 + index, webpage.indexOf("\"", 6 + index));
				
				final Intent urlIntent = new Intent();
				urlIntent.setClass(listener.activity, WebviewConfirmarNovaLeiActivity.class);
				final Bundle b = new Bundle();
				// The link goes to the new activity as the "urlLei" extra, the same key
				// SearchClickListener uses for a typed URL.
				b.putString("urlLei", webpage);
				urlIntent.putExtras(b);
				
				listener.activity.startActivityForResult(urlIntent, 0);            
				listener.activity.finish();
			}
			else
			{
				// The search dialog is cancelled here on this thread before the no-results alert
				// is posted.
				dialog.cancel();
				listener.activity.runOnUiThread(new NoResultsDialogRunnable(this));
			}
		} catch (final MalformedURLException e) {
			// A malformed URL is only printed, and no dialog is posted for it.
			System.out.println(e.toString());
		} catch (IOException e) {
			System.out.println(e.toString());
			listener.activity.runOnUiThread(new SearchErrorDialogRunnable(this));
		}
	}
}
