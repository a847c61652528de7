package com.valroza.guaxinim.entities;

/**
 * An object persisted with a numeric ID; 0 means that no ID was given yet.
 */
public interface Entity {

    long getID();

}
