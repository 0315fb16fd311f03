/*
 * Inherits all Firebase instance-id handling unchanged from AppFirebaseInstanceIdService.
 */
package com.renreno.fcm;

import com.humanet.humanetcore.fcm.AppFirebaseInstanceIdService;

public class FCMInstanceId extends AppFirebaseInstanceIdService {

}
