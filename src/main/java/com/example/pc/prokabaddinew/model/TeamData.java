package com.example.pc.prokabaddinew.model;

/**
 * One team of the mapping feed: its source id and its name.
 */
public class TeamData {

    private String id;
    private String team;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }
}
