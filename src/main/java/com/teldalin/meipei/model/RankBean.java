/*
 * Pairs a user's common profile with an int score for a ranking entry; a score that was never set
 * reads as 0.
 */
package com.teldalin.meipei.model;

import java.io.Serializable;

public class RankBean implements Serializable {
    private UserCommon userCommon;
    private int score;

    public UserCommon getUserCommon() {
        return userCommon;
    }

    public void setUserCommon(UserCommon userCommon) {
        this.userCommon = userCommon;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
