/*
 * Holds a household's score summary: scores, a last receipt date, overall percentages for three
 * groups, counts and a history list. All fields are public except history, which goes through its
 * getter and setter.
 */
package com.taltelin.mobile.healthyshopper.data.domain;

import java.util.Date;
import java.util.List;

public class ScoreResponse {
    public String dashboardIdentity;
    public String householdCode;
    public int goalScore;
    public int averageScore;
    public int recentChange;
    public Date lastReceiptDate;
    public int overallScore;
    public int overallMaintainPercent;
    public int overallModeratePercent;
    public int overallMinimizePercent;
    public int receiptCount;
    public int productCount;

    private List<ScoreHistory> history;

    public List<ScoreHistory> getHistory() {
        return history;
    }

    public void setHistory(List<ScoreHistory> history) {
        this.history = history;
    }

    /**
     * Leaves every int at 0, and the date and history at null.
     */
    public ScoreResponse() {
    }

    /**
     * Assigns every field from its argument in declaration order. The history list is stored as
     * the same reference, so later changes to the caller's list show up here.
     */
    public ScoreResponse(String dashboardIdentity, String householdCode, int goalScore, int averageScore, int recentChange, Date lastReceiptDate, int overallScore, int overallMaintainPercent, int overallModeratePercent, int overallMinimizePercent, int receiptCount, int productCount, List<ScoreHistory> history) {
        this.dashboardIdentity = dashboardIdentity;
        this.householdCode = householdCode;
        this.goalScore = goalScore;
        this.averageScore = averageScore;
        this.recentChange = recentChange;
        this.lastReceiptDate = lastReceiptDate;
        this.overallScore = overallScore;
        this.overallMaintainPercent = overallMaintainPercent;
        this.overallModeratePercent = overallModeratePercent;
        this.overallMinimizePercent = overallMinimizePercent;
        this.receiptCount = receiptCount;
        this.productCount = productCount;
        this.history = history;
    }
}
