/*
 * Static helpers that turn a law's HTML into a page where each paragraph can be tapped to toggle a
 * yellow highlight, plus small string utilities. markParagraphs gives each paragraph tag an
 * onclick calling k(this) and an id built from a counter and the law index. buildPageWithScript
 * supplies the matching k function, which flips the background colour and reports the id and
 * colour to a JavaScript object named android. buildClosedHtml cuts a page off before a marker and
 * closes it.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class HtmlTextUtils
{
	
	/**
	 * Returns exactly three characters: shorter input is left-padded with zeros and longer input
	 * keeps its first three. Examples: null gives "000", "7" gives "007" and "12345" gives "123".
	 */
	public static String padToThreeChars(String str, int length) {
		if(str==null) {
			str = "";
		}
		
		int strLen = str.length();
		if (strLen <= 3) {
			while (strLen < 3) {
				str = "0" + str;
				strLen += 1;
			}

			return str;
		}

		str = str.substring(0, 3);
			
		return str;
	}

	/**
	 * Reads the stream to its end one byte at a time and decodes the bytes with the platform
	 * default charset. Any IOException yields an empty string, and the stream is left open for the
	 * caller to close.
	 */
	public static String readStreamToString(InputStream stream) {
		String result = "";
		
		try {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			
			for (int read = stream.read(); read != -1; read = stream.read()) {
				output.write(read);
			}
			
			return output.toString();
		} catch (IOException e) {
		}
		
		return result;
	}
	
	// Gives every paragraph tag a click handler and a numbered id so it can be highlighted.
	public static String markParagraphs(String texto, int lawIndex, Activity activity) {
		
		// Works on a mutable copy, so the input string is untouched. textoEditavel2 starts empty,
		// and that is what comes back if an exception is thrown before the last pass fills it.
		StringBuilder textoEditavel = new StringBuilder(texto);
		
	    StringBuffer textoEditavel2 = new StringBuffer("");
	    
		String maiuscula = "P";
		
		String minuscula = "p";
		
		int posicao;
		int contador = 0;
		
		try {
			
			// The first pass upper-cases every "<p " opening tag, so the later passes only need to
			// search for "<P ". Both tag forms are the same length, so posicao2 stays 0 and
			// positions never shift.
			posicao = textoEditavel.indexOf("<" + minuscula + " ");
			int posicao2 = 0;
			int tamanhoTag = minuscula.length()+2;
			
			while (posicao != -1) {
				textoEditavel.replace(posicao + posicao2, posicao + posicao2 + tamanhoTag, "<" + maiuscula + " ");
				posicao2 = posicao2 + maiuscula.length() - minuscula.length();
				posicao = textoEditavel.indexOf("<" + minuscula + " ", posicao + tamanhoTag);
			}
			
			System.gc();
			
			// The second pass does the same for bare "<p>" tags; closing "</p>" tags never match
			// either pattern.
			posicao = textoEditavel.indexOf("<" + minuscula + ">");
			posicao2 = 0;
			tamanhoTag = minuscula.length()+2;
			
			while (posicao != -1) {
				textoEditavel.replace(posicao + posicao2, posicao + posicao2 + tamanhoTag, "<" + maiuscula + ">");
				posicao2 = posicao2 + maiuscula.length() - minuscula.length();
				posicao = textoEditavel.indexOf(
						"<" + minuscula + ">", posicao + tamanhoTag);
			}
			
			System.gc();
			
			System.gc();
			
			// The third pass copies the text in chunks and swaps each "<P " for the new tag. The
			// original attributes follow untouched after the inserted trailing space.
			StringBuffer textoEditavel3 = new StringBuffer(524288);

			posicao = textoEditavel.indexOf("<" + maiuscula + " ");
			posicao2 = 0;

			while (posicao >= 0) {
				String strAux = "<p onclick=\"k(this)\" id=\"p"
						+ contador + "lei"
						+ lawIndex + "\" ";

				// The counter carries on into the bare-tag pass, so ids stay unique, but tags with
				// attributes are numbered before bare ones rather than in document order. Example
				// with lawIndex 2: "<p>A</p><p class=x>B</p>" gives the second tag id p0lei2 and
				// the first p1lei2.
				contador = contador + 1;

				textoEditavel3.append(textoEditavel.substring(posicao2, posicao));
				textoEditavel3.append(strAux);

				// Skips the three matched characters "<P " so the copy resumes just after them.
				posicao2 = posicao + tamanhoTag;
				posicao = textoEditavel.indexOf("<" + maiuscula + " ", posicao2);
			}

			textoEditavel3.append(textoEditavel.substring(posicao2));

			// The tagged text replaces the builder's contents, so the last pass searches the
			// already rewritten string.
			textoEditavel.setLength(0);

			System.gc();

			textoEditavel.append(textoEditavel3.toString());

			textoEditavel3.setLength(0);

			System.gc();

			textoEditavel2 = new StringBuffer(524288);

			posicao = textoEditavel.indexOf("<" + maiuscula + ">");
			posicao2 = 0;

			while (posicao >= 0) {
				String strAux = "<p onclick=\"k(this)\" id=\"p"
						+ contador + "lei"
						+ lawIndex + "\" >";

				contador = contador + 1;

				textoEditavel2.append(textoEditavel.substring(posicao2, posicao));
				textoEditavel2.append(strAux);

				// Resumes after the three characters of "<P>"; the inserted tag already ends with
				// ">".
				posicao2 = posicao + maiuscula.length() + 2;
				posicao = textoEditavel.indexOf("<" + maiuscula + ">",
						posicao + maiuscula.length() + 2);
			}

			textoEditavel2.append(textoEditavel.substring(posicao2));
			
		} catch (Exception e) {
			
			// Errors are reported in a dialog on the given activity instead of being thrown.
			AppUtils.showErrorDialog(activity, e);
			
		}
		
		return textoEditavel2.toString();
	}
	
	/**
	 * Keeps the text before the first occurrence of paragraph, then appends style and the closing
	 * body and html tags. If paragraph is absent, indexOf gives -1 and substring throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String buildClosedHtml(String texto, String paragraph, String style) {

		return texto.substring(0, texto.indexOf(paragraph)) + style + "</body></html>";
	}

	public static String buildPageWithScript(String texto, String hr, String footer, String head) {
		String part1;

		// A null or blank head adds nothing after the script; otherwise head is appended inside
		// the head element.
		if (head == null || head.trim().equalsIgnoreCase("")) {
			part1 = "<html><head><script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='white'}else{element.style.backgroundColor='yellow'};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>";
		} else {
			part1 = "<html><head><script type=\"text/javascript\">function k(element){if(element.style.backgroundColor=='yellow'){element.style.backgroundColor='white'}else{element.style.backgroundColor='yellow'};android.salvaMarcacaoDeTexto(element.id, element.style.backgroundColor);}</script>"
					+ head;
		}

		// The body content starts at the first occurrence of hr in texto, with footer placed
		// before it; an absent hr makes substring throw.
		return (part1 + "</head></body>" + footer) + texto.substring(texto.indexOf(hr));
	}

	/**
	 * Builds the PRO offer message, with productName inserted into its closing paragraph.
	 */
	public static String getProPromoText(String productName) {
		return "Adquira a versão PRO. Com ela, você:\n"
				+ "\n"
				+ 
					"1 - pode fazer backup das suas leis com todas as suas anotações e marcações, essencial para poder instalar a app em outro aparelho e continuar os estudos de onde você parou por exemplo.\n"
				+ "\n"
				+ 
					"2 - remove os anúncios que são exibidos na versão grátis da app.\n"
				+ "\n"
				+ 
					"3 - insere um número ilimitado de anotações nas suas leis.\n"
				+ "\n"
				+ 
					"4 - envia as suas leis com suas anotações e marcações por email para continuar os estudos no PC, imprimí-la, e repassá-la para os seus amigos.\n"
				+ "\n"
				+ 
					"5 - adiciona um número ilimitado de leis extras.\n"
				+ "\n"
				+ 
					"6 - insere um número ilimitado de marcações em palavras individuais, e não apenas em parágrafos.\n"
				+ "\n"
				+ 
					"7 - retira o limite de tempo para a utilização da funcionalidade de 'Leitura em Voz Alta'.\n"
				+ "\n"
				+ 
					"8 - pode baixar um número ilimitado de leis comentadas compartilhadas pelos outros usuários da app.\n"
				+ "\n" + 
					"O " + productName + " é a app jurídica brasileira mais bem avaliada do Google Play. A quantidade de trabalho para manter a app sempre atualizada, sem bugs e sempre trazendo novas funcionalidades é enorme, principalmente para um desenvolvedor sem uma empresa por trás dando suporte como eu.\n"
				+ "\n"
				+ 
					"Esta é a única app que permite a inserção de anotações em qualquer ponto da lei, o envio da lei anotada por email para que se possa continuar os estudos no PC e imprimir a lei anotada, e a leitura automática em voz alta para que se possa estudar em qualquer lugar com o uso de fones de ouvido, o que a torna a ferramenta completa para estudos jurídicos. Por favor, apoie o desenvolvedor adquirindo a versão PRO. De antemão, muitíssimo obrigado!";
	}
	
}
