/*
 * Mutable bean for one points-table row: a team's id, name, matches played, won and lost, total
 * points, and zone. All values are strings, with plain getters and setters that do no checking or
 * conversion.
 */
package com.example.pc.prokabaddinew.model;

public class ScorePointData {

    private String id;
    private String name;
    private String played_match;
    private String win_match;
    private String lost_match;
    /**
     * Stored as text, so any comparison on it is lexical: "9" sorts after "12" unless it is parsed
     * to a number first.
     */
    private String total_points;
    private String zone;

    /**
     * Every field is null until its setter is called, since none has an initial value.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlayed_match() {
        return played_match;
    }

    public void setPlayed_match(String played_match) {
        this.played_match = played_match;
    }

    public String getWin_match() {
        return win_match;
    }

    public void setWin_match(String win_match) {
        this.win_match = win_match;
    }

    public String getLost_match() {
        return lost_match;
    }

    public void setLost_match(String lost_match) {
        this.lost_match = lost_match;
    }

    public String getTotal_points() {
        return total_points;
    }

    public void setTotal_points(String total_points) {
        this.total_points = total_points;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }
}
