package vade.mecum.juridico.completo;

// Objeto que cria a tarefa de baixar o PDF das súmulas do STJ
final class DownloadSumulasStjTask extends android.os.AsyncTask<Object, Object, String>
{
  vade.mecum.juridico.completo.mainindex mainindex;

  // Loads the law at indiceLeiAtual. WebView calls belong to the UI thread, not to this worker.
  private final Runnable loadNextLaw = new Runnable() { public void run() { mainindex.webView.loadUrl(mainindex.catalogo.lawUrls.get(mainindex.indiceLeiAtual)); }};

  DownloadSumulasStjTask(vade.mecum.juridico.completo.mainindex mainindexToBe)
  {
    mainindex = mainindexToBe;
  }

  // Método a ser executado em background
  @Override
  protected final String doInBackground(Object[] args)
  {
    // Runs on a worker thread. Text extraction and saving are posted to the UI thread later.
    return downloadSumulasPdf();
  }

  // Método executado ao iniciar a tarefa, na thread de UI
  @Override
  protected final void onPreExecute()
  {
    super.onPreExecute();
  }

  // Efetua o download e salva o arquivo
  private String downloadSumulasPdf()
  {
    String caminhoArquivo = "http://www.stj.jus.br/docs_internet/VerbetesSTJ_asc.pdf";

    try
    {
      java.net.URL url = new java.net.URL(caminhoArquivo);

      // Cria input/output streams
      java.net.URLConnection connection = url.openConnection();

      boolean baixarArquivo = true;

      try
      {
        // If connect throws, the download branch is skipped and the update moves on to the next
        // catalog url.
        connection.connect();
      }
      catch (Exception erro)
      {
        // Falha na conexão: passa para a próxima lei
        baixarArquivo = false;

        // The index is advanced before loading, so the webview receives the url after the one that
        // failed.
        mainindex.indiceLeiAtual++;

        mainindex.runOnUiThread(loadNextLaw);
      }

      if (baixarArquivo)
      {
        // Efetua download do PDF
        String nomeArquivo = vade.mecum.juridico.completo.FileUtilsVadeMecum.getStoragePath(mainindex) +
          "arquivoPdfSumulasSTJ.pdf";

        // Buffered reads from the connection. The target file is deleted first so the new PDF
        // fully replaces it.
        java.io.InputStream inputStream = new java.io.BufferedInputStream(connection.getInputStream());

        // Garante que o arquivo não existe (será substituído)
        (new java.io.File(nomeArquivo)).delete();

        // Output stream
        java.io.OutputStream outputStream = new java.io.FileOutputStream(nomeArquivo);

        // A 1 KB buffer. Only count bytes from each read are written, so a short last chunk adds
        // no trailing bytes.
        byte[] data = new byte[1024];

        int count;
        try
        {
          while ((count = inputStream.read(data)) != -1)
          {
            outputStream.write(data, 0, count);
          }

          outputStream.flush();
        }
        finally
        {
          outputStream.close();
          inputStream.close();
        }

        // Processa o arquivo PDF
        mainindex.runOnUiThread(new vade.mecum.juridico.completo.
          ProcessarSumulaRunnable(this, nomeArquivo));
      }
    }
    catch (Exception error)
    {
      // Falha no download: passa para a próxima lei

      mainindex.indiceLeiAtual++;

      mainindex.runOnUiThread(loadNextLaw);
    }

    // Always null. Progress is carried through mainindex fields, not through onPostExecute.
    return null;
  }
}
