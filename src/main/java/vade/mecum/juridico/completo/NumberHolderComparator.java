/*
 * Raw Comparator that casts both elements to NumberHolder and compares their boxed numbers; for
 * example, holders with 5 and 9 compare as positive, putting 9 first.
 */
package vade.mecum.juridico.completo;

import java.util.Comparator;

final class NumberHolderComparator implements Comparator
{
	NumberHolderComparator(maincontent activity)
	{
		
	}
	
	@Override
	public final int compare(Object o1, Object o2) 
	{
		NumberHolder holder1 = (NumberHolder) o1;
		NumberHolder holder2 = (NumberHolder) o2;
		// The arguments are swapped to sort in descending order, largest number first.
		return holder2.getBoxedNumber().compareTo( holder1.getBoxedNumber() );
	}
}
