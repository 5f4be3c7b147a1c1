package vade.mecum.juridico.completo;

// Objeto que executa o Runnable para processar a Súmula do STJ
final class ProcessarSumulaRunnable implements Runnable
{
  private DownloadSumulasStjTask task;
  private final String caminhoArquivo;

  ProcessarSumulaRunnable(vade.mecum.juridico.completo.DownloadSumulasStjTask taskToBe, String caminhoArquivoToBe)
  {
    task = taskToBe;
    caminhoArquivo = caminhoArquivoToBe;
  }

  @Override
  public final void run()
  {
    // É um arquivo PDF
    new vade.mecum.juridico.completo.PdfTextUtils();

    // Runs on the UI thread with the path of the PDF just saved.
    String trefe = vade.mecum.juridico.completo.PdfTextUtils.extractPdfText(caminhoArquivo);

    // Remove as linhas de numeração de página
    trefe = trefe.replaceAll("\nPágina [^\n]*\n", "\n");

    // Separa o texto em parágrafos, um por súmula
    trefe = trefe.replace("\nSúmula ", "\n\nSúmula ");
    // Order matters here. Súmula headings first gain a blank line, blank lines then become
    // paragraph breaks, and single newlines then become spaces. For example, "a\nSúmula 1" becomes
    // "a</p><p>Súmula 1".
    trefe = trefe.replace("\n\n", "</p><p>");
    trefe = trefe.replace("\n", " ");

    // Adds spacing before each súmula paragraph.
    trefe = trefe.replace("<p>Súmula ", "<br><br><p>Súmula ");

    // The text is wrapped in one outer paragraph and tagged using the current indiceLeiAtual.
    trefe = vade.mecum.juridico.completo.HtmlTextUtils.markParagraphs("<p>" + trefe + "</p><br><br>",
      task.mainindex.indiceLeiAtual, task.mainindex);

    // Salva a lei no índice específico
    vade.mecum.juridico.completo.FileUtilsVadeMecum.saveUpdatedLawFromIndex(task.mainindex, trefe,
      task.mainindex.indiceLeiAtual);

    // Passa para a lei seguinte
    task.mainindex.indiceLeiAtual++;

    // The index advances after saving, so the webview loads the next catalog url.
    task.mainindex.webView.loadUrl(task.mainindex.catalogo.lawUrls.get(task.mainindex.indiceLeiAtual));
  }
}
