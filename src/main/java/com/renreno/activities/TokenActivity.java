/*
 * Reuses the core token screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class TokenActivity extends com.humanet.humanetcore.activities.TokenActivity {}
