/*
 * Pair of a Law and its occurrence count that cannot change after construction; the count is given
 * out only as a padded text key.
 */
package vade.mecum.juridico.completo;

/**
 * A law found by the text search of the index, with how many times the searched text occurs in
 * it; IndexItemComparator puts the laws with most occurrences first.
 */
final class IndexItem {

	private final Law law;
	private final int occurrences;

	IndexItem(Law law, int occurrences) {
		this.law = law;
		this.occurrences = occurrences;
	}

	Law getLaw() {
		return law;
	}

	/** The occurrence count padded with zeros, so that texts compare as numbers. */
	String getSortKey() {
		// Example: 42 gives "0000000042", which sorts after "0000000007" as text.
		return String.format("%010d", occurrences);
	}
}
