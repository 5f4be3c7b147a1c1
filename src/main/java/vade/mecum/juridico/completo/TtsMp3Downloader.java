package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.Gravity;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Background task that downloads one text-to-speech MP3 per run and then, in onPostExecute, chains
 * the next download and drives playback. Chunk progress lives in the activity (chunkIndex,
 * mp3Counter) and in the "PreferenciasEbook" preferences, not in this object.
 */
final class TtsMp3Downloader extends AsyncTask {
	maincontent activity;
	
	TtsMp3Downloader(maincontent activity) {
		this.activity = activity;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		
	}

	/**
	 * Downloads the URL in paramVarArgs[0] into textToSpeech<N>.mp3 in the law directory, with N
	 * the value of mp3Counter after it is incremented. Always returns null. A failure stops the
	 * reading and says so; one after connecting also takes back the number of the unfinished file.
	 */
	private String downloadMp3(String... paramVarArgs) {

		boolean deuCerto = true;
		final int ultimoMp3Salvo = activity.mp3Counter;
		try {
			
			URL url = new URL(paramVarArgs[0]);
			URLConnection conexao = url.openConnection();
			// The connect failure is committed before onPostExecute runs. That method reads
			// deveContinuarTextToSpeech and so chains no further download.
			try {
				conexao.connect();
			} catch (Exception e) {
				
				// Obtendo a instância do editor de preferências
				// A local editor: onPostExecute on the UI thread may be writing through the
				// activity's one while this runs.
				activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				final SharedPreferences.Editor preferencesEditor = activity.preferences.edit();

				// Tendo em vista que o download não deu certo, então seta para a preferência
				// um valor falso, para que os downloads não sejam mais tentados
				preferencesEditor.putBoolean("deveContinuarFazendoDownloadDosMp3", false);
				
				// Como o download não deu certo, o último número de MP3 é o mp3Counter daqui mesmo
				final int numeroUltimoMp3 = activity.mp3Counter;
				preferencesEditor.putInt("numeroUltimoMp3DestaLeitura", numeroUltimoMp3);
				
				// Como o download não deu certo, deve parar todo o processo de leitura em voz alta
				preferencesEditor.putBoolean("deveContinuarTextToSpeech", false);
				
				// Persiste as alterações no SharedPreferences
				preferencesEditor.commit();
				
				// Marcando que o download falhou
				deuCerto = false;
				
				// Apresentando o erro na thread de UI
				activity.runOnUiThread(new DownloadErrorDialogRunner(this));
				
			}
			
			if(deuCerto) {
				// Entendendo o tamanho do arquivo
				int totalLength = conexao.getContentLength();
				
				// Obtendo o arquivo da internet
				InputStream input = new BufferedInputStream(conexao.getInputStream());
				
				// Preparando o arquivo temporário
				activity.mp3Counter++;
				// The counter is incremented before the name is built, so the file number equals
				// the value onPostExecute stores as the last saved MP3. A new player opens
				// textToSpeech1.mp3, so numbering is expected to start at 1.
				File semiArquivo = new File(FileUtilsVadeMecum.getLawDirectory(activity) + "textToSpeech" + activity.mp3Counter + ".mp3");
				// Removes a file left with the same number by an earlier reading before writing
				// this one.
				semiArquivo.delete();
				
				// Abrindo o arquivo temporário
				
				final OutputStream output = new FileOutputStream(FileUtilsVadeMecum.getLawDirectory(activity) + "textToSpeech" + activity.mp3Counter + ".mp3");
				
				// Lendo o conteúdo do arquivo e salvando-o no arquivo temporário e, assim, indicando o progresso via publishProgress
				byte data[] = new byte[1024];
				
				long total = 0;
				
				int count;
				
				// The streams are closed even when a read or a write fails.
				try {
					while ((count = input.read(data)) != -1) {
						total += count;
						// Percentage of bytes received. For a 20480-byte file with 10240 bytes read,
						// 50 is published. total is a long, so total * 100 cannot overflow for large
						// files.
						publishProgress((int) (total * 100 / totalLength));
						output.write(data, 0, count);
					}
					
					// Encerrando os streams
					output.flush();
				} finally {
					output.close();
					input.close();
				}
				
				
			}
			
			
		} catch (Exception e) {
			
			e.printStackTrace();
			// An error status or a connection lost mid-file stops the reading as a connect failure
			// does, and the unfinished file is not counted as saved.
			activity.mp3Counter = ultimoMp3Salvo;
			activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE).edit().putBoolean("deveContinuarFazendoDownloadDosMp3", false)
					.putInt("numeroUltimoMp3DestaLeitura", ultimoMp3Salvo).putBoolean("deveContinuarTextToSpeech", false).commit();
			activity.runOnUiThread(new DownloadErrorDialogRunner(this));
		}
		
		return null;
		
	
	}
	
	@Override
	protected final Object doInBackground(Object... params) {
		// execute receives a String[] as the whole varargs array, so its runtime type is String[]
		// and this cast holds.
		return downloadMp3((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute((String) result);

		// Salvando o número do último MP3 salvo neste processo, para saber quando o processo terminou
		activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		activity.editor = activity.preferences.edit();
		// Playback compares against this number to decide whether the next file is already on
		// disk.
		activity.editor.putInt("numeroUltimoMp3TextToSpeechQueSalveiNoArquivo", activity.mp3Counter);
		activity.editor.commit();

		// Fazendo o controle do índice do trecho que deve ser baixado agora a seguir, para que o download seja apenas um loop num vetor de strings
		if(activity.chunkIndex < (activity.textChunks.length - 1))
			activity.chunkIndex++;
		else {
				// Estando aqui, significa que todos os trechos já foram baixados
				// Deve salvar um false que indique que todos os registros já foram baixados!
				activity.editor.putBoolean("deveContinuarFazendoDownloadDosMp3", false);
				
				// Qual é o número do último arquivo MP3 desta leitura?
				int numeroUltimoMp3 = activity.mp3Counter;
				activity.editor.putInt("numeroUltimoMp3DestaLeitura", numeroUltimoMp3);
				
				// Persistindo - gravando no arquivo XML do SharedPreferences
				activity.editor.commit();
				
				// Exibindo ao usuário que todos os trechos já foram baixados
				try {
					activity.runOnUiThread(new AllChunksDownloadedRunner(this));
				} catch (Exception e) {
					e.printStackTrace();
				}
			
		}
		
		// Verificando se a leitura em voz alta deve continuar
		boolean deveContinuarTextToSpeech = activity.preferences.getBoolean("deveContinuarTextToSpeech", false);
		// Runs only while the reading is active. It picks the next group of chunks, queues its
		// download, and then either resumes a player waiting for this file or starts a new one.
		// The blank-skipping loop never moves past the last index, so chunkIndex stays in range
		// even when every remaining chunk is blank.
		if(deveContinuarTextToSpeech) {
			
			// Pulando os trechos vazios
			while((activity.chunkIndex < activity.textChunks.length-1) && 
					(StringUtils.strip(activity.textChunks[activity.chunkIndex]).equalsIgnoreCase(""))) 
				if(activity.chunkIndex < (activity.textChunks.length - 1))
					activity.chunkIndex++;
			
			
			try {

				
				// Concatenando os próximos trechos enquanto o texto codificado couber em 100 caracteres
				
				// Copiando o primeiro
				String primeiroTrechoBase;
				String primeiroTrecho;
				// The text is lowercased and stripped before URL-encoding. The 100 limit applies
				// to the encoded text, so escapes count: "ação" encodes to "a%C3%A7%C3%A3o", which
				// is 14 characters for 4 letters. A first chunk longer than 100 is sent whole.
				primeiroTrechoBase = activity.textChunks[activity.chunkIndex].toLowerCase(new Locale("pt", "BR"));
				primeiroTrechoBase = StringUtils.strip(primeiroTrechoBase);
				
				try {
					primeiroTrecho = URLEncoder.encode(primeiroTrechoBase, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					primeiroTrecho = primeiroTrechoBase;
					e.printStackTrace();
				}
				
				boolean deveObterOutroChunk;
				
				if(primeiroTrecho.length() <= 100)
					deveObterOutroChunk = true;
				else
					deveObterOutroChunk = false;
				
				// Agora, trabalhar com concatenamentos...
				while(deveObterOutroChunk) {

					// At the last index nothing more can be joined, and chunkIndex cannot advance,
					// so the loop must stop here.
					if(activity.chunkIndex == activity.textChunks.length-1)
					{
						// Como chegou no último trecho, não pode mais concatenar nada, senão
						// o algoritmo irá loopar indefinidamente
						deveObterOutroChunk = false;
					} else {
						// Avançando para o próximo trecho
						activity.chunkIndex++;
						
						// Pulando os trechos compostos apenas por espaços em branco
						while((activity.chunkIndex < activity.textChunks.length-1) &&
								((activity.textChunks[activity.chunkIndex].trim()).equalsIgnoreCase("")) )
						{
							activity.chunkIndex++;
						}
						
						// Se depois de todos os pulos ele vier vazio, para de concatenar
						if((activity.textChunks[activity.chunkIndex].trim()).equalsIgnoreCase(""))
						{
							// chunkIndex is left at the last index, so the next onPostExecute
							// takes the all-downloaded branch.
							deveObterOutroChunk = false;
							continue;
						}
								
						// Obtendo o próximo trecho para pré-visualização
						String proximoTrechoBase = activity.textChunks[activity.chunkIndex].toLowerCase(new Locale("pt", "BR"));
						proximoTrechoBase = StringUtils.strip(proximoTrechoBase);
						
						String proximoTrecho;
						try {
							proximoTrecho = URLEncoder.encode(proximoTrechoBase, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							proximoTrecho = proximoTrechoBase;
							e.printStackTrace();
						}
						
						// Concatenando para pré-visualização
						String primeiroMaisProximo = primeiroTrecho + "+" + proximoTrecho;
						
						// Aplicando algoritmo que define se deve continuar ou não a concatenar
						
						if(primeiroMaisProximo.length() < 100) {
							// Chunks are joined with "+", the encoded space. A join is kept only
							// if the result is under 100 characters: 60 + 1 + 38 = 99 is kept,
							// while 60 + 1 + 39 = 100 is not. On rejection chunkIndex steps back
							// to the last chunk included. The next onPostExecute increments it
							// before building its group, so it lands on the rejected chunk.
							primeiroTrecho = primeiroMaisProximo;
							
							if(primeiroMaisProximo.length() <= 100)
								deveObterOutroChunk = true;
							else
								deveObterOutroChunk = false;
						} else {
							// neste caso, deve voltar o índice a 1 elemento para trás. Assim, quando este método for chamado novamente, vai obter a partir do trecho ATUAL e não do próximo trecho
							activity.chunkIndex--;
							
							// saindo definitivamente
							deveObterOutroChunk = false;
							
						}
						
						
					}
					
				} 
				
				
				// fazendo download
				final String primeiroTrechoDefinitivo = primeiroTrecho;
				
				// Defaults to true, so downloads continue until this flag is cleared. It is
				// cleared either by a connect failure or earlier in this same call once the last
				// chunk is downloaded, so nothing is chained after that point.
				if(activity.preferences.getBoolean("deveContinuarFazendoDownloadDosMp3", true)) {
					
					// Exibindo para o usuário que o download está acontecendo
					try {
						activity.runOnUiThread(new DownloadProgressRunner(this));
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					// Each step uses a new instance because an AsyncTask runs only once. The query
					// text is appended already URL-encoded.
					new TtsMp3Downloader(activity).execute(new String[]{"http://translate.google.com/translate_tts?ie=utf-8&tl=pt&q=" + primeiroTrechoDefinitivo});
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// Verificando se o MediaPlayer está esperando este mp3 ser salvo para continuar tocando
			if(activity.preferences.getBoolean("devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo", false)) {
				
				// Alinhando a preferência de "devoDarUmStartManual..." para falso
				activity.editor.putBoolean("devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo", false);
				// PlaybackCompletionListener set this flag when the next file was not yet saved.
				// It is cleared first and set again below if that file is still missing.
				activity.editor.commit();

				
				// Descobrindo qual mp3 eu devo chamar para o mediaPlayer ser chamado
				int qualIndiceMp3DeveTocarAgora = activity.preferences.getInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 0);
				int numeroUltimoMp3TextToSpeechQueSalveiNoArquivo = activity.preferences.getInt("numeroUltimoMp3TextToSpeechQueSalveiNoArquivo", 0);
				qualIndiceMp3DeveTocarAgora += 1;
				// Example: last played 3 and last saved 3 gives next 4 > 3, so the player keeps
				// waiting for the following download.
				if(qualIndiceMp3DeveTocarAgora > numeroUltimoMp3TextToSpeechQueSalveiNoArquivo) {
					
					// NESTE CASO, SIGNIFICA QUE AGORA VAI ATRASAR, VAI TER QUE ESPERAR DOWNLOAD - Então deve setar para true de novo e sair de fininho sem fazer nada
					activity.editor.putBoolean("devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo", true);
					activity.editor.commit();
					
					
				}
				else
				{
					// Setando em preferências o número do próximo mp3
					activity.editor.putInt("numeroUltimoMp3TextToSpeechQueDeiPlay", qualIndiceMp3DeveTocarAgora);
					activity.editor.commit();
					
					// Apagando o MP3 anterior, que é o que for igual ao (qualIndiceMp3DeveTocarAgora - 1). Nunca apagando o último, pois o último não tocou ainda
					File ultimo = new File(FileUtilsVadeMecum.getLawDirectory(activity) + "textToSpeech" + (qualIndiceMp3DeveTocarAgora - 1) + ".mp3");
					// Deletes the file that just finished. The file about to play is kept.
					ultimo.delete();
					
					// Obtendo um FileDescriptor do arquivo temporário
					// The stream is closed once the player has taken the file.
					try (FileInputStream audioFileAsFileDescriptor = new FileInputStream(FileUtilsVadeMecum.getLawDirectory(activity) + "textToSpeech" + qualIndiceMp3DeveTocarAgora + ".mp3")) {

						// Setar o arquivo como source do MediaPlayer
						activity.mediaPlayer.setDataSource(audioFileAsFileDescriptor.getFD());
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
						
					try {
						activity.mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Dar start agora, verificando o limite da versão FREE
					if(activity.isPlaybackLimited()) {
						// Plays are counted per file started. Once the count reaches freeLimit,
						// the reading is stopped, the player is released and the purchase dialog
						// appears instead of playback.
						int currentPlayCount = activity.preferences.getInt(activity.playCountKey, 0);

						if(currentPlayCount >= activity.freeLimit) {
							// avisar que está na hora de clicar em PRO
							
							
							
							// Falando pro ttsMp3Downloader que ele não deve mais ficar tentando baixar arquivos de MP3
							activity.editor.putBoolean("deveContinuarTextToSpeech", false);
							
							// Persistindo
							activity.editor.commit();
							
							// Destruindo a instância do media player
							try {
								activity.mediaPlayer.release();
								activity.mediaPlayer = null;
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// Tirando o texto de Processando
							activity.runOnUiThread(new HideStatusViewRunner(this));
							
							// onPostExecute runs on the UI thread, so the dialog can be built and
							// shown directly here.
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							
							TextView title = new TextView(activity);
						    title.setText("Adquira a versão PRO");
						    title.setBackgroundColor(Color.DKGRAY);
						    title.setPadding(10, 10, 10, 10);
						    title.setGravity(Gravity.CENTER);
						    title.setTextColor(Color.WHITE);
						    title.setTextSize(20);
						    
						    builder.setCustomTitle(title);
						    
						    
						    
							builder.setMessage("Você atingiu o limite de uso da funcionalidade de 'Leitura em voz Alta' na versão FREE. Para continuar utilizando esta funcionalidade, adquira a versão PRO." + 
						    		"\n\n" + activity.limitMessage)
							.setPositiveButton("Versão PRO", new ProPurchaseOkListener(this))
							.setNegativeButton("Agora Não", new ProPurchaseCancelListener(this))
							.setCancelable(false);
							AlertDialog alert = builder.create();
							alert.show();
							
							
							
						} else {
							activity.mediaPlayer.start();
							
							// Counted only after start, so a blocked play does not consume the
							// limit.
							currentPlayCount++;
							activity.editor.putInt(activity.playCountKey, currentPlayCount);
							activity.editor.commit();
						}
					} else
						activity.mediaPlayer.start();
					
					
				}

			} else
			{
				
				// Se ainda não há MediaPlayer, começa a tocar o primeiro mp3

				if(activity.mediaPlayer == null) {
					// First file of a reading. When a player already exists this branch does
					// nothing, and playback advances through PlaybackCompletionListener.
					activity.mediaPlayer = new MediaPlayer();
					activity.mediaPlayer.reset();
					try {
						activity.mediaPlayer.setDataSource(FileUtilsVadeMecum.getLawDirectory(activity) + "textToSpeech1.mp3");
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Setar o listener de termino de reproducao no mediaPlayer
					activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
					
					// Fazendo "tocar" o primeiro mp3
					try {
						activity.mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					
					// Tem que setar em preferences, na chave "numeroUltimoMp3TextToSpeechQueDeiPlay", o valor 1
					activity.editor.putInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 1);
					// File 1 is marked as played before start, so the completion listener moves on
					// to file 2.
					activity.editor.commit();
					
					// Antes de dar um start no mediaPlayer, deve verificar o "limiting"...
					if(activity.isPlaybackLimited()) {
						int currentPlayCount = activity.preferences.getInt(activity.playCountKey, 0);

						if(currentPlayCount >= activity.freeLimit) {
							// avisar que está na hora de clicar em PRO
							
							// Falando pro ttsMp3Downloader que ele não deve mais ficar tentando baixar arquivos de MP3
							activity.editor.putBoolean("deveContinuarTextToSpeech", false);
							
							// Persistindo
							activity.editor.commit();
							
							// Destruindo a instância do media player
							try {
								activity.mediaPlayer.release();
								activity.mediaPlayer = null;
							} catch (Exception e) {
								e.printStackTrace();
							}
							
							// Tirando o texto de Processando
							activity.runOnUiThread(new HideStatusOnLimitRunner(this));
							
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							
							TextView title = new TextView(activity);
						    title.setText("Adquira a versão PRO");
						    title.setBackgroundColor(Color.DKGRAY);
						    title.setPadding(10, 10, 10, 10);
						    title.setGravity(Gravity.CENTER);
						    title.setTextColor(Color.WHITE);
						    title.setTextSize(20);
						    
						    builder.setCustomTitle(title);
						    
						    
						    
							builder.setMessage("Você atingiu o limite de uso da funcionalidade de 'Leitura em voz Alta' na versão FREE. Para continuar utilizando esta funcionalidade, adquira a versão PRO." + 
						    		"\n\n" + activity.limitMessage)
							.setPositiveButton("Versão PRO", new ProPurchaseConfirmListener(this))
							.setNegativeButton("Agora Não", new DownloadCancelListener(this))
							.setCancelable(false);
							AlertDialog alert = builder.create();
							alert.show();
							
							
						} else {
							activity.mediaPlayer.start();
							
							currentPlayCount++;
							activity.editor.putInt(activity.playCountKey, currentPlayCount);
							activity.editor.commit();
						}
					} else
						activity.mediaPlayer.start();

				}
			}

		}
		
	}

}
