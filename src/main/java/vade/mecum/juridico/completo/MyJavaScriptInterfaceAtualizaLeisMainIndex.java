package vade.mecum.juridico.completo;

import android.app.AlertDialog;

/**
 * Each call handles one downloaded page and ends by loading the next URL into the WebView, so the
 * update moves forward one page per call. State carried between calls lives in shared preferences
 * and in mainindex.textBuffer.
 */
public class MyJavaScriptInterfaceAtualizaLeisMainIndex { 
	
	mainindex mainIndex;
 
   public MyJavaScriptInterfaceAtualizaLeisMainIndex(mainindex mainIndex){
   	this.mainIndex = mainIndex;
   }
 
	/**
	 * Recebe o HTML da página carregada no WebView durante a atualização das leis,
	 * trata o texto, salva a lei e passa para a próxima lei a ser atualizada.
	 * @param html HTML da página carregada
	 */
    public void salvarHtmlSitePlanalto(String html) { 
		
   	// True means this page completes a law and must go through cleanup and saving. The súmula
   	// branches set it to false while their collection still has pages left.
   	boolean proximos50 = true;
   	
   	// verifica se estamos no meio da atualização das súmulas
   	mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
 		mainIndex.preferencesEditor = mainIndex.preferences.edit();
 		 
 		// These flags are stored so a multi-page súmula download survives across calls. They are
 		// set when law 42 or 45 starts and cleared on the collection's last page.
 		boolean estouAtualizandoSumulasSTF = mainIndex.preferences.getBoolean("estouAtualizandoSumulasSTF", false);
 		boolean estouAtualizandoSumulasTST	= mainIndex.preferences.getBoolean("estouAtualizandoSumulasTST", false);		
 		 
		if (estouAtualizandoSumulasSTF) {
						
			// pegar apenas o trecho interessante do HTML baixado 
			// (tudo que estiver desde html.indexOf("divImpressao") até html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">")) 
			System.gc();
			// Both markers must be present, with the start before the end, or substring throws;
			// nothing in this branch catches it. The page is cut at "divImpressao", so the opening
			// of the div tag is added back in front.
			html = "<div id=\"" + html.substring(html.indexOf("divImpressao"), html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">"));
			
			// agrega o html novo aos demais no buffer
			mainindex.textBuffer.append(html);
			
			int indiceUrlSumulaSTFsendoAtualizada = mainIndex.preferences.getInt("indiceUrlSumulaSTFsendoAtualizada", 0);
			
			// With 3 URLs, page indexes 0 and 1 move on to the next page, while index 2 is the
			// last page and triggers assembly.
			if (indiceUrlSumulaSTFsendoAtualizada < mainIndex.catalogo.urlsSumulasSTF.size() - 1) {
				// passa para a "url" da próxima súmula
				indiceUrlSumulaSTFsendoAtualizada++;
				
				mainIndex.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", indiceUrlSumulaSTFsendoAtualizada);
	 			// Committed before loadUrl so the next call reads the advanced index.
	 			mainIndex.preferencesEditor.commit();

				// carrega no webView a próxima súmula
				mainIndex.webView.loadUrl(mainIndex.catalogo.urlsSumulasSTF.get(indiceUrlSumulaSTFsendoAtualizada));
				// Skips saving; the next call continues this collection.
				proximos50 = false;
			} else {
				// terminamos de baixar as súmulas do STF, agora vamos montar o html para salvar
	 			mainIndex.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", false);
	 			mainIndex.preferencesEditor.commit();
	 			
				mainindex.addLinkEntry("Voltar para S\u00famulas", ""); // o menu Voltar
	  		mainindex.addLinkEntry("(Para visualizar todos os dados da s\u00famula clique no n\u00famero desejado)", ""); // um menu explicativo
	
        // The k function cycles a paragraph's background through yellow, markColorA, markColorB,
        // white and back to yellow, and reports every change to salvaMarcacaoDeTexto.
        html = "<script type=\"text/javascript\">" + 
					"function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + 
					mainindex.markColorA + "'} else{if(element.style.backgroundColor=='" + 
	     	mainindex.markColorA + "'){element.style.backgroundColor='" + mainindex.markColorB +
	     	"'} else{if(element.style.backgroundColor=='" + mainindex.markColorB + 
					"'){element.style.backgroundColor='white'} else{element.style.backgroundColor='yellow'}}};" +
					"android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>" + mainindex.textBuffer;	         
	     
	     // prepara para salvar
			proximos50 = true;      		
			}			
			
		} else if (estouAtualizandoSumulasTST) {			
			// só vamos obter o trecho das súmulas, ignorando cabeçalhos e rodapés
			System.gc();
			// Throws if the page has no súmula anchor or no closing body tag.
			html = "<h2>" + html.substring(html.indexOf("<a name=\"SUM"), html.indexOf("</body>"));
			        
			html = html.replace("\n", "");
			System.gc();
			// The single-character marker lets the next regex stop at the next súmula with [^¨]*,
			// since a character class cannot exclude a multi-character string.
			html = html.replace("<a name=\"SUM", "\u00A8<a name=\"SUM"); // coloca um caracter especial na chave de substituição
			System.gc();
			// recortar os precedentes que vêm após o texto de cada súmula
			html = html.replaceAll("<[^>]*>Precedentes:[^\u00A8]*\u00A8<a name=\"SUM", "<h2><a name=\"SUM");
			System.gc();
			// Any marker that was not consumed, such as the one before the first súmula, must not
			// reach the saved text.
			html = html.replace("\u00A8", ""); // remove o caracter especial

			System.gc();
			// apaga as tags <a ... >
			html = html.replaceAll("</?a[^>]*>", "");
			System.gc();
			// apaga as tags <img ... >
			html = html.replaceAll("<img[^>]*>", "");
			System.gc();										
			// apaga os atributos class
			html = html.replaceAll(" class=\"[^\"]*\"", "");
			System.gc();
			// apaga os atributos style
			html = html.replaceAll(" style=\"[^\"]*\"", "");
			
			// apaga as tags <o:p>
			System.gc();
			html = html.replace("<o:p>&nbsp;</o:p>", "");
			System.gc();
			html = html.replace("<o:p></o:p>", "");
			System.gc();
			html = html.replace("<o:p>", "<p>");
			System.gc();
			html = html.replace("</o:p>", "</p>");
			System.gc();
														
			// troca os espaços não separáveis por espaços
			html = html.replace("&nbsp;", " ");
			System.gc();
			// apaga os spans, mantendo o conteúdo
			html = html.replaceAll("<span[^>]*>([^<]*)</span>", "$1");			
			System.gc();
			// remove as tags de sublinhado
			html = html.replace("<u>", "");
			System.gc();
			html = html.replace("</u>", "");
						
			// remove os <p> que vêm logo após o </h2>
			System.gc();
			// This must run before the replacements below; afterwards, every inserted "</h2><p>"
			// would match this pattern and lose its p.
			html = html.replaceAll("</h2> *<p>", "</h2>");
			         
			// coloca parágrafos dentro e depois dos <h2></h2>
			System.gc();
			html = html.replace("<h2>", "<h2><p>");
			System.gc();
			// For example, "<h2>X</h2>Y" becomes "<h2><p>X</p></h2><p>Y".
			html = html.replace("</h2>", "</p></h2><p>");
			
			// agregar o texto ao buffer
			System.gc();
			mainindex.textBuffer.append(html);
			System.gc();
			
			int indiceUrlSumulaTSTsendoAtualizada = mainIndex.preferences.getInt("indiceUrlSumulaTSTsendoAtualizada", 0);
			
 			if (indiceUrlSumulaTSTsendoAtualizada < mainIndex.catalogo.urlsSumulasTST.size() - 1) {
				// passa para a "url" da próxima súmula
 				indiceUrlSumulaTSTsendoAtualizada++;
 			
 				mainIndex.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", indiceUrlSumulaTSTsendoAtualizada);
	 			mainIndex.preferencesEditor.commit();

				// carrega no webView a próxima súmula
				mainIndex.webView.loadUrl(mainIndex.catalogo.urlsSumulasTST.get(indiceUrlSumulaTSTsendoAtualizada));			
				proximos50 = false;
 			} else {
          // terminamos de baixar as súmulas do TST, agora vamos montar o html para salvar
   			mainIndex.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", false);
   			mainIndex.preferencesEditor.commit();
   			
  			System.gc();
        // The script goes at position 0 so it comes before every page appended to the buffer.
        mainindex.textBuffer.insert(0, "<script type=\"text/javascript\">" + 
        		"function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + 
    				mainindex.markColorA + "'} else{if(element.style.backgroundColor=='" + 
           mainindex.markColorA + "'){element.style.backgroundColor='" + mainindex.markColorB +
        		"'} else{if(element.style.backgroundColor=='" + mainindex.markColorB + 
    				"'){element.style.backgroundColor='white'} else{element.style.backgroundColor='yellow'}}};" +
    				"android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>");         
  	             
        // prepara para salvar
  			html = mainindex.textBuffer.toString();
  			
  			// Emptied after copying so the next collection starts from an empty buffer.
  			mainindex.textBuffer.setLength(0);
  			proximos50 = true;      			
  			
  			System.gc();
  			}
 			
		}
		
		// Reached for ordinary laws and for the final page of a súmula collection.
		if (proximos50) {
			// If a step throws, html keeps the replacements already applied before the failing
			// step.
			try {

			// tratar algumas leis isoladamente, pois o html baixado é diferente do padrão das demais
			if (mainIndex.indiceLeiAtual == 59) {
				// The +5 skips the length of "<pre>".
				html = "<p>" + html.substring(html.indexOf("<pre>") + 5, html.indexOf("</pre>")) + "</p>";
				// transformar cada nova linha em parágrafo
				html = html.replace("\n", "</p><p>");
				
			} else if (mainIndex.indiceLeiAtual == 60) {
				html = html.replace("\n", "");
				html = html.substring(html.indexOf("<tbody>"));
				html = html.substring(0, html.indexOf("</tbody>"));
			
				// um tratamento especial para este tipo de Tabela HTML
				html = html.replaceAll("<td width=\"[^\"]*\">", "<p>");
				html = html.replaceAll("</td>", "</p>");
				html = html.replace("<br/>", " - ");
				html = html.replace("<br>", " - ");
				
				html = html.replace("<tr >", "");
				html = html.replace("</tr>", "<br><br>");
				
			} else if (mainIndex.indiceLeiAtual == 47) {
				html = html.replace("\n", "");
				// obtem o trecho de links da página baixada
				html = html.substring(html.indexOf("<table width=\"100%\">"));
				html = html.replace("</p>", "");
				// encontra o título e o remove
				html = html.replace("<tr class=\"titulo\"><td>Links encontrados</td></tr>", "");
				html = html.replace("<p align=\"justify\">", "");
				
				// encontra todos os <font... ></font> e extrai apenas o conteúdo das tags
				html = html.replaceAll("<font[^>]*>(.*?)</font>", "$1");
				
				// tags do tipo <dir> e <td> serão substituídas por parágrafo
				html = html.replace("<dir>", "</p><p>");
				html = html.replace("</dir>", "");
				html = html.replace("<td>", "<p>");
				html = html.replace("</td>", "</p>");
				html = html.replace("</tr>", "</tr><tr><br><br><br></tr>");
				
			} else if (mainIndex.indiceLeiAtual == 43) { 
				// Newlines are still present here, so the greedy .* cannot match across lines.
				// Removing them first would let one match run to the last ")</span>" of the whole
				// page.
				html = html.replaceAll("<span style=\"text-align: justify; color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", ""); // vamos remover este trecho da lei
				html = html.replaceAll("<span style=\"color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", ""); // vamos remover outro trecho igual ao anterior
				html = "<b>" + html.substring(html.indexOf("S\u00daMULA VINCULANTE&nbsp;1"));
				html = html.substring(0, html.indexOf("</p></div>")) + "</p><br><br><br><br>"; // fim do texto da lei
				
				// remover tags <a.../a>
				html = html.replaceAll("</?a[^>]*>", "");
				// há html em duas linhas
				html = html.replace("\n", ""); 
				// separa com quebras de linha os parágrafos que começam em negrito
				html = html.replaceAll("</p><p([^a]*)align=\"justify\"><b>", "</p><br><br><p$1align=\"justify\"><b>");
				// [^a]* keeps whatever comes before align, but only when that text contains no
				// letter a.
				html = html.replaceAll("</p><p([^a]*)align=\"justify\"><strong>", "</p><br><br><p$1align=\"justify\"><strong>");
			}
			} catch (Exception ex) { 
				// se o html não tiver o formato esperado, segue com o texto como está
			}
			
			// remover alturas de linha ( line-height: ...pt ; e line-height: ...px; )
			String htmlCorrigido;   		
			
			// line-height:[^(";)]*pt  para a exp regular HTML
			htmlCorrigido = html.replaceAll("line-height:[^(\";)]*pt", "");
			System.gc();      			
			// line-height:[^(";)]*px
			htmlCorrigido = htmlCorrigido.replaceAll("line-height:[^(\";)]*px", "");
			System.gc();        
			
			// apaga as tags <a ... >
			htmlCorrigido = htmlCorrigido.replaceAll("</?a[^>]*>", "");
			System.gc();		        
			
			// apaga as tags <img ... >
			htmlCorrigido = htmlCorrigido.replaceAll("<img[^>]*>", "");
			System.gc();
			
			int numeroLei = mainIndex.indiceLeiAtual;
			
			// ajustar cada parágrafo do vade mecum
			htmlCorrigido = HtmlTextUtils.markParagraphs(htmlCorrigido, numeroLei, mainIndex);
			System.gc();
			
			String leiEbookAtual = mainIndex.readLawText();
			
			// Texts are compared after trimming and ignoring case. Law 47 counts as unchanged
			// whenever the page lacks "Publicada", so such a page is never saved.
			if (htmlCorrigido.trim().equalsIgnoreCase(leiEbookAtual.trim()) || (numeroLei == 47 && !htmlCorrigido.contains("Publicada"))) {
				// During a full update unchanged laws are skipped silently; the dialog appears
				// only for a single-law update.
				if(!mainIndex.atualizandoTodasAsLeis) {
        	try {
            if(mainIndex.progressDialog.isShowing()) mainIndex.progressDialog.dismiss();
        	} catch (Exception rt) {};
				
					AlertDialog.Builder builder = new AlertDialog.Builder(mainIndex);
		    builder.setMessage("A lei j\u00e1 se encontra atualizada. Nenhuma altera\u00e7\u00e3o \u00e9 necess\u00e1ria.")
		           .setCancelable(false)
		           .setPositiveButton("Continuar", new DialogCancelarListener(this));
		         
		    AlertDialog alert = builder.create();
		    alert.show();
				}
			} else {
				if (numeroLei != 0 && numeroLei != 99 && numeroLei != 46 && numeroLei != 47 && numeroLei != 42 && numeroLei != 45) {
					mainindex.markLawUnsupported(mainIndex); 
				}
				
				// vamos agora ver qual lei está sendo atualizada para saber quais tratamentos serão realizados aqui
				if (numeroLei == 106 || (numeroLei == 11 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 95 && !mainIndex.atualizandoTodasAsLeis)) { 
					// a lei é dividida a partir do Art 575
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 106);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art 575", "</font></p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 11);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei95\" ALIGN=\"JUSTIFY\"><font face=\"Arial\" size=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art 575", strFinal, null);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 95);
					
				} else if (numeroLei == 107 || (numeroLei == 1 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 98 && !mainIndex.atualizandoTodasAsLeis)) { // a lei é dividida a partir do Art. 1.183.
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 107);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 1.183.", "</p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 1);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei98\">";
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 1.183.", strFinal, null);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 98);
						
				} else if (numeroLei == 108 || (numeroLei == 2 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 96 && !mainIndex.atualizandoTodasAsLeis)) { // a lei é dividida a partir do Art. 571.
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 108);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 571.", "</font></p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 2);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei96\" align=\"JUSTIFY\"><small><font face=\"Arial\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 571.", strFinal, null);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 96);
				
				} else if ((numeroLei == 0 && !mainIndex.atualizandoTodasAsLeis) || numeroLei == 105 || (numeroLei == 99 && !mainIndex.atualizandoTodasAsLeis)) {  // a lei é dividida a partir do Art. 137.
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 105);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "Art. 137. ", "</font></p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 0);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei99\" align=\"JUSTIFY\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"Arial\">";
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "Art. 137. ", strFinal, null);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 99);
				
				} else if (numeroLei == 109 || (numeroLei == 36 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 97 && !mainIndex.atualizandoTodasAsLeis)) {
					// a lei é dividida a partir do "ANEXO I DA LEI "
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 109);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "ANEXO I DA LEI ", "</font></span></b></p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 36);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei97align=\"center\" style=\"text-align: center; margin-left: 0cm; margin-right: 0cm\"><b><span style=\"font-family: Arial; color: black\"><font >";
					
					// estilo que acompanha o resto desta lei
					String suffix = "<style><!--h3\t{margin-top:0cm;\tmargin-right:0cm;\tmargin-bottom:0cm;\tmargin-left:36.0pt;\tmargin-bottom:.0001pt;\ttext-align:justify;\ttext-indent:35.4pt;\tline-height:12.0pt;\tpage-break-after:avoid;\ttab-stops:right dotted 17.0cm;\tfont-size:12.0pt;\tfont-family:\"Times New Roman\";\tfont-weight:normal}";
					suffix += "div.Section1\t{page:Section1;\t}";
					suffix += "span.Hiperlink\t{mso-style-parent:\"\";\tcolor:blue;\ttext-decoration:underline;\ttext-underline:single}";
					suffix += "span.CITE\t{mso-style-parent:\"\";\tfont-style:italic;\t} table.MsoNormalTable\t{mso-style-parent:\"\";\tfont-size:10.0pt;\tfont-family:\"Times New Roman\"}";
					suffix += "h1\t{margin-bottom:.0001pt;\ttext-align:center;\tpage-break-after:avoid;\tfont-size:8.0pt;\tfont-family:\"Times New Roman\";\tfont-weight:bold; margin-left:0cm; margin-right:0cm; margin-top:0cm}";
					suffix += "h2\t{margin-bottom:.0001pt;\tpage-break-after:avoid;\tfont-size:8.0pt;\tfont-family:\"Times New Roman\",\"serif\";\tfont-weight:normal; margin-left:0cm; margin-right:0cm; margin-top:0cm}";
					suffix += "span.MsoHyperlink\t{color:blue;\ttext-decoration:underline;\ttext-underline:single}span.apple-converted-space\t{}--></style>";          			
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "ANEXO I DA LEI ", strFinal, suffix);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 97);		    		    			
					
				} else if (numeroLei == 110 || (numeroLei == 93 && !mainIndex.atualizandoTodasAsLeis) || (numeroLei == 94 && !mainIndex.atualizandoTodasAsLeis)) {
					// a lei é dividida a partir do "CAPÍTULO XIV"
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, 110);
					// pegar e salvar a parte inicial
					String html2 = HtmlTextUtils.buildClosedHtml(htmlCorrigido, "CAP\u00CDTULO XIV", "</span></p>");
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 93);
					// pegar e salvar o resto da lei
					String strFinal = "<p onclick=\"k(this)\" id=\"p0lei94\" class=\"MsoNormal\" align=\"center\" style=\"text-align: center; text-autospace: none\"><span style=\"color: black\">";
					html2 = HtmlTextUtils.buildPageWithScript(htmlCorrigido, "CAP\u00CDTULO XIV", strFinal, null);
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, html2, 94);		    		    			
					
				} else if (numeroLei != 106 && numeroLei != 11 && numeroLei != 95 && numeroLei != 107 && numeroLei != 1 && numeroLei != 98
						&& numeroLei != 108 && numeroLei != 2 && numeroLei != 96 && numeroLei != 105 && numeroLei != 0 && numeroLei != 99
						&& numeroLei != 109 && numeroLei != 36 && numeroLei != 97 && numeroLei != 110 && numeroLei != 93 && numeroLei != 94) {
					FileUtilsVadeMecum.saveUpdatedLawFromIndex(mainIndex, htmlCorrigido, numeroLei);
				}	
			}				
			
			// passa para a próxima lei, pulando as excluídas pelo usuário
			mainIndex.indiceLeiAtual++;
			// The exclusion key is "capitulo", then the index padded by padToThreeChars, then
			// "excluido".
			boolean leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
			
			while (leiExcluida) {
				mainIndex.indiceLeiAtual++;
				leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
			}
			
			// terminadas as leis da lista, avança para o índice 501
			if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.urlsLeis.size() - 1) && mainIndex.indiceLeiAtual < mainIndex.countTotalLeisMais50Leis) {
				while (mainIndex.indiceLeiAtual < 501) mainIndex.indiceLeiAtual++;
			}
      
      // verificar se não terminamos de atualizar as leis
      if ((mainIndex.atualizandoTodasAsLeis && mainIndex.indiceLeiAtual <= mainIndex.countTotalLeisMais50Leis) && !mainIndex.closeflag) {
  			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
  			
  			// vamos pular as leis desta lista, além das excluídas pelo usuário
  			while (mainIndex.indiceLeiAtual == 80 || mainIndex.indiceLeiAtual == 81 || mainIndex.indiceLeiAtual == 82 || mainIndex.indiceLeiAtual == 83
  					|| mainIndex.indiceLeiAtual == 44 || mainIndex.indiceLeiAtual == 58 || mainIndex.indiceLeiAtual == 66 || mainIndex.indiceLeiAtual == 100
  					|| mainIndex.indiceLeiAtual == 103 || mainIndex.indiceLeiAtual == 114 || mainIndex.indiceLeiAtual == 116 || mainIndex.indiceLeiAtual == 110
  					|| mainIndex.indiceLeiAtual == 93 || mainIndex.indiceLeiAtual == 94 || mainIndex.indiceLeiAtual == 11 || mainIndex.indiceLeiAtual == 95
  					|| mainIndex.indiceLeiAtual == 1 || mainIndex.indiceLeiAtual == 98 || mainIndex.indiceLeiAtual == 2 || mainIndex.indiceLeiAtual == 96
  					|| mainIndex.indiceLeiAtual == 0 || mainIndex.indiceLeiAtual == 99 || mainIndex.indiceLeiAtual == 36 || mainIndex.indiceLeiAtual == 97
  					|| mainIndex.indiceLeiAtual == 93 || mainIndex.indiceLeiAtual == 94 || mainIndex.indiceLeiAtual == 118 || mainIndex.indiceLeiAtual == 108) {
  			
					mainIndex.indiceLeiAtual++;
		      leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
		      
		      while (leiExcluida) {				     
		      	mainIndex.indiceLeiAtual++;
		      	
		      	// chave verificada é a da nova lei incrementada na linha acima
						leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
		    	}
		      
		      if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.urlsLeis.size() - 1) && mainIndex.indiceLeiAtual < mainIndex.countTotalLeisMais50Leis) { 
		      	while (mainIndex.indiceLeiAtual < 501) mainIndex.indiceLeiAtual++;
		      }
  			}     							      			
      	
      	if (mainIndex.indiceLeiAtual > (mainIndex.catalogo.urlsLeis.size() - 1)) {
      		leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
  					     
  					// Bounded by countTotalLeisMais50Leis so a run of excluded user laws cannot
  					// push the index without limit.
  					while (leiExcluida && mainIndex.indiceLeiAtual < mainIndex.countTotalLeisMais50Leis) {
  			      mainIndex.indiceLeiAtual++;
  			      				      	
  							// chave verificada é a da nova lei incrementada na linha acima
  							leiExcluida = mainIndex.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainIndex.indiceLeiAtual).toString(), 3) + "excluido", false);
  			    	}
      	}
      	
      	// Finishes once the index passes countTotalLeisMais50Leis, so that value is the last index
      	// processed.
      	if (mainIndex.indiceLeiAtual > mainIndex.countTotalLeisMais50Leis) {
      		// terminamos de atualizar as leis
      		mainindex.finishUpdate(mainIndex);
      	} else {
					// atualizar na tela o progresso da atualização
	    		try	{			
	    			// Shows a 1-based position and counts user laws after the standard ones. With
	    			// 120 URLs, index 501 shows as 502 - 501 + 120 = 121.
	    			int proximaLei = mainIndex.indiceLeiAtual + 1;
	    			if (proximaLei >= 501) {
	    				proximaLei -= 501;
	    				proximaLei += mainIndex.catalogo.urlsLeis.size();
	    			}
	    			mainIndex.runOnUiThread(new AtualizaProgressoRunnable(this, proximaLei));
	    		} catch (Exception ex) {}   			
					
	        String urlDoEbook = "";
	        int lei = mainIndex.indiceLeiAtual;
	        // User laws have their URL under "urlLeiUsuario" plus the index; if the key is absent,
	        // the URL is "" and nothing is loaded.
	        if (lei >= mainIndex.catalogo.leisPadrao.size()){
	        	// lei extra
	        	mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
	            
	            String chave = "urlLeiUsuario" + lei;
	            urlDoEbook = mainIndex.preferences.getString(chave, "");
	        } else {
	            // Laws 42 and 45 start multi-page collections: set the flag, reset the page index
	            // to 0, empty the buffer and load the first URL. The following calls then take the
	            // súmula branches at the top.
	            if (lei == 42) {
	                // o ebook atual é a Súmulas vinculantes do STF
	                urlDoEbook = mainIndex.catalogo.urlsSumulasSTF.get(0);
	                
	                // definir que o usuário está atualizando as Súmulas do STF colocando zero (0) em indiceUrlSumulaSTFsendoAtualizada
	       			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
	       			mainIndex.preferencesEditor = mainIndex.preferences.edit();
	       		 
	       			mainIndex.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", true);
	       			mainIndex.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", 0);
	       			mainIndex.preferencesEditor.commit();
	       			
	       	 		// esvaziar o buffer
	       			mainindex.textBuffer.setLength(0);
	            } else if (lei == 45) {
	                // o ebook atual é a Súmulas do TST
	                urlDoEbook = mainIndex.catalogo.urlsSumulasTST.get(0);
	                
	                // definir que o usuário está atualizando as Súmulas do TST colocando zero (0) em indiceUrlSumulaTSTsendoAtualizada
	       			mainIndex.preferences = mainIndex.getSharedPreferences("PreferenciasEbook", 0);
	       			mainIndex.preferencesEditor = mainIndex.preferences.edit();
	       		 
	       			mainIndex.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", true);
	       			mainIndex.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", 0);
	       			mainIndex.preferencesEditor.commit();
	       			
	       	 		// esvaziar o buffer
	       			mainindex.textBuffer.setLength(0);
	            } else if (lei == 46) {
	                // No URL is set for 46, so no page is loaded after this call.
	                mainindex.openPlayStore(mainIndex);
	            } else {
	                urlDoEbook = mainIndex.catalogo.urlsLeis.get(lei);
	            }
	        }
	        
	        if (urlDoEbook != "") {
	    	     System.gc();
	        	mainIndex.webView.loadUrl(urlDoEbook);
	        } 
      	}
      } else { 
				// Reached when this is not a full update, when closeflag is set, or when the index
				// is past the end; only the last case finishes the update.
				if (mainIndex.atualizandoTodasAsLeis && mainIndex.indiceLeiAtual > mainIndex.countTotalLeisMais50Leis) {
					// concluímos a atualização de todas as leis - finalizar
					mainindex.finishUpdate(mainIndex);
				}
			}
		} 
	}
}
