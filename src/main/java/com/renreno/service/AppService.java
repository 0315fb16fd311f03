/*
 * Subclasses the core AppService under this package, adding and overriding nothing.
 */
package com.renreno.service;

public class AppService extends com.humanet.humanetcore.service.AppService {
}
