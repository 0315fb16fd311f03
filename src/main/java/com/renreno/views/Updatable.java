/*
 * Contract with a single argument-free update method that implementers run when told to.
 */
package com.renreno.views;

public interface Updatable {
    void update();
}
