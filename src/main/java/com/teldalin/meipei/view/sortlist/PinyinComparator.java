/*
 * Orders FriendsBean entries first by sort-letter group, then by the letter itself, then by the
 * pinyin initials of the nickname from CharacterParser, compared case-insensitively. Friends in
 * the "@" or "#" group, or with equal letters, fall through to the nickname step.
 */
package com.teldalin.meipei.view.sortlist;

import com.teldalin.meipei.model.FriendsBean;

import java.util.Comparator;

/**
 * 按排序字母比较好友："@" 在最前，"#" 在最后，其余按字母；同一字母下再按昵称的拼音。
 */
public class PinyinComparator implements Comparator<FriendsBean> {

    @Override
    public int compare(FriendsBean o1, FriendsBean o2) {
        int rank1 = rank(o1.getSortLetters());
        int rank2 = rank(o2.getSortLetters());
        if (rank1 != rank2) {
            return rank1 < rank2 ? -1 : 1;
        }
        // Only single capital letters are compared as text; the "@" and "#" groups go straight to
        // the nickname.
        if (rank1 == 1) {
            int result = o1.getSortLetters().compareTo(o2.getSortLetters());
            if (result != 0) {
                return result;
            }
        }
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.getNickName()).toLowerCase()
                .compareTo(parser.getSelling(o2.getNickName()).toLowerCase());
    }

    /**
     * "@" 为 0，字母为 1，"#" 及其他为 2
     */
    private int rank(String letters) {
        if ("@".equals(letters)) {
            return 0;
        }
        // Matches exactly one uppercase A to Z. Lowercase letters, longer strings and null go to
        // the last group.
        if (letters != null && letters.matches("[A-Z]")) {
            return 1;
        }
        return 2;
    }
}
