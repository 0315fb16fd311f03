/*
 * Reuses the core playback flow screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class PlayFlowActivity extends com.humanet.humanetcore.activities.PlayFlowActivity {}
