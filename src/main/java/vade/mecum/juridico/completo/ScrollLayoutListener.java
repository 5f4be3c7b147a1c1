/*
 * Empty interface; WebViewComOnScrollChangeListener.setOnGlobalLayoutListener accepts one and
 * ignores it.
 */
package vade.mecum.juridico.completo;

public interface ScrollLayoutListener {
}
