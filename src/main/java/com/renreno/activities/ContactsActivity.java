/*
 * Reuses the core contacts screen unchanged under this app's own package.
 */
package com.renreno.activities;

public class ContactsActivity extends com.humanet.humanetcore.activities.ContactsActivity {}
