/*
 * Raw Comparator over IndexItem values that orders them by getSortKey, so keys "0000000012" and
 * "0000000003" put the item with 12 first. The mainindex argument is ignored.
 */
package vade.mecum.juridico.completo;

// Operador de comparação para a ordenação decrescente da lista
final class IndexItemComparator implements java.util.Comparator
{
  IndexItemComparator(vade.mecum.juridico.completo.mainindex mainindex)
  {}

  // Método de comparação
  @Override
  public final int compare(Object obj1, Object obj2)
  {
    // Swapping obj2 and obj1 gives descending order. Both must be IndexItem, or the cast throws
    // ClassCastException.
    return (((vade.mecum.juridico.completo.IndexItem) obj2).getSortKey().compareTo(((vade.mecum.juridico.completo.IndexItem) obj1).getSortKey()));
  }
}
