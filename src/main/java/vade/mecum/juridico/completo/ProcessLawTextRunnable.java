/*
 * Turns a downloaded block of súmulas into paragraph HTML and saves it as the updated law at
 * counter. A single-law update then tells the user and offers a restart; during an update of all
 * laws it instead loads the next law's URL, whose page load continues the run.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;

final class ProcessLawTextRunnable implements Runnable {
  SumulasDownloadTask parent;
  ProcessLawTextRunnable(SumulasDownloadTask parent, final String htmlBlock, final int counter) {
    this.parent = parent;
    this.htmlBlock = htmlBlock;
    this.counter = counter;
  }
  private final String htmlBlock;
  private final int counter;
  public final void run() {
    PdfTextUtils pdfTextUtils = new PdfTextUtils();
    
    // Extracted text loses the page footer lines that start with "Página", gets a blank line
    // before each "Súmula", has blank lines turned into paragraph breaks and lone newlines into
    // spaces; for example "a\nb\n\nc" becomes "<p>a b</p><p>c</p><br><br>".
    String novonovoHTML = "<p>"+pdfTextUtils.extractPdfText(htmlBlock).replaceAll("\nP\u00e1gina [^\n]*\n", "\n")
        .replace("\nS\u00famula ","\n\nS\u00famula ").replace("\n\n","</p><p>")
        .replace("\n"," ").replace("<p>S\u00famula ","<br><br><p>S\u00famula ")+"</p><br><br>";
    String novoHTML = HtmlTextUtils.markParagraphs(novonovoHTML, parent.activity.updateIndex, parent.activity);
    
    // The text is saved before either branch, so both the restart and the next batch step start
    // from the stored result.
    FileUtilsVadeMecum.saveUpdatedLaw(parent.activity, novoHTML, counter);
    
    // For a single law, the user must press Continuar, which restarts the activity through
    // RestartActivityListener.
    if(parent.activity.updatingAll == false) {
      AlertDialog.Builder builder = new AlertDialog.Builder(parent.activity);
      builder.setMessage("Foram encontradas alterações. A lei foi atualizada com sucesso. Algumas das suas anotações e"
        + " marcações podem aparecer em lugares diferentes dos originais. Por favor verifique e, se necessário, "
        + "mova-as para os lugares corretos. Para mover as suas anotações e marcações em bloco, acesse o menu de "
        + "opções e clique em \"Mover todas as marcações e anotações mais para cima ou mais para baixo no texto da "
        + "lei\".").setPositiveButton("Continuar", new RestartActivityListener(this))
        .setCancelable(false);
      AlertDialog alert = builder.create();
      alert.show();
    }
    else {
      // The run's law (updateIndex, and currentChapter that HTMLOUT reads) is bumped before loading,
      // so the next onPageFinished handles the next law.
      maincontent.currentChapter = ++parent.activity.updateIndex;
      parent.activity.webView.loadUrl(parent.activity.lawLists.lawUrls.get(parent.activity.updateIndex));
    }
  }
}
