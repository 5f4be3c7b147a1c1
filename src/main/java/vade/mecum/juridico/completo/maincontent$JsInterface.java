package vade.mecum.juridico.completo;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * The scripts built below call these methods through window.android. Most methods read and write
 * the "PreferenciasEbook" preferences.
 */
public class maincontent$JsInterface {
	
    maincontent mainContent;
    
    public maincontent$JsInterface(maincontent maincontent) {
    	mainContent = maincontent;
    }
    
	public void recebeTextoSemTagsHtmlEfazTextToSpeechOffline(String aHtml) {
		mainContent.tts.setSpeechRate(mainContent.prefs.getFloat("speechRate", 1.0f));
		// A period splits only when the character before it is not A, r, t, a period, a space, a
		// digit or an asterisk. In "Art. 5. Texto." only the last period splits. Runs of ';' or
		// ':' always split.
		mainContent.textParts = aHtml.split("[;]+|(?<![Art\\. [0-9]*])\\.|[:]+");
		System.err.println("Este aContent gerou " + mainContent.textParts.length + " linhas.");
		System.err.println("Este aContent tem " + aHtml.length() + " caracteres.");
		System.gc();
		mainContent.textIndex = 0;
		HashMap<String, String> myHashAlarm = new HashMap<>();
		// The HashMap overload of speak only reports utterance completion when an utterance id is
		// set, so this key must stay even though its value is never read here.
		myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "temQueBotarEstaPorraSenaoOutteranceCompletedNaoEhDisparado");
		String textToSpeechLinhaAtualSemApostrofes = mainContent.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(mainContent.textParts[mainContent.textIndex]);
		
		// Skips blank parts. When only blanks remain, a closing phrase is spoken instead and
		// textIndex stays on the last part.
		while (textToSpeechLinhaAtualSemApostrofes.trim().equalsIgnoreCase("")) {
			if (mainContent.textIndex < mainContent.textParts.length - 1) {
				mainContent.textIndex++;
				textToSpeechLinhaAtualSemApostrofes = mainContent.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(mainContent.textParts[mainContent.textIndex]);
			} else {
				textToSpeechLinhaAtualSemApostrofes = "Fim da leitura em voz alta.";
			}
		}
		if (mainContent.prefs.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true)) {
			// Highlights the raw part, not the cleaned text, and reads textIndex only when the
			// runnable runs on the UI thread.
			mainContent.runOnUiThread(new Runnable() { public void run() { mainContent.webViewMain.findAll(mainContent.textParts[mainContent.textIndex]); }});
		}
		// The play counter is committed before speaking, so it counts requests rather than
		// finished readings.
		mainContent.editor.putInt(mainContent.ttsPlayCountKey, mainContent.prefs.getInt(mainContent.ttsPlayCountKey, 0) + 1);
		mainContent.editor.commit();
		// QUEUE_ADD appends after anything already queued instead of interrupting it.
		mainContent.tts.speak(textToSpeechLinhaAtualSemApostrofes, TextToSpeech.QUEUE_ADD, myHashAlarm);
		System.gc();
	}

	/**
	 * Online reading resets the download state, then packs consecutive 100-character chunks into
	 * one request while the encoded total stays under 100. textIndex is left on the last chunk
	 * packed.
	 */
	public void recebeTextoSemTagsHtmlEfazTextToSpeech(String aHtml) {
		mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.prefs.edit(); 
		mainContent.ttsMp3Index = 0;
		mainContent.editor.putInt("numeroUltimoMp3TextToSpeechQueDeiPlay", 0);
		mainContent.editor.putBoolean("deveContinuarTextToSpeech", true);
		mainContent.editor.putBoolean("devoDarUmStartManualNoMediaPlayerQuandoEsteMp3ForSalvo", false);
		mainContent.editor.putInt("numeroUltimoMp3TextToSpeechQueSalveiNoArquivo", 0);
		mainContent.editor.putBoolean("deveContinuarFazendoDownloadDosMp3", true);
		mainContent.editor.putInt("numeroUltimoMp3DestaLeitura", 0);
		mainContent.editor.commit();
		mainContent.downloadTask = null;
		mainContent.textParts = maincontent.splitTextIntoChunks(aHtml, 100);
		TtsMp3Downloader ttsMp3Downloader = new TtsMp3Downloader(mainContent);
		mainContent.textIndex = 0;
		
		while (mainContent.textIndex < mainContent.textParts.length - 1 && mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) {
			mainContent.textIndex++;
		}
		// Lower-casing uses pt-BR rules, then the text is URL-encoded. The 100-character limits
		// below therefore count escapes: "ç" becomes "%C3%A7" and a space becomes "+".
		String textToSpeechLinhaAtualSemApostrofes = StringUtils.strip(mainContent.textParts[mainContent.textIndex].toLowerCase(new Locale("pt","BR")));
		try {
			textToSpeechLinhaAtualSemApostrofes = java.net.URLEncoder.encode(textToSpeechLinhaAtualSemApostrofes,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// A first chunk longer than 100 encoded characters is still sent, alone.
		boolean deveEnviarMaisTextoParaOGoogleTranslate = (textToSpeechLinhaAtualSemApostrofes.length() <= 100);
		while (deveEnviarMaisTextoParaOGoogleTranslate) {
			if (mainContent.textIndex == mainContent.textParts.length - 1) { //se este for o último índice
				deveEnviarMaisTextoParaOGoogleTranslate = false;
			} else {
				mainContent.textIndex++;
				while (mainContent.textIndex < mainContent.textParts.length - 1 && mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) {
					mainContent.textIndex++;
				}
				// Can only be blank here when the inner loop stopped at the last index.
				if (mainContent.textParts[mainContent.textIndex].trim().equalsIgnoreCase("")) { //se este for o último índice
					deveEnviarMaisTextoParaOGoogleTranslate = false;
				} else {
					String textToSpeechLinhaProximaSemApostrofes = StringUtils.strip(mainContent.textParts[mainContent.textIndex].toLowerCase(new Locale("pt","BR")));
					try {
						textToSpeechLinhaProximaSemApostrofes = java.net.URLEncoder.encode(textToSpeechLinhaProximaSemApostrofes,"UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					// '+' is an encoded space, so joined chunks are separated by one space.
					String textToSpeechProximaSoma = textToSpeechLinhaAtualSemApostrofes + "+" + textToSpeechLinhaProximaSemApostrofes;
					if (textToSpeechProximaSoma.length() < 100) {
						deveEnviarMaisTextoParaOGoogleTranslate = (textToSpeechProximaSoma.length() <= 100);
						textToSpeechLinhaAtualSemApostrofes = textToSpeechProximaSoma;
					} else {
						// Steps back so the chunk that did not fit is left for the next request.
						// For example, 60 + 1 + 45 = 106 encoded characters rejects the second
						// chunk.
						mainContent.textIndex--;
						deveEnviarMaisTextoParaOGoogleTranslate = false;
					}
				}
			}
		}
		// The query was encoded above and is appended without further escaping.
		ttsMp3Downloader.execute("http://translate.google.com/translate_tts?ie=utf-8&tl=pt&q=" + textToSpeechLinhaAtualSemApostrofes);
	}
	
	/**
	 * While reading aloud, a click restarts reading from the clicked paragraph. Otherwise it opens
	 * the editor unless a note is being added or moved. The id is cut at its first 'p', so
	 * "anotacao2p15lei3" becomes "p15lei3".
	 */
	public void editarAnotacaoJava(String clickPRef) {
		if (mainContent.readingAloud) {
			comecaLeituraEmVozAltaPartindoDesteP(clickPRef.substring(clickPRef.indexOf("p")));
		} else {
			if ((!mainContent.addingNote) && (! mainContent.movingNote)) {
				new EditAnnotationDialog(mainContent, mainContent, clickPRef).show();
			}
		}
	}
	
	public void salvarQuantidadeDePalavrasDestaLei(int aNumeroPalavras) {
		mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.prefs.edit();
		mainContent.editor.putInt("numeroDePalavrasLeiAtual", aNumeroPalavras);
		mainContent.editor.commit();
	}
	
	public void salvarQuantidadeDePalavrasDoMaiorP(int indice) {
		mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		int maiorIndice = mainContent.prefs.getInt("numeroDePalavrasMaiorP", 0);
		if (indice > maiorIndice) {
			mainContent.editor = mainContent.prefs.edit();
			mainContent.editor.putInt("numeroDePalavrasMaiorP", indice);
			mainContent.editor.commit();
		}
	}

	/**
	 * Any exception, such as a null or detached dialog, is ignored.
	 */
	public void fazDismissNoProgressDeCarregando() {
		try {
			if (maincontent.loadingDialog.isShowing()) {
				maincontent.loadingDialog.dismiss();
			}
		} catch (Exception ex) {}
	}
	
	/**
	 * Only yellow raises the word count and only clearing lowers it; the other two colors replace
	 * a mark without changing the count. The scroll position is saved per law along with the mark.
	 */
	public void salvaMarcacaoDePalavra(String clickedPID, String pColorName) {
		mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainContent.editor = mainContent.prefs.edit();
		mainContent.editor.putInt("xCap" + maincontent.leiId, mainContent.scrollViews[0].getScrollX());
		mainContent.editor.putInt("yCap" + maincontent.leiId, mainContent.scrollViews[0].getScrollY());
		int nrWords = mainContent.prefs.getInt("numeroPalavrasMarcadas", 0);
		if (pColorName.trim().equalsIgnoreCase("yellow")) {
			mainContent.editor.putInt(clickedPID, maincontent.yellowMark);
			nrWords++;
		} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkName)) {
			mainContent.editor.putInt(clickedPID, maincontent.secondMark);
		} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkName)) {
			mainContent.editor.putInt(clickedPID, maincontent.thirdMark);
		} else {
			mainContent.editor.putInt(clickedPID, 0);
			nrWords--;
		}
		mainContent.editor.putInt("numeroPalavrasMarcadas", nrWords);
		mainContent.editor.commit();
		
		// True means the word count passed the free limit and no pro signature, subscription or
		// license key was found. The mark is already committed by now and stays.
		boolean currentVersionIsPro = (nrWords > maincontent.freeWordLimit && !AppUtils.hasProSignature(mainContent) 
				&& (!AppUtils.checkSubscription(mainContent, mainContent.subscription)) 
				&& (!AppUtils.checkLicenseKey(mainContent, null)) );
		if (currentVersionIsPro) {
			mainContent.doSetTitleBarInvisibleAndFullScreen();
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainContent); 
			TextView textViewTitle = new TextView(mainContent);
			textViewTitle.setBackgroundColor(Color.DKGRAY);
			textViewTitle.setPadding(10, 10, 10, 10);
			textViewTitle.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			textViewTitle.setTextColor(Color.WHITE);
			textViewTitle.setTextSize(20.0f);
			textViewTitle.setText("Tipo de Marcação: Palavra");	        	
			alertDialogBuilder.setCustomTitle(textViewTitle);
			String message = "Você atingiu o limite de " + maincontent.freeWordLimit + " palavras marcadas. " +
					"Na versão GRÁTIS, é possível marcar apenas " + maincontent.freeWordLimit + 
					" palavras individuais. Para marcar mais palavras individuais, adquira a versão PRO.\n\n" + 
					mainContent.proMessageSuffix;
			alertDialogBuilder.setMessage(message).setPositiveButton("Versão PRO",new OpenUrlDialogListener(this)).setNegativeButton("Agora Não",new CancelOpenListener(this));
			alertDialogBuilder.setCancelable(false);
			AlertDialog alert11 = alertDialogBuilder.create(); 
			alert11.show();
		}
	}
	
	/**
	 * Expects an id like "p15lei3". The text between the first character and "lei" is pasted into
	 * the script as its start index, so any other shape breaks the script.
	 */
	private void comecaLeituraEmVozAltaPartindoDesteP(String clickedPId) {
		mainContent.runOnUiThread(new Runnable() { @SuppressLint("NewApi") public void run() {
			// API 19 and 20 run the script with evaluateJavascript; every other level loads it as
			// a javascript: URL.
			if((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
				mainContent.webViewMain.evaluateJavascript("javascript:var selection = window.getSelection();selection.removeAllRanges();", null);
			} else {
				mainContent.webViewMain.loadUrl("javascript:var selection = window.getSelection();selection.removeAllRanges();");
			}
		}});
		String htmlDoutrinaPRef = clickedPId.substring(1,clickedPId.indexOf("lei"));
		// Cleared before the text arrives, so the next paragraph click edits again instead of
		// restarting reading.
		mainContent.readingAloud = false;
		// Walks paragraphs from the start index up to 30000. For each one it appends its visible
		// annotations (anotacao1, anotacao2, ... until the first missing id), then the paragraph
		// text if it is visible and not struck through.
		String javascriptToGetVisibleText = "javascript:{function getTextosPsVisiveis(){" +
				"var texto = '';" +
				"var allPs = document.getElementsByTagName(\"p\");" +
				"for (var i = " + htmlDoutrinaPRef + ", max=30000; i < max; i++) {" + //Pega o texto dos P's desta página ou tópico.
				"var anotacaoDesteP = document.getElementById(\"anotacao1p\" + i + \"lei" + maincontent.leiId + "\");" + //Pega a anotação 1 deste P.
				"var indiceAnotacaoDesteP = 1;" + //O índice começa em 1.
				"while(anotacaoDesteP != null){" + //Enquanto ainda tivermos anotações desta linha. 
				"if(anotacaoDesteP.style.display != 'none'){" + //Só fazemos isso se a anotação deste P não estiver oculta.
				"texto = texto + anotacaoDesteP.innerText;" + //Concatena o texto da anotação, se não estiver oculta, com a concatenação anterior.
				"}" +
				"indiceAnotacaoDesteP = indiceAnotacaoDesteP + 1;" + //Incremento o índice.
				"anotacaoDesteP = document.getElementById(\"anotacao\" + indiceAnotacaoDesteP + \"p\" + i + \"lei" + maincontent.leiId + "\");" + //Redefino a variável 'anotacaoDesteP' utilizando o índice seguinte.
				"}" +
				"var pAtual = document.getElementById(\"p\" + i + \"lei" + maincontent.leiId + "\");" + //Pega o conteúdo atual do P.
				"if(null != pAtual){" + //Só entramos neste 'if' quando o P existir.
				"if( (pAtual.style.display != 'none')" + //Se o P não estiver oculto
				" && (pAtual.innerHTML.indexOf('<strike>') == -1)" + //E não possuir a marcação 'strike'
				" && (pAtual.innerHTML.indexOf('</strike>') == -1)" +
				" &&(pAtual.innerHTML.indexOf('text-decoration:line-through') == -1)" +
				" && (pAtual.innerHTML.indexOf('text-decoration:line-through') == -1)" +
				" ){" +
				"texto = texto + pAtual.innerText;" + //Concatena os textos.
				"}" +
				"}" +
				"}" +
				"return texto;" +
				"}" +
				"var texto2 = getTextosPsVisiveis();";
		String javascriptToGetVisibleText2;
		// The offline preference picks which method receives the gathered text.
		if (mainContent.prefs.getBoolean("deveFazerLeituraOffline", false)) {
			javascriptToGetVisibleText2 = javascriptToGetVisibleText + "window.android.recebeTextoSemTagsHtmlEfazTextToSpeechOffline(texto2);}";
		} else {
			javascriptToGetVisibleText2 = javascriptToGetVisibleText + "window.android.recebeTextoSemTagsHtmlEfazTextToSpeech(texto2); }";
		}
		final String javascriptToGetVisibleText3 = javascriptToGetVisibleText2;
		System.gc();
		mainContent.runOnUiThread(new Runnable() { public void run() {
			mainContent.webViewMain.loadUrl(javascriptToGetVisibleText3);
		}});
	}
	
	/**
	 * Restarts the screen on the same law; the law id travels in the "date" extra.
	 */
	final void reiniciaActivityMainContent() {
		mainContent.finish();
		Intent i2 = new Intent();
		i2.setClass(mainContent,maincontent.class);
		Bundle b = new Bundle();
		b.putString("title", "");
		b.putString("desc", "");
		b.putString("date", (Integer.valueOf(maincontent.leiId)).toString());
		i2.putExtras(b);
		mainContent.startActivityForResult(i2, 0);
	}
	
	/**
	 * Moves the split flag and every word mark from one paragraph to another. Word keys follow the
	 * span ids built in salvaMarcacaoDeTexto, e.g. "wp4lei3" + "7" + "l3" for word 7 of p4 in law
	 * 3. Child indices run from 0 to maxChildIndex inclusive.
	 */
	final void efetuaDeslocamentoDasPalavrasMarcadasDesteP(int oldPIndex, int newPIndex, int maxChildIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.leiId;
		String newPId = "p" + newPIndex + "lei" + maincontent.leiId;
		if (mainContent.prefs.getBoolean("prgf" + oldPId, false)) {
			mainContent.editor.putBoolean("prgf" + newPId, true);
			mainContent.editor.putBoolean("prgf" + oldPId, false);
			mainContent.editor.commit();
		} else if (mainContent.prefs.getBoolean("prgf" + newPId, false)) {
			mainContent.editor.putBoolean("prgf" + newPId, false);
			mainContent.editor.commit();
		}
		for (int i = 0;i <= maxChildIndex; i++) { 
			int currentHashValue = mainContent.prefs.getInt("w" + oldPId + i + "l" + maincontent.leiId, 0);
			if (currentHashValue != 0) {
				mainContent.editor.putInt("w" + newPId + i + "l" + maincontent.leiId, currentHashValue);
				mainContent.editor.putInt("w" + oldPId + i + "l" + maincontent.leiId, 0);
				mainContent.editor.commit();
			} else {
				// When the source has no mark, a mark left at the destination is cleared so it
				// does not survive the move.
				currentHashValue = mainContent.prefs.getInt("w" + newPId + i + "l" + maincontent.leiId, 0);
				if (currentHashValue != 0) {
					mainContent.editor.putInt("w" + newPId + i + "l" + maincontent.leiId, 0);
					mainContent.editor.commit();
				}
			}
		}
	}
	
	/**
	 * 0 means unmarked. Otherwise the same move-or-clear rule as for words applies.
	 */
	final void efetuaDeslocamentoDasMarcacoesDesteP(int oldPIndex, int newPIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.leiId;
		String newPId = "p" + newPIndex + "lei" + maincontent.leiId;
		int currentHashValue = mainContent.prefs.getInt(oldPId, 0);
		if (currentHashValue != 0) {
			mainContent.editor.putInt(newPId, currentHashValue);
			mainContent.editor.putInt(oldPId, 0);
			mainContent.editor.commit();
		} else {
			currentHashValue = mainContent.prefs.getInt(newPId, 0);
			if (currentHashValue != 0) {
				mainContent.editor.putInt(newPId, 0);
				mainContent.editor.commit();
			}
		}
	}
	
	/**
	 * Moves annotations 1, 2, ... until the first empty slot, so a gap ends the move. Ids inside
	 * the stored HTML are rewritten: id="anotacao2p7lei3 becomes id="anotacao2p9lei3 for newPId
	 * p9lei3.
	 */
	final void efetuaDeslocamentoDasAnotacoesDesteP(int oldPIndex, int newPIndex) {
		String oldPId = "p" + oldPIndex + "lei" + maincontent.leiId;
		String newPId = "p" + newPIndex + "lei" + maincontent.leiId;
		int i = 1;
		boolean deveContinuar = true;
		while (deveContinuar) {
			String anotacaoDesteP = "";
			try {
				anotacaoDesteP = mainContent.prefs.getString("anotacao" + i + oldPId, "");
			} catch (Exception e) {
				e.toString();
			}
			if (anotacaoDesteP.trim().equalsIgnoreCase("")) {
				deveContinuar = false;
			} else {
				String anotacaoDesteP2 = anotacaoDesteP.replaceAll("id=\"anotacao([^p]*)p([^l]*)lei" + maincontent.leiId, "id=\"anotacao$1" + newPId);
				mainContent.editor.putString("anotacao" + i + oldPId, "");
				mainContent.editor.putString("anotacao" + i + newPId, anotacaoDesteP2);
				mainContent.editor.commit();
			}
			i++;
		}
	}
	
	/**
	 * Entry point for paragraph clicks. Branch order matters: moving marks, then reading aloud,
	 * then word-by-word splitting, adding a note, moving a note, and finally plain color marks.
	 */
	public void salvaMarcacaoDeTexto(String pIndex, String pColorName) {
		if (mainContent.movingMarks) {
			final ProgressDialog ringProgressDialog = new ProgressDialog(
					mainContent);
			ringProgressDialog
					.setMessage("Por favor, aguarde enquanto a app efetua o deslocamento das suas marcações e anotações.");
			ringProgressDialog.setCancelable(false);
			ringProgressDialog.show();

			new MoveMarksThread(this, pIndex).start();
		} else {
			if (mainContent.readingAloud) {
				mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				boolean estouMarcandoPalavraPorPalavra = mainContent.prefs.getBoolean("estouMarcandoPalavraPorPalavra", false);
				if (!estouMarcandoPalavraPorPalavra) {
					// Cycles the background from yellow to white, rgb(255, 99, 71), rgb(127, 255,
					// 0) and back to yellow. Any other color becomes yellow.
					final String javascriptToChangeHiliteColor = "javascript:{var element = document.getElementById('" + pIndex + "');"
							+ "if(element.style.backgroundColor=='yellow'){"
							+ "element.style.backgroundColor='white';"
							+ "} else{"
							+ "if(element.style.backgroundColor=='white'){"
							+ "element.style.backgroundColor='rgb(255, 99, 71)';"
							+ "} else{"
							+ "if(element.style.backgroundColor=='rgb(255, 99, 71)'){"
							+ "element.style.backgroundColor='rgb(127, 255, 0)';"
							+ "} else{"
							+ "element.style.backgroundColor='yellow';" + "}}}}";
					mainContent.runOnUiThread(new Runnable() {
						@SuppressLint("NewApi")
						public void run() {
							if ((Build.VERSION.SDK_INT >= 19)
									&& (Build.VERSION.SDK_INT < 21)) {
								mainContent.webViewMain
										.evaluateJavascript(
												javascriptToChangeHiliteColor,
												null);
							} else {
								mainContent.webViewMain
										.loadUrl(javascriptToChangeHiliteColor);
							}
						}
					});
				}
				comecaLeituraEmVozAltaPartindoDesteP(pIndex);
			} else {
				mainContent.prefs = mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				mainContent.editor = mainContent.prefs.edit();
				mainContent.runOnUiThread(new Runnable() {
			        @SuppressLint("NewApi")
			        public void run() {
			        	// Copies the WebView scale into the body zoom; a scale at or below 0.5
			        	// resets it to 1.0.
			        	float zoomFaktor = mainContent.webViewMain.getScale();
			    		if((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
				        	if(zoomFaktor > 0.5f){
				        		mainContent.webViewMain.evaluateJavascript("javascript:{ var element = document.body; element.style.zoom = '"+zoomFaktor+"'; }", null);
				        	} else {
				        		mainContent.webViewMain.evaluateJavascript("javascript:{ var element = document.body; element.style.zoom = 1.0; }", null);
				        	}
			    		} else {
				        	if(zoomFaktor > 0.5f){
				        		mainContent.webViewMain.loadUrl("javascript:{ var element = document.body; element.style.zoom = '"+zoomFaktor+"'; }");
				        	} else {
				        		mainContent.webViewMain.loadUrl("javascript:{ var element = document.body; element.style.zoom = 1.0; }");
				        	}
			    		}
			        }
			    });
				boolean estouMarcandoPalavraPorPalavra = mainContent.prefs.getBoolean("estouMarcandoPalavraPorPalavra", false);
				if (estouMarcandoPalavraPorPalavra) {
					boolean jahHaMarcacoesHabilitadas = mainContent.prefs.getBoolean("marcacoesEstaoHabilitadas", true);
					if (!jahHaMarcacoesHabilitadas) {							
						Toast.makeText(
								mainContent,
								"A inclusão de novas marcações está desabilitada. Caso você queira inserir novas marcações, acesse o menu de opções e reabilite a inserção.",
								Toast.LENGTH_LONG).show();
					} else {
						// The flag is set before the script runs so the paragraph is split only
						// once. It is also the flag the move methods carry along.
						boolean jahMarcouEsteP = mainContent.prefs.getBoolean("prgf" + pIndex, false);
		    			if (!jahMarcouEsteP) {
		    				mainContent.editor.putBoolean("prgf" + pIndex, true);
		    				mainContent.editor.commit();
							// Wraps each space-separated word in a span with id 'w' + pIndex +
							// index + 'l' + leiId and keeps the attributes of a leading FONT
							// child. It then reports the word count back and makes every span on
							// the page call z on click.
							final String javascriptToChangeHiliteColor = "javascript:{var bufferAtributosFonte = '';"
									+ "var nodoFilhoDoP = document.getElementById('"
									+ pIndex
									+ "').childNodes[0];"
									+ "if(nodoFilhoDoP.nodeName == 'FONT'){"
									+ "Array.prototype.slice.call(document.getElementById('"
									+ pIndex
									+ "').childNodes[0].attributes).forEach(function(item) {"
									+ "bufferAtributosFonte = ' ' + bufferAtributosFonte + item.name + '=\"'"
									+ "+ item.value + '\"';"
									+ "});}"
									+ "var words = $('#"
									+ pIndex
									+ "').text().split(\" \");"
									+ "var text = words.join(\"</span> <span>\");"
									+ "if(bufferAtributosFonte != ''){"
									+ "bufferAtributosFonte = '<FONT ' + bufferAtributosFonte + '>';"
									+ "}"
									+ "var textoInternoCompleto = bufferAtributosFonte + \"<span>\" + text + \"</span>\";"
									+ "if(bufferAtributosFonte != ''){"
									+ "textoInternoCompleto = textoInternoCompleto + '</FONT>';"
									+ "}"
									+ "$('#"
									+ pIndex
									+ "').html(textoInternoCompleto);var indice = 0;"
									+ "$(\"p#"
									+ pIndex
									+ " span\").each(function(index, element) {"
									+ "$(this).attr( 'id', 'w' + '"
									+ pIndex
									+ "' + indice + 'l"
									+ maincontent.leiId
									+ "');"
									+ "indice++;"
									+ "}"
									+ ");"
									+ "android.salvarQuantidadeDePalavrasDoMaiorP(indice);"
									+ "$(\"span\").click(function () {"
									+ "z(this);});}";
							mainContent.runOnUiThread(new Runnable() {
								@SuppressLint("NewApi")
								public void run() {
									if ((Build.VERSION.SDK_INT >= 19)
											&& (Build.VERSION.SDK_INT < 21)) {
										mainContent.webViewMain
												.evaluateJavascript(
														javascriptToChangeHiliteColor,
														null);
									} else {
										mainContent.webViewMain
												.loadUrl(javascriptToChangeHiliteColor);
									}
								}
							});
							Toast.makeText(
									mainContent,
									"Parágrafo liberado para marcações palavra por palavra. Clique nas palavras que você desejar marcar.",
									Toast.LENGTH_LONG).show();
						}
					}
				} else {
					if (mainContent.addingNote) {
						AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
						builder.setTitle("Incluir Anotação");
						builder.setMessage("Por favor, digite a anotação a ser inserida:");
					    final EditText input = new EditText(mainContent);
					    builder.setView(input);						  
					    builder.setPositiveButton("Inserir", new AddNoteListener(this, input, pIndex));
					    builder.setNegativeButton("Cancelar", new CloseActivityListener(this));
					    mainContent.editor.putBoolean("acabeiDeInserirOuAlterarUmaAnotacao", true);
						mainContent.editor.commit();							
						mainContent.runOnUiThread(new Runnable() {
							@SuppressLint("NewApi")
							public void run() {
								if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)) {
									mainContent.webViewMain.evaluateJavascript("javascript:{var selection = window.getSelection();selection.removeAllRanges();}", null);
								} else {
									mainContent.webViewMain.loadUrl("javascript:{var selection = window.getSelection();selection.removeAllRanges();}");
								}
							}
						});
						builder.setCancelable(false);
					    builder.show();
						// Cleared right after show, before the user answers; the listener receives
						// pIndex and the input directly.
						mainContent.addingNote = false;
						boolean estadoAnterior = mainContent.prefs.getBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
						if (estadoAnterior) {
							mainContent.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
							mainContent.editor.commit();
							mainContent.reiniciaActivityMainContent();
						}
					} else {
						if (mainContent.movingNote) {
							// Compares the paragraph part of the note id with the target; the same
							// paragraph means no move.
							if (!mainContent.movingNoteId.substring(mainContent.movingNoteId.indexOf("p")).trim().equalsIgnoreCase(pIndex)) {
								int i = 1;
								boolean deveContinuar = true;
								// Finds the first free annotation slot on the target paragraph.
								while (deveContinuar) {
									String anotacaoDesteP = "";
									try {
										anotacaoDesteP = mainContent.prefs.getString("anotacao" + i + pIndex, "");
									} catch (Exception e) {e.toString();}
									if (anotacaoDesteP.trim().equalsIgnoreCase("")) {
										deveContinuar = false;
									} else {
										i++;
									}
								}
								String newAnotacaoId = "anotacao" + i + pIndex;
								String oldAnotacaoContent = "";
								try {
									// Read before the shift below, which overwrites this slot.
									oldAnotacaoContent = mainContent.prefs.getString(mainContent.movingNoteId, "");
								} catch (Exception e) {e.toString();}
								// The shift only stages edits; the commit below writes them
								// together with the new note.
								reduzIndicesDasAnotacoesQueVinhamDepoisDaQueEstahSendoMovida(mainContent.movingNoteId);
								// Keeps only the inner HTML between the first '>' and the last
								// "</p>", wrapped in a new element carrying the new id.
								String newAnotacaoContent = "<p id=\"" + newAnotacaoId + "\" " + "style=\"background-color:#F7BE81;\" "
										+ "onclick=\"editarAnotacao(this)\">"
										+ oldAnotacaoContent.substring(oldAnotacaoContent.indexOf(">") + 1, oldAnotacaoContent.lastIndexOf("</p>"))
										+ "</p>";
								mainContent.editor.putString(newAnotacaoId, newAnotacaoContent);
								mainContent.editor.commit();
								mainContent.movingNote = false;
								mainContent.finish();									
								Intent i2 = new Intent();
								i2.setClass(mainContent,maincontent.class);
								Bundle b = new Bundle();
								b.putString("title", "");
								b.putString("desc", "");
								b.putString("date", (Integer.valueOf(maincontent.leiId)).toString());
								i2.putExtras(b);
								mainContent.startActivityForResult(i2, 0);
							} else {									
								if (pColorName.trim().equalsIgnoreCase("yellow")) {
									mainContent.editor.putInt(pIndex, maincontent.yellowMark);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkName)) {
									mainContent.editor.putInt(pIndex, maincontent.secondMark);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkName)) {
									mainContent.editor.putInt(pIndex, maincontent.thirdMark);										
								} else {
									mainContent.editor.putInt(pIndex, 0);
								}
								mainContent.editor.commit();
								mainContent.movingNote = false;
								AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
								builder.setTitle("Atenção");
								builder.setMessage("O trecho de texto selecionado é o mesmo onde a anotação já se encontrava. " +
										"A anotação não foi movida.").setCancelable(true).setPositiveButton("OK", new CancelJsListener(this));
								AlertDialog alert = builder.create();
								alert.show();
							}
							boolean estadoAnterior = mainContent.prefs.getBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
							if (estadoAnterior) {
								mainContent.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
								mainContent.editor.commit();
								mainContent.reiniciaActivityMainContent();
							}
						} else {
							boolean jahHaMarcacoesHabilitadas = mainContent.prefs.getBoolean("marcacoesEstaoHabilitadas", true);
							// No preference is written when marks are disabled.
							if (!jahHaMarcacoesHabilitadas) {
								final String javascriptToChangeHiliteColor = "javascript:{var element = document.getElementById('" + pIndex + "');"
										+ "if(element.style.backgroundColor=='yellow'){"
										+ "element.style.backgroundColor='white';"
										+ "} else{"
										+ "if(element.style.backgroundColor=='white'){"
										+ "element.style.backgroundColor='rgb(255, 99, 71)';"
										+ "} else{"
										+ "if(element.style.backgroundColor=='rgb(255, 99, 71)'){"
										+ "element.style.backgroundColor='rgb(127, 255, 0)';"
										+ "} else{"
										+ "element.style.backgroundColor='yellow';" + "}}}}";
								mainContent.runOnUiThread(new Runnable() {
									@SuppressLint("NewApi")
									public void run() {
										if ((Build.VERSION.SDK_INT >= 19) && (Build.VERSION.SDK_INT < 21)){
											mainContent.webViewMain.evaluateJavascript(javascriptToChangeHiliteColor, null);
										} else {
											mainContent.webViewMain.loadUrl(javascriptToChangeHiliteColor);
										}
									}
								});
								Toast.makeText(
										mainContent,
										"A inclusão de novas marcações está desabilitada. Caso você queira inserir novas marcações, acesse o menu de opções e reabilite a inserção.",
										Toast.LENGTH_LONG).show();
							} else {
								// As with words, only yellow adds to the law's mark count and only
								// clearing subtracts.
								int nrOfMarks = mainContent.prefs.getInt("nroMarcacoesDestaLei", 0);
								if (pColorName.trim().equalsIgnoreCase("yellow")) {
									mainContent.editor.putInt(pIndex, maincontent.yellowMark);
									nrOfMarks++;								
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.secondMarkName)) {
									mainContent.editor.putInt(pIndex, maincontent.secondMark);										
								} else if (pColorName.trim().equalsIgnoreCase(maincontent.thirdMarkName)) {
									mainContent.editor.putInt(pIndex, maincontent.thirdMark);										
								} else {
									mainContent.editor.putInt(pIndex, 0);
									nrOfMarks--;
								}
								mainContent.editor.putInt("nroMarcacoesDestaLei",nrOfMarks);
								mainContent.editor.commit();
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Closes the gap left by a moved note. Each later note on the same paragraph moves down one
	 * index and the last slot is emptied. With notes 1, 2, 3 and note 2 moving, note 3 becomes 2
	 * and slot 3 is cleared. Nothing is committed here.
	 */
	private void reduzIndicesDasAnotacoesQueVinhamDepoisDaQueEstahSendoMovida(String movingNoteId) {
		// Skips the 8 characters of "anotacao" and takes the digits up to the first 'p' as the
		// index, so "anotacao2p5lei3" gives 2 and "p5lei3".
		String movingNoteIndex = movingNoteId.substring(8,movingNoteId.indexOf("p"));
		String movingNoteTargetPId = movingNoteId.substring(movingNoteId.indexOf("p"));
		int movingNoteIndexInt = Integer.valueOf(movingNoteIndex);
		int currentNoteIndex = movingNoteIndexInt + 1;
		String anotacaoDesteP = "";
		try {
			anotacaoDesteP = mainContent.prefs.getString("anotacao" + currentNoteIndex + movingNoteTargetPId, "");
		} catch (Exception e) {e.toString();}
		if(anotacaoDesteP.trim().equalsIgnoreCase("")){
			mainContent.editor.putString(movingNoteId, "");
		} else {
			while (!anotacaoDesteP.trim().equalsIgnoreCase("")) { // Enquanto houverem anotações para esta linha/ID.
				String newNoteId = "anotacao" + movingNoteIndexInt + movingNoteTargetPId;
				// Ids inside the note's HTML are renumbered to match its new key.
				String currentNoteContent = anotacaoDesteP.replace("anotacao" + currentNoteIndex + "p", "anotacao" + movingNoteIndexInt + "p");
				mainContent.editor.putString(newNoteId, currentNoteContent);
				currentNoteIndex++;
				movingNoteIndexInt++;
				anotacaoDesteP = "";
				try {
					anotacaoDesteP = mainContent.prefs.getString("anotacao" + currentNoteIndex + movingNoteTargetPId, "");
				} catch (Exception e) {
					e.toString();
				}
			} 
			mainContent.editor.putString("anotacao" + movingNoteIndexInt + movingNoteTargetPId, "");
		}
	}
	
}
