/*
 * Posted by UpdateWebViewClient two seconds after a page finishes loading, it reads the loaded
 * page or stops.
 */
package vade.mecum.juridico.completo;

final class PageSourceRunnable implements Runnable {
    private UpdateWebViewClient webClient;
    PageSourceRunnable(UpdateWebViewClient webClient){ this.webClient = webClient; }

    @Override
    public final void run(){
        // While no error has stopped the update, the page's whole html inner markup is wrapped in
        // head tags and passed to the HTMLOUT JavaScript interface.
        if(!this.webClient.activity.stoppedByError){
            String executedJSS = "window.HTMLOUT.salvarHtmlSitePlanalto('<head>'+" +
                                    "document.getElementsByTagName('html')[0].innerHTML+'</head>');";
            this.webClient.activity.webView.loadUrl("javascript:"+executedJSS);
        }else{
            // After an error, it only closes the progress dialog, and any exception while closing
            // is ignored.
            try{
                if (this.webClient.activity.progressDialog.isShowing())
                    this.webClient.activity.progressDialog.dismiss();
            }catch(Exception ignored){}
        }
    }

}
