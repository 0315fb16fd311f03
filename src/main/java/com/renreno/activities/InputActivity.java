/*
 * Reuses the core input screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class InputActivity extends com.humanet.humanetcore.activities.InputActivity {}
