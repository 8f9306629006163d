// Stand-in for Firebase Cloud Messaging (see ../FirebaseApp.kt): the messaging token is made and
// kept on the device, and handed out as a completed task.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseMessaging {
  public static FirebaseMessaging getInstance() {
    return new FirebaseMessaging();
  }

  public Task<String> getToken() {
    return Tasks.forResult(FirebaseApp.getInstance().deviceValue("messaging_token"));
  }
}
