/*
 * Holds one match's feed values as plain strings. Setters store them and getters return them
 * unchanged, with no checks, parsing or conversion.
 */
package com.example.pc.prokabaddinew.model;

/**
 * One match of the multisport feed, as the live, fixture and schedule lists and the home pager
 * show it. An entry left empty stands for an ad slot in those lists.
 */
public class LiveMatchScoreData {

    /**
     * The game id. FixturesTest expects game 3's id to reach MatchDetailActivity as its "ID"
     * extra, "3".
     */
    private String id;
    private String date;
    private String time;
    private String team1;
    private String team2;
    /**
     * Scores stay text, so an upcoming match can carry an empty score. HomeTest expects the home
     * pager to show such an empty score as "0".
     */
    private String score1;
    private String score2;
    /**
     * Status words such as Live, Completed or Upcoming, as the tests feed them. FixturesTest shows
     * the fixture label only for Upcoming.
     */
    private String matchStatus;
    /**
     * The result line, such as a winning margin. FixturesTest expects a row whose sub-status is
     * empty to hide that line.
     */
    private String matchSubStatus;
    private String matchName;
    private String venue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getMatchStatus() {
        return matchStatus;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }

    public String getMatchSubStatus() {
        return matchSubStatus;
    }

    public void setMatchSubStatus(String matchSubStatus) {
        this.matchSubStatus = matchSubStatus;
    }

    public String getMatchName() {
        return matchName;
    }

    public void setMatchName(String matchName) {
        this.matchName = matchName;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }
}
