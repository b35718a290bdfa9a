/*
 * Gate screen that needs the camera permission before opening MainActivity. Each onResume checks
 * the permission and either moves on or, only the first time, asks for it. A denied answer shows
 * the info layout, whose button opens this app's system settings. Coming back from settings runs
 * onResume again, which re-checks. callMainActivity runs at most once: it prepares the photo
 * paths, opens MainActivity and closes this screen.
 */
package com.welravio.ymapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.welravio.ymapp.utils.FileManager;

public class PermissionsActivity extends AppCompatActivity {
  private View layInfo;
  private boolean askedForPermissions, mainActivityStarted;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Phones are locked to portrait; the isTablet resource lets tablets rotate.
    if(!getResources().getBoolean(R.bool.isTablet)){
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.activity_permissions);
    layInfo = findViewById(R.id.layInfo);
  }

  @Override public void onResume() {
    super.onResume();

    if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      callMainActivity();
    } else if(!askedForPermissions) {
      // Set before asking, so the resume that follows the permission dialog does not ask again.
      askedForPermissions = true;
      ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 100);
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    if(requestCode == 100) {
      // An empty grantResults (a cancelled request) counts as denied.
      boolean permissionsAllowed = grantResults.length > 0;
      for(int i = 0; i < grantResults.length; i++) {
        if(grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          permissionsAllowed = false;
          break;
        }
      }

      if(permissionsAllowed) {
        callMainActivity();
      } else {
        layInfo.setVisibility(View.VISIBLE);
      }
    }
  }

  private void callMainActivity() {
    // Both onResume and the permission result can get here, so the flag keeps MainActivity from
    // starting twice.
    if(mainActivityStarted) {
      return;
    }

    mainActivityStarted = true;
    FileManager.getInstance().initPhotosPaths();
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  public void btnTurnOn_Click(View view) {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    Uri uri = Uri.fromParts("package", getPackageName(), null);
    intent.setData(uri);
    startActivity(intent);
  }
}
