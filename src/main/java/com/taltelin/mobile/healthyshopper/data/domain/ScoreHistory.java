package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.Date;

/**
 * The household score of one period, ending on endDate.
 */
public class ScoreHistory {
    private int score;
    private Date endDate;

    public int getScore() {
        return score;
    }

    public Date getEndDate() {
        return endDate;
    }
}
