package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

public class maincontent$MyJavaScriptInterface
{
	maincontent       mainContent;
	
	/** Instantiate the interface and set the mainContent context */
	public maincontent$MyJavaScriptInterface(maincontent c)
	{
		mainContent = c;
	}

	/**
	 * Receives a loaded page's HTML. It either collects one page of a multi-page súmula run or
	 * cleans and saves a law, then in batch mode moves to the next chapter and loads its URL.
	 */
	public void    salvarHtmlSitePlanalto(String html)
	{
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
		mainContent.preferencesEditor = mainContent.preferences.edit();
		boolean          carregarNovaPagina = true;
		boolean          estouAtualizandoSumulasSTF = mainContent.preferences.getBoolean("estouAtualizandoSumulasSTF", false);
		boolean          estouAtualizandoSumulasTST = mainContent.preferences.getBoolean("estouAtualizandoSumulasTST", false);
		
		// Súmula runs span several pages. Each page is appended to the shared htmlBuffer and
		// nothing is saved until the last URL. The URL index is kept in preferences so the next
		// call knows where it is.
		if (estouAtualizandoSumulasSTF)
		{
			System.gc();
			int indexInicial = html.indexOf("divImpressao");
			int indexFinal = html.indexOf("<div style=\"clear: both;\" id=\"noPrint\">");
			// Both markers must be present, start before end, or substring throws. This branch is
			// not inside the try below.
			String textoSumula = html.substring(indexInicial, indexFinal);
			// indexInicial points at the id value, not at the tag, so the opening "<div id=\"" is
			// put back in front of the cut text.
			String textoFinal = "<div id=\"" + textoSumula;
			maincontent.htmlBuffer.append(textoFinal);
			carregarNovaPagina = false;
			int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaSTFsendoAtualizada", 0);
			// The last URL has index size() - 1. With an empty list, 0 < -1 is false and the run
			// ends at once.
			if (indiceUrl < mainContent.lawLists.stfUrls.size() - 1)
			{
				indiceUrl = indiceUrl + 1;
				mainContent.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", indiceUrl);
				mainContent.preferencesEditor.commit();
				mainContent.webView.loadUrl(mainContent.lawLists.stfUrls.get(indiceUrl));
			}
			else
			{
				mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", false);
				mainContent.preferencesEditor.commit();
				// Lets the accumulated súmulas fall through into the common cleanup and save path
				// below.
				carregarNovaPagina = true;
				maincontent.appendHeading("Voltar para Súmulas", "");
				maincontent.appendHeading("(Para visualizar todos os dados da súmula clique no número desejado)", "");
				// k() cycles a clicked element yellow → highlightColorA → highlightColorB → white.
				// Any other colour goes to yellow. Each change is reported through
				// salvaMarcacaoDeTexto.
				String js = "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.highlightColorA +
							"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorA + "'){element.style.backgroundColor='" + maincontent.highlightColorB +
							"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorB + "'){element.style.backgroundColor='white'}" +
							" else{element.style.backgroundColor='yellow'}}};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>";
				// The buffer is not emptied here. It is cleared at 454 when the next STF run
				// starts.
				html = js + maincontent.htmlBuffer;
			}
			
		}
		else if (estouAtualizandoSumulasTST)
		{
			int indexInicial;
			int indexFinal;
			System.gc();
			indexInicial = html.indexOf("<a name=\"SUM");
			indexFinal = html.indexOf("</body>");
			html = ("<h2>" + html.substring(indexInicial, indexFinal)).replace("\n", "");
			System.gc();
			// Marks every súmula anchor with ¨ so that [^¨]* in the next step stops at the
			// following anchor. A "Precedentes:" block is removed only up to the next súmula, and
			// one with no anchor after it is kept. The marker must be removed again (71) before
			// the anchors are stripped (73).
			html = html.replace("<a name=\"SUM", "¨<a name=\"SUM");
			System.gc();
			html = html.replaceAll("<[^>]*>Precedentes:[^¨]*¨<a name=\"SUM", "<h2><a name=\"SUM");
			System.gc();
			html = html.replace("¨", "");
			System.gc();
			html = html.replaceAll("</?a[^>]*>","");
			System.gc();
			html = html.replaceAll("<img[^>]*>", "");
			System.gc();
			html = html.replaceAll(" class=\"[^\"]*\"", "");
			System.gc();
			html = html.replaceAll(" style=\"[^\"]*\"", "");
			System.gc();
			html = html.replace("<o:p>&nbsp;</o:p>", "");
			System.gc();
			html = html.replace("<o:p></o:p>", "");
			System.gc();
			html = html.replace("<o:p>", "<p>");
			System.gc();
			html = html.replace("</o:p>", "</p>");
			System.gc();
			html = html.replace("&nbsp;", " ");
			System.gc();
			html = html.replaceAll("<span[^>]*>([^<]*)</span>", "$1");
			System.gc();
			html = html.replace("<u>", "");
			System.gc();
			html = html.replace("</u>", "");
			System.gc();
			
			// Order matters. Example: "<h2>Súmula 1</h2> <p>texto" becomes "<h2>Súmula
			// 1</h2>texto" here, then "<h2><p>Súmula 1</p></h2><p>texto" after the next two steps.
			html = html.replaceAll("</h2> *<p>", "</h2>");
			System.gc();
			html = html.replace("<h2>", "<h2><p>");
			System.gc();
			html = html.replace("</h2>", "</p></h2><p>");//colocar outra p após título
			System.gc();

			maincontent.htmlBuffer.append(html);
			System.gc();
			
			carregarNovaPagina = false;
			int indiceUrl = mainContent.preferences.getInt("indiceUrlSumulaTSTsendoAtualizada", 0);
			if (indiceUrl < mainContent.lawLists.tstUrls.size() - 1)
			{
				indiceUrl = indiceUrl + 1;
				mainContent.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", indiceUrl);
				mainContent.preferencesEditor.commit();
				mainContent.webView.loadUrl(mainContent.lawLists.tstUrls.get(indiceUrl));
			}
			else
			{
				mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", false);
				mainContent.preferencesEditor.commit();
				carregarNovaPagina = true;
				System.gc();
				maincontent.htmlBuffer.insert(0, "<script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='" + maincontent.highlightColorA +
													"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorA + "'){element.style.backgroundColor='" + maincontent.highlightColorB +
													"'} else{if(element.style.backgroundColor=='" + maincontent.highlightColorB + "'){element.style.backgroundColor='white'}" +
													" else{element.style.backgroundColor='yellow'}}};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>");
				// The buffer is copied out and then emptied, so a later run starts from nothing.
				html = maincontent.htmlBuffer.toString();
				maincontent.htmlBuffer.setLength(0);
				System.gc();
			}
			
		}
		// Intermediate súmula pages skip everything below, including the chapter advance. The page
		// load just issued calls this method again.
		if (carregarNovaPagina)
		{
			// Outside batch mode the law type is the fixed default. In a batch the chapter index
			// doubles as the law type.
			int currentLawType = maincontent.defaultLawType;
			if (mainContent.batchMode)
			{
				currentLawType = mainContent.currentChapter;
			}

			try
			{
				// Site-specific extraction. If a marker is missing, substring throws, and html
				// keeps whatever state it had reached when the exception was caught.
				if (currentLawType == 59)
				{
					int indexInicial = html.indexOf("<pre>") + 5;
					int indexFinal = html.indexOf("</pre>");

					html = html.substring(indexInicial,indexFinal);
					html = "<p>"+html+"</p>";
					// Each source line becomes a paragraph: "a\nb" gives "<p>a</p><p>b</p>".
					html = html.replace("\n", "</p><p>");
				}
				else if (currentLawType == 60)
				{
						html = html.replace("\n","");
						int indexInicial = html.indexOf("<tbody>");
						html = html.substring(indexInicial);
						// Found in the already-cut string, so the result runs from <tbody> up to
						// just before </tbody>.
						int indexFinal = html.indexOf("</tbody>");
						html = html.substring(0, indexFinal);
					
						html = html.replaceAll("<td width=\"[^\"]*\">","<p>");
						html = html.replaceAll("</td>","</p>");
						html = html.replace("<br/>"," - ");
						html = html.replace("<br>"," - ");
						html = html.replace("<tr >","");
						html = html.replace("</tr>","<br><br>");
				}
				else if (currentLawType == 47)
				{
						html = html.replace("\n","");
						int indexInicial = html.indexOf("<table width=\"100%\">");
						html = html.substring(indexInicial);
						html = html.replace("</p>","");
						html = html.replace("<tr class=\"titulo\"><td>Links encontrados</td></tr>","");
						html = html.replace("<p align=\"justify\">","");
						// The reluctant .*? unwraps each font pair on its own. It relies on the
						// newlines being removed at 169 first.
						html = html.replaceAll("<font[^>]*>(.*?)</font>", "$1");
						html = html.replace("<dir>","</p><p>");
						html = html.replace("</dir>","");
						html = html.replace("<td>","<p>");
						html = html.replace("</td>","</p>");
						html = html.replace("</tr>","</tr><tr><br><br><br></tr>");
				}
				else if (currentLawType == 43)
				{
						// Runs while the page still has its line breaks, so the greedy .* can only
						// reach the last ")</span>" on the same source line. Moving the newline
						// removal at 191 above this would let one match remove almost the whole
						// page.
						html = html.replaceAll("<span style=\"text-align: justify; color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
						html = html.replaceAll("<span style=\"color: rgb\\(51, 153, 204\\);\">\\(</span>.*\\)</span>", "");
						int indexInicial = html.indexOf("SÚMULA VINCULANTE&nbsp;1");
						html = "<b>" + html.substring(indexInicial);
						int indexFinal = html.indexOf("</p></div>");
						html = html.substring(0, indexFinal) + "</p><br><br><br><br>";
						html = html.replaceAll("</?a[^>]*>","");
						html = html.replace("\n","");
						// [^a]* only matches attribute text containing no "a" before align.
						html = html.replaceAll("</p><p([^a]*)align=\"justify\"><b>", "</p><br><br><p$1align=\"justify\"><b>");
						html = html.replaceAll("</p><p([^a]*)align=\"justify\"><strong>", "</p><br><br><p$1align=\"justify\"><strong>");
				}
			}
			catch (Exception e)
			{
			}

			html = html.replaceAll("line-height:[^(\";)]*pt", "");
			System.gc();
			html = html.replaceAll("line-height:[^(\";)]*px", "");
			System.gc();
			html = html.replaceAll("</?a[^>]*>","");
			System.gc();
			html = html.replaceAll("<img[^>]*>", "");
			System.gc();
			html = HtmlTextUtils.markParagraphs(html, currentLawType, mainContent);
			
			System.gc();

			// Counts as unchanged when the trimmed text matches regardless of case. For type 47, a
			// page without "Publicada" also counts as unchanged. In batch mode no dialog is shown
			// and the run moves on.
			if ((html.trim().equalsIgnoreCase(mainContent.getCurrentText().trim())) || ((currentLawType == 47) && (!html.contains("Publicada"))))
			{
				if (!mainContent.batchMode)
				{
					try
					{
						if (mainContent.progressDialog.isShowing())
						{
							mainContent.progressDialog.dismiss();
						}
					}
					catch (Exception e)
					{
					}
					
					DialogInterface.OnClickListener cancelListener = new CancelDialogListener3();
	
					AlertDialog.Builder builder = new AlertDialog.Builder(mainContent);
		            builder.setMessage("A lei já se encontra atualizada. Nenhuma alteração é necessária.")
		                   	.setCancelable(false)
		                   	.setPositiveButton("Continuar", cancelListener);
		            AlertDialog alert = builder.create();
		            alert.show(); 
				}
			}
			else
			{
				// Update state is left alone for types 0, 99, 46, 47, 42 and 45.
				if ((currentLawType != 0) && (currentLawType != 99) && (currentLawType != 46) && (currentLawType != 47) && (currentLawType != 42) && (currentLawType != 45))
				{
					maincontent.resetUpdateState(mainContent);
				}
				
				// Leis gravadas em partes: trecho inicial, trecho com script e texto completo
				if ((currentLawType == 106) || (currentLawType == 11) || (currentLawType == 95) || (currentLawType == 107) || (currentLawType == 1) ||
					(currentLawType == 98) || (currentLawType == 108) || (currentLawType == 2) || (currentLawType == 96) || (currentLawType == 105) || (currentLawType == 0) || (currentLawType == 99) ||
					(currentLawType == 109) || (currentLawType == 36) || (currentLawType == 97) || (currentLawType == 110) || (currentLawType == 93) || (currentLawType == 94))
				{
					String htmlContendoScript = html;
					// One download feeds three saved files. The first is a version closed at the
					// marker text, the second a version with the highlight script, and the third
					// the full html. In batch mode only the first id of each group triggers this,
					// so the same group is not written twice.
					if ((currentLawType == 106) || ((currentLawType == 11) && (!mainContent.batchMode)) || ((currentLawType == 95) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"Art 575",
												"</font></p>"), 11);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
												"Art 575",
												"<p onclick=\"k(this)\" id=\"p0lei95\" ALIGN=\"JUSTIFY\"><font face=\"Arial\" size=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
												null), 95);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 106);
					}
					if ((currentLawType == 107) || ((currentLawType == 1) && (!mainContent.batchMode)) || ((currentLawType == 98) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"Art. 1.183.",
												"</p>"), 1);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
												"Art. 1.183.",
												"<p onclick=\"k(this)\" id=\"p0lei98\">",
												null), 98);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 107);
					}
						
					if ((currentLawType == 108) || ((currentLawType == 2) && (!mainContent.batchMode)) || ((currentLawType == 96) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"Art. 571.",
												"</font></p>"), 2);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildPageWithScript(html,
													"Art. 571.",
													"<p onclick=\"k(this)\" id=\"p0lei96\" align=\"JUSTIFY\"><small><font face=\"Arial\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;",
													null), 96);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 108);
					}
					
					if (((currentLawType == 0) && (!mainContent.batchMode)) || (currentLawType == 105) || ((currentLawType == 99) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"Art. 137. ",
												"</font></p>"), 0);
						htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
												"Art. 137. ",
												"<p onclick=\"k(this)\" id=\"p0lei99\" align=\"JUSTIFY\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<font face=\"Arial\">",
												null);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 99);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 105);
					}
	
					if ((currentLawType == 109) || ((currentLawType == 36) && (!mainContent.batchMode)) || ((currentLawType == 97) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"ANEXO I DA LEI ",
												"</font></span></b></p>"), 36);
						htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
												"ANEXO I DA LEI ",
												"<p onclick=\"k(this)\" id=\"p0lei97align=\"center\" style=\"text-align: center; margin-left: 0cm; margin-right: 0cm\">" +
												"<b><span style=\"font-family: Arial; color: black\"><font >",
												"<style><!--h3\t{margin-top:0cm;" +
												"\tmargin-right:0cm;" +
												"\tmargin-bottom:0cm;" +
												"\tmargin-left:36.0pt;" +
												"\tmargin-bottom:.0001pt;" +
												"\ttext-align:justify;" +
												"\ttext-indent:35.4pt;" +
												"\tline-height:12.0pt;" +
												"\tpage-break-after:avoid;" +
												"\ttab-stops:right dotted 17.0cm;" +
												"\tfont-size:12.0pt;" +
												"\tfont-family:\"Times New Roman\";" +
												"\tfont-weight:normal}" +
												"div.Section1\t{page:Section1;\t}" +
												"span.Hiperlink\t{mso-style-parent:\"\";" +
												"\tcolor:blue;" +
												"\ttext-decoration:underline;" +
												"\ttext-underline:single}" +
												"span.CITE\t{mso-style-parent:\"\";" +
												"\tfont-style:italic;\t} " +
												"table.MsoNormalTable\t{mso-style-parent:\"\";" +
												"\tfont-size:10.0pt;" +
												"\tfont-family:\"Times New Roman\"}" +
												"h1\t{margin-bottom:.0001pt;" +
												"\ttext-align:center;" + 
												"\tpage-break-after:avoid;" +
												"\tfont-size:8.0pt;" +
												"\tfont-family:\"Times New Roman\";" +
												"\tfont-weight:bold; margin-left:0cm; margin-right:0cm; margin-top:0cm}" +
												"h2\t{margin-bottom:.0001pt;" +
												"\tpage-break-after:avoid;" +
												"\tfont-size:8.0pt;" +
												"\tfont-family:\"Times New Roman\",\"serif\";" +
												"\tfont-weight:normal; margin-left:0cm; margin-right:0cm; margin-top:0cm}" +
												"span.MsoHyperlink\t{color:blue;" +
												"\ttext-decoration:underline;" + 
												"\ttext-underline:single}" +
												"span.apple-converted-space\t{}" +
												"--></style>"); 
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 97);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 109);
					}
					if ((currentLawType == 110) || ((currentLawType == 93) && (!mainContent.batchMode)) || ((currentLawType == 94) && (!mainContent.batchMode)))
					{
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, HtmlTextUtils.buildClosedHtml(html,
												"CAPÍTULO XIV",
												"</span></p>"), 93);
						htmlContendoScript = HtmlTextUtils.buildPageWithScript(html,
												"CAPÍTULO XIV",
												"<p onclick=\"k(this)\" id=\"p0lei94\" class=\"MsoNormal\" align=\"center\" style=\"text-align: center; text-autospace: none\"><span style=\"color: black\">",
												null); 
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, htmlContendoScript, 94);
						FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, 110);
					}
				}
				else
				{
					FileUtilsVadeMecum.saveUpdatedLaw(mainContent, html, currentLawType);
				}
			}
	
			mainContent.currentChapter = mainContent.currentChapter + 1;

			// Chapters flagged as excluded in preferences are stepped over one by one.
			boolean capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
			while (capituloExcluido)
			{
				mainContent.currentChapter = mainContent.currentChapter + 1;
				capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
			}
			// Once past the built-in law URLs but short of totalChapters, the chapter jumps to
			// 501, where numbering for user-added laws starts. If it is already 501 or more, it is
			// left unchanged.
			if ((mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1) && (mainContent.currentChapter < mainContent.totalChapters))
			{
				while (mainContent.currentChapter < 501)
				{
					mainContent.currentChapter = mainContent.currentChapter + 1;
				}
			}
			
			if ((mainContent.batchMode) && (mainContent.currentChapter <= mainContent.totalChapters) && (!mainContent.finished))
			{

				mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
				// Chapters listed here are never downloaded on their own in a batch. Many of them
				// are the extra ids that the grouped saves above write from another chapter's
				// download. After each skip, the excluded-chapter check and the jump to 501 are
				// applied again.
				while ((mainContent.currentChapter == 80) || (mainContent.currentChapter == 81) || (mainContent.currentChapter == 82) || (mainContent.currentChapter == 83) || (mainContent.currentChapter == 44) || (mainContent.currentChapter == 58) || (mainContent.currentChapter == 66) ||
						(mainContent.currentChapter == 100) || (mainContent.currentChapter == 103) || (mainContent.currentChapter == 114) || (mainContent.currentChapter == 116) || (mainContent.currentChapter == 110) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || 
						(mainContent.currentChapter == 11) || (mainContent.currentChapter == 95) || (mainContent.currentChapter == 1) || (mainContent.currentChapter == 98) || (mainContent.currentChapter == 2) || (mainContent.currentChapter == 96) || (mainContent.currentChapter == 0) || 
						(mainContent.currentChapter == 99) || (mainContent.currentChapter == 36) || (mainContent.currentChapter == 97) || (mainContent.currentChapter == 93) || (mainContent.currentChapter == 94) || (mainContent.currentChapter == 118) || (mainContent.currentChapter == 108))
				{
					mainContent.currentChapter = mainContent.currentChapter + 1;
					capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
					while (capituloExcluido)
					{
						mainContent.currentChapter = mainContent.currentChapter + 1;
						capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
					}
					if ((mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1) && (mainContent.currentChapter < mainContent.totalChapters))
					{
						while (mainContent.currentChapter < 501)
						{
							mainContent.currentChapter = mainContent.currentChapter + 1;
						}
					}
				}
				if (mainContent.currentChapter > mainContent.lawLists.lawUrls.size() - 1)
				{
					capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
					while (capituloExcluido && (mainContent.currentChapter < mainContent.totalChapters))
					{
						mainContent.currentChapter = mainContent.currentChapter + 1;
						capituloExcluido = mainContent.preferences.getBoolean("capitulo" + HtmlTextUtils.padToThreeChars(Integer.valueOf(mainContent.currentChapter).toString(),3) + "excluido", false);
					}
				}
				
				// Past the last chapter the run is finished instead of loading a URL.
				if (mainContent.currentChapter > mainContent.totalChapters)
				{
					maincontent.finishUpdateRun(mainContent);
				}
				else
				{
					try
					{
						// Maps the chapter to a progress number. Chapters from 501 up continue
						// after the built-in laws. Example: with 120 lawUrls, chapter 501 gives
						// 502, then 1, then 121.
						int progresso =  mainContent.currentChapter + 1;
						if (progresso >= 501)
						{
							progresso = progresso - 501;
							progresso = progresso + mainContent.lawLists.lawUrls.size();
						}
						mainContent.runOnUiThread(new UpdateProgressMessageRunnable(progresso));
					}
					catch (Exception e)
					{
					}
					String newUrl = "";
					int indicePaginaAtual = mainContent.currentChapter;
					
					// Chapters at or beyond userLawUrls.size() take their URL from preferences. A
					// missing key gives the empty default.
					if (indicePaginaAtual >= mainContent.lawLists.userLawUrls.size())
					{
						String urlKey = "urlLeiUsuario" + indicePaginaAtual;
						mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
			            newUrl = mainContent.preferences.getString(urlKey, "");
					}
					else if (indicePaginaAtual == 42)//Súmulas STF
					{
						// Starting the STF run sets the flag and index 0 and clears the buffer, so
						// the following calls take the accumulation branch.
						newUrl = mainContent.lawLists.stfUrls.get(0);
						mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
						mainContent.preferencesEditor = mainContent.preferences.edit();
						mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasSTF", true);
						mainContent.preferencesEditor.putInt("indiceUrlSumulaSTFsendoAtualizada", 0);
						mainContent.preferencesEditor.commit();
						maincontent.htmlBuffer.setLength(0);
					}
					else if (indicePaginaAtual == 45)//Súmulas TST
					{
						newUrl = mainContent.lawLists.tstUrls.get(0);
						mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
						mainContent.preferencesEditor = mainContent.preferences.edit();
						mainContent.preferencesEditor.putBoolean("estouAtualizandoSumulasTST", true);
						mainContent.preferencesEditor.putInt("indiceUrlSumulaTSTsendoAtualizada", 0);
						mainContent.preferencesEditor.commit();
						maincontent.htmlBuffer.setLength(0);
					}
					else if (indicePaginaAtual == 46)
					{
						// Type 46 opens the index and loads no URL, so no further call arrives
						// from this run.
						maincontent.openMainIndex(mainContent);
					}
					else //leis genéricas
					{
						newUrl = mainContent.lawLists.lawUrls.get(indicePaginaAtual);
					}
					if (newUrl != "")
					{     
						System.gc();
	    	    		mainContent.webView.loadUrl(newUrl);
					}
				}
			}
			else if ((mainContent.batchMode) && (mainContent.currentChapter > mainContent.totalChapters))
			{
				maincontent.finishUpdateRun(mainContent);
			}
		}
	}
	
	/**
	 * Posted through runOnUiThread because the progress dialog must be created and shown on the UI
	 * thread.
	 */
	private class UpdateProgressMessageRunnable implements Runnable
	{
		private int currentChapter;
		
		public UpdateProgressMessageRunnable(int currentChapter)
		{
			this.currentChapter = currentChapter;
		}

		public void run()
		{
			String progressMessage = mainContent.getResources().getString(R.string.updating_law);
			if (isUserLaw(currentChapter))
			{
				progressMessage = mainContent.getResources().getString(R.string.updating_link);
			}
			if (mainContent.progressDialog == null)
			{
				mainContent.progressDialog = new ProgressDialog(mainContent);
			}
			try
			{
				mainContent.progressDialog.setMessage(progressMessage);
				// Showing a dialog for an activity that is finishing throws, so that case is
				// skipped.
				if (!mainContent.progressDialog.isShowing() && !mainContent.isFinishing())
				{
					mainContent.progressDialog.show();
				}
			}
			catch (Exception e)
			{
			}
		}
	}
	
	/**
	 * True only for an index beyond the built-in user-law list that also has a URL saved under
	 * urlLeiUsuario<n>.
	 */
	private boolean isUserLaw(int currentChapter)
	{
		String urlKey = "urlLeiUsuario" + currentChapter;
		mainContent.preferences = mainContent.getSharedPreferences("PreferenciasEbook", 0);
		if ((currentChapter >= mainContent.lawLists.userLawUrls.size()) && (mainContent.preferences.getString(urlKey, "") != ""))
		{
			return true;
		}
		return false;
	}
	
	/**
	 * Only closes the "already updated" dialog. The batch is not affected.
	 */
	private class CancelDialogListener3 implements DialogInterface.OnClickListener
	{
	    public void onClick(DialogInterface dialog, int id)
	    {
	         dialog.cancel();
	    }
	}
}
