/*
 * Stand-in for the Hyphenate chat UI kit (a chat service): its helper that sorts contacts by
 * initial letter. No network.
 */
package com.hyphenate.easeui.utils;

import com.hyphenate.easeui.domain.EaseUser;

/**
 * Contact helpers of the chat kit.
 */
public class EaseCommonUtils {

    /**
     * Sets the letter the contact is listed under: the upper-cased first letter of its nick (or
     * user name when it has no nick), "#" when that is not a latin letter.
     */
    public static void setUserInitialLetter(EaseUser user) {
        String name = user.getNick() != null && user.getNick().length() > 0 ? user.getNick() : user.getUsername();
        // A Chinese first character gets "#" here, whereas the chat kit turns it into its pinyin
        // initial.
        char first = name == null || name.length() == 0 ? '#' : Character.toUpperCase(name.charAt(0));
        user.setInitialLetter(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
    }
}
