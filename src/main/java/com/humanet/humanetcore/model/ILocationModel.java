package com.humanet.humanetcore.model;

/**
 * Something picked from a list by its id and shown by its title.
 */
public interface ILocationModel {
    int getId();

    String getTitle();
}
