/*
 * Raw Comparator over NumberHolder elements that orders them by boxed number with the largest
 * first; elements of any other type fail the cast with ClassCastException.
 */
package vade.mecum.juridico.completo;

import java.util.Comparator;

/**
 * Ordena os itens em ordem decrescente.
 */
final class MostOpenedFirstComparator implements Comparator {

	MostOpenedFirstComparator(final android.app.Activity mainActivity) {
		super();
	}

	@Override
	public final int compare(final Object a, final Object b) {
		final NumberHolder a1 = (NumberHolder) a;
		final NumberHolder b1 = (NumberHolder) b;
		// The arguments are swapped to reverse natural order, so 1, 3, 2 sorts as 3, 2, 1.
		return b1.getBoxedNumber()
				.compareTo(a1.getBoxedNumber());
	}
}
