/*
 * Holds one squad member's fields as text, set and read without checks. Nothing here loads the
 * photo; profile only keeps its address.
 */
package com.example.pc.prokabaddinew.model;

/**
 * One player of a squad; profile is the address of the player's photo.
 */
public class TeamSquadData {

    private String id;
    private String name;
    /**
     * Stored as given; no list of allowed positions is enforced here.
     */
    private String position;
    private String profile;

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

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
