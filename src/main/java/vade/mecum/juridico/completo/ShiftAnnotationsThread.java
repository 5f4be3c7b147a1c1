package vade.mecum.juridico.completo;

/**
 * Moves the marks, annotations and marked words of every paragraph from the tapped paragraph
 * (paragraphId) onward by shiftAmount, then restarts.
 */
final class ShiftAnnotationsThread extends Thread {

  private maincontent.JsInterface jsInterface;
  private final String paragraphId;

  ShiftAnnotationsThread(maincontent.JsInterface jsInterface, String paragraphId) {
    super();
    this.jsInterface = jsInterface;
    this.paragraphId = paragraphId;
  }

  @Override
  public final void run() {
    int start;
    // Paragraphs numbered 30000 or higher are never shifted.
    int max = 30000;
    // paragraphId has one leading character, then digits before "lei", e.g. p120lei3 gives 120.
    int firstParagraph = Integer.valueOf(paragraphId.substring(1, paragraphId.indexOf("lei")));
    int maiorP = jsInterface.mainContent.preferences.getInt("numeroDePalavrasMaiorP", 0);
    // Shifting forward walks backwards so no paragraph is overwritten before it is moved
    if (jsInterface.mainContent.shiftForward) {
      for (start = max; start >= firstParagraph; start--) {
        jsInterface.efetuaDeslocamentoDasMarcacoesDesteP(start, jsInterface.mainContent.shiftAmount + start);
        jsInterface.efetuaDeslocamentoDasAnotacoesDesteP(start, jsInterface.mainContent.shiftAmount + start);
        jsInterface.efetuaDeslocamentoDasPalavrasMarcadasDesteP(start, jsInterface.mainContent.shiftAmount + start, maiorP);
      }
    } else {
      // Shifting back walks upward for the same reason, so each target is already vacated.
      for (start = firstParagraph; start < max; start++) {
        jsInterface.efetuaDeslocamentoDasMarcacoesDesteP(start, start - jsInterface.mainContent.shiftAmount);
        jsInterface.efetuaDeslocamentoDasAnotacoesDesteP(start, start - jsInterface.mainContent.shiftAmount);
        jsInterface.efetuaDeslocamentoDasPalavrasMarcadasDesteP(start, start - jsInterface.mainContent.shiftAmount, maiorP);
      }
    }
    jsInterface.reiniciaActivityMainContent();
  }
}
