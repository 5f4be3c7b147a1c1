/*
 * The whole job runs in doInBackground, and every UI step is posted with runOnUiThread. Shared
 * state lives on the activity: fallbackMode picks between error dialogs and moving on; updateIndex
 * and the static currentChapter advance together when a fallback attempt fails; and the chapter
 * value at download end is passed to ProcessLawTextRunnable.
 */
package vade.mecum.juridico.completo;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Downloads the STJ súmulas PDF into the law directory and hands it to ProcessLawTextRunnable on
 * the UI thread. In fallbackMode it shows no dialogs, and a failure moves on to the next URL in
 * lawLists.lawUrls.
 */
final class SumulasDownloadTask extends AsyncTask<Object, Integer, Object>
{
    /**
     * Package-visible so the posted runnables can reach the activity and its dialogs.
     */
    maincontent activity;

    // Loads the law at updateIndex. WebView calls belong to the UI thread, not to this worker.
    private final Runnable loadNextLaw = new Runnable() { public void run() { activity.webView.loadUrl(activity.lawLists.lawUrls.get(activity.updateIndex)); }};
    
    SumulasDownloadTask(maincontent activity)
    {
    	this.activity = activity;
    }
    
    @Override
    protected final Object doInBackground(Object... arg0)
    {
		// The task's result is always null; results go out through posted runnables.
		return downloadPdf();
    }
    
    @Override                                                                                                                               
    protected final void onPreExecute()                                                                                                                    
    {                                                                                                                               
    	super.onPreExecute();                                                                                                                                    
    }
    
    private String downloadPdf()
    {
    	try
    	{
    		// The progress dialog is posted before connecting so it is up for the whole download.
    		if(!activity.fallbackMode) activity.runOnUiThread(new ShowDownloadProgressRunnable(this));
    		
            final URL url = new URL("http://www.stj.jus.br/docs_internet/VerbetesSTJ_asc.pdf");
            final URLConnection connection = url.openConnection();
            // Cleared on a connect failure so the download block is skipped once the failure path
            // has been posted.
            boolean connected = true;
            try	{
            	connection.connect();            	
            } catch (Exception e) {
            	if(!activity.fallbackMode) 
            	{
            		activity.runOnUiThread(new DownloadErrorDialogRunnable(this, e));
            		connected = false;
            	}
        		else 
        		{
        			// Advances updateIndex and loads that URL. lawLists.lawUrls must have an entry
        			// at the new index.
        			maincontent.currentChapter = ++activity.updateIndex;
        			activity.runOnUiThread(loadNextLaw);
        			connected = false;
        		}
            }
            
            if(connected)
            {
	            // download the file
	            final String lawPath = FileUtilsVadeMecum.getLawDirectory(activity) + "arquivoPdfSumulasSTJ.pdf";
	            final InputStream input = new BufferedInputStream(connection.getInputStream());
	            File lawFile = new File(lawPath);
	            // Any earlier copy is deleted before the stream opens, so the new download
	            // replaces it.
	            lawFile.delete();
	            final OutputStream output = new FileOutputStream(lawPath);
	            
	            // Copies in 1 KB chunks, writing only the count read; a final short read of 300
	            // bytes writes 300.
	            byte data[] = new byte[1024];
	            int count;
	            try
	            {
	                while ((count = input.read(data)) != -1) 
	                {
	                    output.write(data, 0, count);
	                }
	                
	                output.flush();
	            }
	            finally
	            {
	                // Both streams are closed even when a read or write throws; that exception
	                // then reaches the outer catch.
	                output.close();
	                input.close();
	            }
	            
	            // currentChapter is read here and passed by value, so the posted runnable gets the
	            // chapter as it stands when the download ends.
	            final int chapter = maincontent.currentChapter;
	            activity.runOnUiThread(new ProcessLawTextRunnable(this, lawPath, chapter));
            }
    	}
    	catch(Exception e)
        {
    		// Any failure while opening, reading or writing lands here: outside fallbackMode an
    		// error dialog is posted, otherwise the pass moves to the next URL as on a connect
    		// failure.
    		if(!activity.fallbackMode) activity.runOnUiThread(new UpdateErrorRunnable(this, e));	    	
	    	else 
			{
	    		maincontent.currentChapter = ++activity.updateIndex;
	        	activity.runOnUiThread(loadNextLaw);
			}
        }
    	
    	return null;
    }                    
}
