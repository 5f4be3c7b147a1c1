/*
 * Sorts Law objects by title using the given Collator, so its locale and strength decide the
 * order; passing a non-Law element throws ClassCastException.
 */
package vade.mecum.juridico.completo;

import java.text.Collator;
import java.util.Comparator;

final class LawTitleComparator implements Comparator {
    private final Collator collator;
    LawTitleComparator(mainindex activity, Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        Law law1 = (Law) o1;
        Law law2 = (Law) o2;
        return this.collator.compare(law1.getTitle(), law2.getTitle());
    }
}
