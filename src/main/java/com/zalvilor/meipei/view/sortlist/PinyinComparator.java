/*
 * Compares two friends by their sort letters alone: equal letters tie, "@" on either side wins,
 * "#" on either side loses, and otherwise String.compareTo decides.
 */
package com.zalvilor.meipei.view.sortlist;

import com.zalvilor.meipei.model.Friend;

import java.util.Comparator;

/**
 * 按首字母排好友："@"（死党）最前，"#"（非字母）最后，其余按字母
 */
public class PinyinComparator implements Comparator<Friend> {

	@Override
	public int compare(Friend o1, Friend o2) {
		String a = o1.getSortLetters();
		String b = o2.getSortLetters();
		if (a.equals(b)) {
			return 0;
		}
		if (a.equals("@") || b.equals("#")) {
			return -1;
		}
		if (b.equals("@") || a.equals("#")) {
			return 1;
		}
		return a.compareTo(b);
	}
}
