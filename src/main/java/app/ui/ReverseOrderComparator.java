/*
 * Sorts strings in descending order by swapping the arguments to compareTo; INSTANCE is shared.
 */
package app.ui;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator<String> {
	@Override
	public int compare(String s1, String s2) {
		return s2.compareTo(s1);
	}

	public ReverseOrderComparator() {
	}

	public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();
}
