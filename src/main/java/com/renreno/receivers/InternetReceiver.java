/*
 * Subclasses the core InternetReceiver under this package, adding and overriding nothing.
 */
package com.renreno.receivers;

public class InternetReceiver extends com.humanet.humanetcore.receivers.InternetReceiver {

}
