package vade.mecum.juridico.completo;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.io.File;
import java.util.List;

/**
 * Before execute, activity.preferences and activity.preferencesEditor must already be set;
 * downloadLaw reads both before assigning either.
 */
final class DownloadLawTask extends AsyncTask{
	
	ListaDeCompartilhamentosDaLei activity;
	
	DownloadLawTask(ListaDeCompartilhamentosDaLei activity2){
		activity = activity2;
	}
	
	@Override
	protected final Object doInBackground(final Object... args){
		// Always returns null; the outcome reaches onPostExecute only through
		// activity.downloadFailed.
		return downloadLaw();
	}//fim do metodo doInBackground()
	
	protected final void onPostExecute(final Object result) {
		// A failing dismiss is swallowed so the counter update below still runs.
		try{
			activity.downloadDialog.dismiss();
		}catch(final Exception e){
			e.toString();
		}
		//Verifica se nao houve erro no download e executa suas respectivas instrucoes
		if(!activity.downloadFailed){
			//Incrementa o contador de capitulos e templates adicionados
			activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			activity.preferencesEditor = activity.preferences.edit();
			// Counter stored under this key; e.g. a stored 4 becomes 5, and a missing key starts
			// at 0 and becomes 1.
			final int quantidadeDeCapitulosETemplatesAdicionados = (activity.preferences.getInt("nfdkjvhvhv434fdsf", 0)) + 1;
			activity.preferencesEditor.putInt("nfdkjvhvhv434fdsf", quantidadeDeCapitulosETemplatesAdicionados);
			activity.preferencesEditor.commit();
			// lawSaved is set only once the law's file is written.
			if(activity.lawSaved) Toast.makeText(activity, "A lei foi salva com sucesso.", Toast.LENGTH_LONG).show();
		}//fim do if que verifica se nao houve erro no download
	}//fim do metodo onPostExecute()

    protected final void onPreExecute(){
    	try{
	    	// The dialog is created once and reused across runs of the task.
	    	if(activity.downloadDialog == null){
				activity.downloadDialog = new ProgressDialog(activity);
			}
			activity.downloadDialog.setMessage("Por favor, aguarde o download da lei...");
			// Not cancelable, so the user cannot close it while the download runs.
			activity.downloadDialog.setCancelable(false);
			activity.downloadDialog.show();
		}catch(final Exception e){
			e.toString();
		}
    }//fim do metodo onPreExecute()
	
	/**
	 * Runs on the background thread: query the parts, join them in order, save the file, then
	 * update preferences.
	 */
	private final Void downloadLaw(){
		//Forma a query para pegar as partes da lei desejada
		final ParseQuery queryAtual = ParseQuery.getQuery("LEI_32000");
		//define a busca da query para pegar somente as partes da mesma lei
		queryAtual.whereEqualTo("nome_lei", activity.preferences.getString("nomeLeiCompartilhamento", ""));
		//define a busca da query para pegar somente as partes do mesmo compartilhamento
		queryAtual.whereEqualTo("identificador_partes_da_mesma_lei", activity.lawIds[activity.selectedIndex]);
		//ordena corretamente todas as partes pegas da lei
		queryAtual.orderByAscending("numero_parte");
		//Favorece o GC
		activity.items = null;
		System.gc();
		//Reseta a var de controle do download
		activity.downloadFailed = false;
		List<ParseObject> drawingPartsListParseObject = null;
		try {
			// find() blocks until the server answers, which is why it runs here and not on the UI
			// thread.
			drawingPartsListParseObject = queryAtual.find();
		} catch (Exception ex) {
			try{
				// The dialog belongs to the UI thread, so dismissing it is posted there.
				activity.runOnUiThread(new DismissProgressRunnable(this));
			}catch(final Exception e){
				e.toString();
			}
			try{
				//Sinaliza que houve erro no download
				activity.downloadFailed = true;
				System.out.println("Houve um erro ao buscar as partes desta lei no servidor do Parse: "+ex.toString());
				//Avisa o usuario do erro
				activity.showConnectionError();
			}catch(final Exception e){
				System.out.println("Houve um erro ao buscar os compartilhamentos desta lei no servidor do Parse: "+e.toString());
			}
		}//fim do metodo que obtem as partes da lei
		//Grava a lei caso nao tenha havido erro no download
		try{
			// Only reached with a list when find() succeeded; on failure the list is still null
			// and this branch is skipped.
			if(!activity.downloadFailed){
				//Cria uma string vazia facilmente mutavel
				final var textoTotalDaLei = new StringBuilder("");
		    	String textoBlocoAtual = "";
				for(final ParseObject blocoDaLei:drawingPartsListParseObject){
					//Le e concatena o texto de cada pedaco da lei
					textoBlocoAtual = blocoDaLei.getString("texto_parte");
					//Concatena o texto do pedaco para os demais, a fim de formar a lei inteira
					textoTotalDaLei.append(textoBlocoAtual);
				}//fim do for que concatena o conteudo de todos os Blocos	
				//Favorece o GC
    			textoBlocoAtual = null;
    			System.gc();
				//Obtem o numero do proximo capitulo que sera usado para gravar o capitulo
				final String proximoNumeroCapitulo = FileUtilsVadeMecum.nextChapterNumber(activity);
				// lawNames, lawDescriptions and lawIds are read with the same selectedIndex, so the three
				// arrays must stay parallel.
				activity.preferencesEditor.putString("nomeLeiCapUsuario"+proximoNumeroCapitulo, activity.lawNames[activity.selectedIndex]);
				activity.preferencesEditor.putString("numeroLeiCapUsuario"+proximoNumeroCapitulo, activity.lawDescriptions[activity.selectedIndex]);
				activity.preferencesEditor.commit();
				//Grava a lei em disco como txt
				if(FileUtilsVadeMecum.isExternalStorageWritable()){
					//Obtem o diretorio onde a lei sera gravada
			    	final String diretorioLeis = Environment.getExternalStorageDirectory().toString()+System.getProperty("file.separator")+activity.getResources().getString(R.string.caminho_diretorio_leis_validas_baixadas_do_micro_sd);
			    	//Cria as folders caso elas ainda nao existam
					final File leiPastaDiretorio = new File(diretorioLeis);
					leiPastaDiretorio.mkdirs();//faz totalmente o caminho da folder	
					//Obtem o caminho exato de onde a lei sera' gravada
					final String caminhoArquivoGravacao = diretorioLeis+System.getProperty("file.separator")+"a"+HtmlTextUtils.padToThreeChars(proximoNumeroCapitulo,3)+".txt";
					try {
						//Recupera os bytes da string (do html da lei)
						byte[] bArr;
						// getBytes with a charset name throws a checked exception, which is caught
						// below along with write errors.
						bArr = textoTotalDaLei.toString().getBytes("UTF-8");
						//Força o gc a tentar liberar espaço possivelmente usando por textoTotalDaLei
						System.gc();
						//Grava o conteudo no novo arquivo no caminho indicado
						FileUtilsVadeMecum.writeBytesToFile(caminhoArquivoGravacao, bArr);
						//Marca a nova lei como vinda de um compartilhamento e atualiza a quantidade de leis do usuario
						activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
						activity.preferencesEditor = activity.preferences.edit();
						// This marker value records that the law came from a share.
						activity.preferencesEditor.putString("urlLeiUsuario"+proximoNumeroCapitulo, "ERA UMA LEI COMPARTILHADA");
						final int quantidadeDeLeisUsuario = (activity.preferences.getInt("quantidadeDeLeisUsuario", 0)) + 1;
						activity.preferencesEditor.putInt("quantidadeDeLeisUsuario", quantidadeDeLeisUsuario);
						activity.preferencesEditor.commit();
						// The activity is finished only after the file and preferences are saved;
						// on a write error it stays open.
						activity.finish();
						activity.lawSaved = true;
					}catch(final Exception e){
						System.out.println("deu erro durante a gravacao da lei compartilhada: "+e.toString());
					}
				}else{
					// Fallback when external storage is not writable: the same file name goes
					// through saveFileToStorage.
					final String nomeTemplate = "a"+HtmlTextUtils.padToThreeChars(proximoNumeroCapitulo,3)+".txt";
					//Grava o arquivo no diretorio respectivo
					try{
						//Recupera os bytes da string (do html da lei)
						byte[] bArr;
						bArr = textoTotalDaLei.toString().getBytes("UTF-8");
						//Força o gc a tentar liberar espaço possivelmente usando por textoTotalDaLei
						System.gc();
						activity.saveFileToStorage(nomeTemplate, bArr);
						//Marca a nova lei como vinda de um compartilhamento e atualiza a quantidade de leis do usuario
						activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
						activity.preferencesEditor = activity.preferences.edit();
						activity.preferencesEditor.putString("urlLeiUsuario"+proximoNumeroCapitulo, "ERA UMA LEI COMPARTILHADA");
						final int quantidadeDeLeisUsuario = (activity.preferences.getInt("quantidadeDeLeisUsuario", 0)) + 1;
						activity.preferencesEditor.putInt("quantidadeDeLeisUsuario", quantidadeDeLeisUsuario);
						activity.preferencesEditor.commit();
						activity.finish();
						activity.lawSaved = true;
					}catch(final Exception e){
						System.out.println("Erro ao gravar lei adicionada: "+e.toString());
					}
				}//fim do if que verifica se o estado da memoria externa e' gravavel ou nao
			}//fim do if que verifica se nao houve erro no download
		}catch(final Exception e){
			System.out.println("Houve um erro ao buscar os compartilhamentos desta lei no servidor do Parse: "+e.toString());
		}
		// Set on every path, including a failed fetch or a failed write.
		activity.preferencesEditor.putBoolean("acabouDeBaixarUmaLeiCompartilhada", true);
		activity.preferencesEditor.commit();
		return null;
	}//fim do metodo downloadLaw()
	
}
