/*
 * Inherits all Firebase message handling unchanged from AppFirebaseMessagingService, adding
 * nothing.
 */
package com.renreno.fcm;

import com.humanet.humanetcore.fcm.AppFirebaseMessagingService;

public class FCMMessaging extends AppFirebaseMessagingService {
}
