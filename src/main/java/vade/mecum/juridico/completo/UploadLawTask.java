/*
 * Turns the current law into one standalone HTML page carrying the user's paragraph colors, word
 * highlights and notes read from shared preferences. The page is then queued on Parse as LEI_32000
 * objects of up to 32000 characters each. onPreExecute and onPostExecute post ShowProgressRunnable
 * and ShowThanksRunnable, so a progress dialog covers the background build and the thank-you
 * dialog replaces it when the task ends. Every part carries the activity's lawDescription and
 * lawUser, which SaveDescriptionListener and SaveUserListener set.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.os.AsyncTask;

import com.parse.ParseObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

final class UploadLawTask extends AsyncTask<Object,Object,Void>
{
	/**
	 * ShowProgressRunnable and ShowThanksRunnable open and close the activity's progressDialog
	 * through this field.
	 */
	maincontent activity;

	UploadLawTask(maincontent activity)
	{
		this.activity = activity;
	}
	
	@Override
	protected final Void doInBackground(Object... params)
	{
	    return buildAndUploadLaw();
	}
	
	@Override
	protected final void onPostExecute(Void v) 
	{
		try
		{
		
			// This runs on the main thread, where runOnUiThread executes the runnable at once; any
			// exception raised while building the dialog is swallowed here.
			activity.runOnUiThread(new ShowThanksRunnable(this));    

		}
		catch (Exception ex) 
		{
			ex.toString();
		}
	}

	@Override
	protected final void onPreExecute()
	{
		try
		{
		
			activity.runOnUiThread(new ShowProgressRunnable(this));    

		}
		catch (Exception ex) 
		{
			ex.toString();
		}
	}		

	/**
	 * Upload errors are only printed and null is still returned, so the thanks dialog follows
	 * them. An exception thrown while building the HTML instead leaves doInBackground, and
	 * onPostExecute is not called.
	 */
	private Void buildAndUploadLaw() 
	{
		//prepara o cabecalho do arquivo
		String head = "<!DOCTYPE  html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\"><html xmlns=\"http://www.w3.org/1999/xhtml\" xml:lang=\"en\"><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/><style type=\"text/css\"> "
		                         + "body { background-color: "  + activity.backgroundColor +"; color: " + activity.textColor + "; } " +
		                         "#art2 {font-family: Arial, sans-serif;font-weight: normal;font-size: x-small;padding-left: 0px;text-align: justify;text-indent: 32px;}</style></head><body>";
			
		//prepara paragrafos com marcacoes de texto
		activity.preferences = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		// Preferences are reopened on the line above and stored back on the activity. This value
		// is the highest word index probed in each flagged paragraph; with 0, only word 0 is
		// tried.
		int numeroDePalavrasMaiorPI = activity.preferences.getInt("numeroDePalavrasMaiorP", 0);
		// currentLaw is static on maincontent; its number ends every paragraph, word and note key
		// read below.
		int numeroDaLei = maincontent.currentLaw;
		String conteudoDaLei = activity.getChapterHtml();
		String scriptMarcacaoTextoNaLei = "";
		// Paragraph ids are scanned from p0 to p9999, each keyed as "p{i}lei{law}".
		for(int i=0;i<10000;i++)
		{
			int corP = activity.preferences.getInt("p"+i+"lei"+numeroDaLei, 0);
			// A color stored for a paragraph that the text no longer has (e.g. after an update)
			// has no place in the page and is left out.
			if(corP!=0 && conteudoDaLei.contains("id=\"p"+i+"lei"+numeroDaLei))
			{
				// The paragraph's opening tag is rebuilt. Text before the last '<p ' ahead of the
				// id is kept, as is everything from the first '>' after the id, and the tag in
				// between is replaced. E.g. '<p class="x" id="p3lei7">Art' with the yellow code
				// becomes '<p id="p3lei7" style="background-color:yellow;" >Art', so any other
				// attribute of that tag is dropped. The tag must start with '<p '.
				String conteudoAnteriorP = conteudoDaLei.substring(0, conteudoDaLei.indexOf("id=\"p"+i+"lei"+numeroDaLei));
				String conteudoAnteriorPParcial = conteudoAnteriorP.substring(0, conteudoAnteriorP.lastIndexOf("<p "));
				String complementoDeP = conteudoDaLei.substring(conteudoDaLei.indexOf("id=\"p"+i+"lei"+numeroDaLei));
				String outroComplementoPParcial = complementoDeP.substring(complementoDeP.indexOf(">"));
				String corPDoParagrafo = "";
				// A nonzero code that matches none of the three marks yields an empty
				// background-color.
				if(corP == maincontent.yellowMarkCode)
				{
					corPDoParagrafo = "yellow";
				}
				else if(corP == maincontent.secondMarkCode)
				{
					corPDoParagrafo = maincontent.secondMarkColor;
				}
				else if(corP == maincontent.thirdMarkCode)
				{
					corPDoParagrafo = maincontent.thirdMarkColor;
				}
				String concatenaP = "<p id=\"p"+i+"lei"+numeroDaLei+"\" style=\"background-color:" + corPDoParagrafo +  ";\" "+outroComplementoPParcial;
				conteudoDaLei = conteudoAnteriorPParcial + concatenaP;
			}
			String pId = "p"+i+"lei"+numeroDaLei;
			boolean destaquePalavrasNoParagrafo = activity.preferences.getBoolean("prgf"+pId, false);
			if(destaquePalavrasNoParagrafo)
			{
				// The appended page script splits the paragraph text on spaces and wraps each word
				// in a span. If the first child is a FONT element, its attributes are copied onto
				// a new FONT that wraps all the spans. Span n gets the id 'w'+pId+n+'l'+law, e.g.
				// wp3lei72l7 for the third word of p3 in law 7, the same key the stored word
				// colors use.
				scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + 

						// captura se o primeiro elemento do P nao eh o texto puro.
						// Ex. <FONT size="4">Art. 181</FONT>-
						"var bufferAtributosFonte = '';"+
						"var nodoFilhoDoP = document.getElementById('"+pId+"').childNodes[0];"+
						"if(nodoFilhoDoP.nodeName == 'FONT'){"+

							"Array.prototype.slice.call(document.getElementById('"+pId+"').childNodes[0].attributes).forEach"+
							"(function(item) {"+
								"bufferAtributosFonte = ' ' + bufferAtributosFonte + item.name + '=\"'+ item.value + '\"';"+
							"});"+

						"}"+

						"var words = $('#"+pId+"').text().split(\" \");var text = words.join(\"</span> <span>\");"+

						// Cria a tag font novamente, no caso acima, transforma
						//                 <FONT size="4">Art. 181
						//    em:
						//                 <FONT size="4"><SPAN ID="xxx">Art.</SPAN>...
						"if(bufferAtributosFonte != ''){"+
							"bufferAtributosFonte = '<FONT ' + bufferAtributosFonte + '>';"+
						"}"+
						"var textoInternoCompleto = bufferAtributosFonte + \"<span>\" + text + \"</span>\";"+
						// Coloca a tag de fechamento no final. ex.: 
						// No caso acima seria:
						//                 <FONT size="4"><SPAN ID="xxx">Art.</SPAN><SPAN ID="yyy">181-</SPAN></FONT>
						"if(bufferAtributosFonte != ''){"+
							"textoInternoCompleto = textoInternoCompleto + '</FONT>';"+
						"}"+
						// substitui o texto interno do parag.
						"$('#"+pId+"').html(textoInternoCompleto);"+

						// coloca id em cada span.
						"var indice = 0;"+
						"$(\"p#"+pId+" span\").each(function(index, element) {"+
							"$(this).attr( 'id', 'w' + '"+pId+"' + indice + 'l"+maincontent.currentLaw+"');"+
							"indice++;"+
						"});";

				// Inclusive bound: indices up to numeroDePalavrasMaiorP are tried even when the
				// paragraph has fewer words.
				for(int j=0;j<=numeroDePalavrasMaiorPI;j++)
				{
					int corPalavra = activity.preferences.getInt("w"+pId+j+"l"+maincontent.currentLaw, 0);
					if(corPalavra != 0)
					{
						// The null check in the page skips colors stored for word ids that the
						// rebuilt spans do not reach.
						scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei +
								"if(null != document.getElementById('w"+pId+j+"l"+maincontent.currentLaw+"')){"+
								"document.getElementById('w"+pId+j+"l"+maincontent.currentLaw+"').style.backgroundColor='";
						if(corPalavra == maincontent.yellowMarkCode)
						{
							scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + "yellow";
						}
						else if(corPalavra == maincontent.secondMarkCode)
						{
							scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + (maincontent.secondMarkColor);
						}
						else if(corPalavra == maincontent.thirdMarkCode)
						{
							scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + (maincontent.thirdMarkColor);
						}
						scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + "';";
						scriptMarcacaoTextoNaLei = scriptMarcacaoTextoNaLei + "}";
					}
				}
			}
			//prepara anotacoes do paragrafo
			boolean possuiAnotacao = true;
			// Notes are numbered from 1 and read until the first blank value, so a gap ends the
			// list: with notes 1, 2 and 4 stored, only 1 and 2 are used.
			int indiceAnotacao = 1;
			List<String> listaAnotacoes = new ArrayList<String>();
			while(possuiAnotacao)
			{
				String htmlAnotacao = "";
				// A value stored under this key with another type makes getString throw; the note
				// then stays blank and ends the loop.
				try
				{
					htmlAnotacao = activity.preferences.getString("anotacao"+indiceAnotacao+"p"+i+"lei"+numeroDaLei, "");
				}
				catch(Exception e)
				{
					e.toString();
				}
				indiceAnotacao++;
				if(htmlAnotacao.trim().equalsIgnoreCase(""))
				{
					possuiAnotacao = false;
				}
				else
				{
					listaAnotacoes.add(htmlAnotacao);
				}
			}
			for(String anotacaoNova : listaAnotacoes)
			{
				// So are the notes of such a paragraph.
				if(!conteudoDaLei.contains("id=\"p"+i+"lei"+numeroDaLei))
				{
					break;
				}
				// Each note is spliced in just before the paragraph's opening tag, which is
				// rebuilt as '<p onclick="k(this)" ' plus everything from the id onward, so the
				// color style added above survives. The last '<p ' before the id is always that
				// tag, even after earlier notes, so the notes keep their stored order: N1, then
				// N2, then the paragraph.
				String conteudoAnteriorP = conteudoDaLei.substring(0, conteudoDaLei.indexOf("id=\"p"+i+"lei"+numeroDaLei));
				String conteudoAnteriorPParcial = conteudoAnteriorP.substring(0, conteudoAnteriorP.lastIndexOf("<p "));
				String complementoDeP = "<p onclick=\"k(this)\" "+conteudoDaLei.substring(conteudoDaLei.indexOf("id=\"p"+i+"lei"+numeroDaLei));
				conteudoDaLei = conteudoAnteriorPParcial + anotacaoNova + complementoDeP; 					
			}

		}
		// jQuery is inlined from the app's assets because the generated script calls $ and the
		// page is uploaded as a single file.
		String jQuery= FileUtilsVadeMecum.readAssetText("jquery-1.10.0.min.js", activity);
		// The highlight script runs inside document.ready, after the paragraphs it targets exist.
		String stringAEnviar = head+conteudoDaLei+"<script type=\"text/javascript\">"
		                      +jQuery+"$(document).ready(function()"+
				"{"+scriptMarcacaoTextoNaLei+"});</script>"+"</body></html>";
		// Strips the click hooks, including the ones added for notes, so the uploaded page makes
		// no calls to k or editarAnotacao.
		stringAEnviar = stringAEnviar.replace("onclick=\"k(this)\"", "");
		stringAEnviar = stringAEnviar.replace("onclick=\"editarAnotacao(this)\"", "");
		
		try
		{
			
			LawSaveCallback saveCallback = new LawSaveCallback(this);
            int remaining  = stringAEnviar.length();
            System.out.println("Numero de caracteres da lei:"+remaining);
            String nomeDeTitulo = activity.getLawName();
            // Millisecond timestamp shared by every part of this upload so the parts can be
            // regrouped.
            String timestampStr = new Date().getTime()+"";
            String textoPrimeiraParte = "";
            int partNumber = 0;
            //Now we split up the string for parse.
            for(int i=0;i<stringAEnviar.length();i=i+32000)
            {
            	// Chunks are 32000 characters long and the last one is cut at the string's end;
            	// e.g. 70000 characters give part 0 = [0,32000), part 1 = [32000,64000) and part 2
            	// = [64000,70000).
            	int endIndex = i+32000;
            	if(endIndex > stringAEnviar.length())
            	{
            		endIndex = stringAEnviar.length();
            	}
            	// Send every 32000 characters to an object
            	if(partNumber == 0)
            	{
            		// Part 0 is only held here and is queued after the loop.
            		textoPrimeiraParte = stringAEnviar.substring(i, endIndex);
            	}
            	else
            	{            	
            		ParseObject leiParte = new ParseObject("LEI_32000");
            		leiParte.put("nome_lei", nomeDeTitulo);
    				leiParte.put("descricao_lei", activity.lawDescription);
    				leiParte.put("usuario_lei", activity.lawUser);
            		leiParte.put("texto_parte", stringAEnviar.substring(i, endIndex));
            		leiParte.put("numero_parte", partNumber);
            		leiParte.put("identificador_partes_da_mesma_lei", timestampStr);
            		// saveEventually queues the object in the Parse SDK and stores it once a
            		// connection is available; the callback only logs each result.
            		leiParte.saveEventually(saveCallback);
            	}
            	partNumber++;
            }
            
            //salva a primeira parte por ultimo
            ParseObject leiParte = new ParseObject("LEI_32000");
    		// Part 0 is queued last, after every other part.
    		leiParte.put("nome_lei", nomeDeTitulo);
			leiParte.put("descricao_lei", activity.lawDescription);
			leiParte.put("usuario_lei", activity.lawUser);
    		leiParte.put("texto_parte", textoPrimeiraParte);
    		leiParte.put("numero_parte", 0);
    		leiParte.put("identificador_partes_da_mesma_lei", timestampStr);
    		leiParte.saveEventually(saveCallback);
		}
		catch(Exception e)
		{
			// Failures are only printed; no dialog reports them.
			System.out.println("Ocorreu um erro ao subir as leis comentadas para o parse. Erro: "+e.toString());
		}
		return null;
	}
}
