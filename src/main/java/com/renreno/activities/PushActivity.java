/*
 * Reuses the core push screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class PushActivity extends com.humanet.humanetcore.activities.PushActivity {}
