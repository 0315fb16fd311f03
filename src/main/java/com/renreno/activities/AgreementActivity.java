/*
 * Reuses the core agreement screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class AgreementActivity extends com.humanet.humanetcore.activities.AgreementActivity {}
