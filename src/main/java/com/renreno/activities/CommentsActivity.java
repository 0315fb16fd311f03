/*
 * Reuses the core comments screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class CommentsActivity extends com.humanet.humanetcore.activities.CommentsActivity {}
