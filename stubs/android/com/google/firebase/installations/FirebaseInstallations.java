// Stand-in for Firebase Installations (see ../FirebaseApp.kt): the installation id is made and
// kept on the device, and handed out as a completed task.
package com.google.firebase.installations;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public class FirebaseInstallations {
  public static FirebaseInstallations getInstance() {
    return new FirebaseInstallations();
  }

  public Task<String> getId() {
    return Tasks.forResult(FirebaseApp.getInstance().deviceValue("installation_id"));
  }
}
