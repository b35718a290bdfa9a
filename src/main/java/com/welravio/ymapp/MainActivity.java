/*
 * Home screen that sends the user either to CameraActivity or to MyWork, the latter with extras
 * for the recent story, the status folder plus the app name, and the status type. Each button
 * first checks the runtime permissions for the current SDK level. If any are missing, it records
 * which button was tapped in clickType, shows a dialog and then requests them with code 101 or
 * 102; onRequestPermissionsResult opens the same screen once all are granted. onCreate also shows
 * a guide dialog when the app may not write system settings. RatingLayout builds a star-rating
 * dialog, and three more handlers open web pages or feedback.
 */
package com.welravio.ymapp;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.welravio.ymapp.activity.FeedBackActivity;
import com.welravio.ymapp.activity.WebActivity;
import com.welravio.ymapp.dialog.TwoButtonDialog;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.Helper;
import com.welravio.ymapp.utils.PreferencesUtil;
import com.welravio.ymapp.utils.Utl;

public class MainActivity extends AppCompatActivity {
    /**
     * Set to this activity in onCreate. The rating dialog's toasts use it, so RatingLayout relies
     * on onCreate having run.
     */
    Context context;
    int emptyStarImage = R.drawable.empty;
    int filledStarImage = R.drawable.fill2;
    ImageView logoView;
    ImageView myCreationView;
    Dialog ratingDialog;
    /**
     * 1 once any star is tapped in the current rating dialog, 0 otherwise; the rate-now button
     * checks it.
     */
    int ratingSelected = 0;
    /**
     * Set by the star tapped: 1 for four or five stars, 0 for one to three.
     */
    int ratingType;
    ImageView star1View;
    ImageView star2View;
    ImageView star3View;
    ImageView star4View;
    ImageView star5View;
    ImageView startView;
    /**
     * 1 when the request came from start and 2 when it came from mycreation. The permission
     * dialog's callback reads it to pick request code 101 or 102.
     */
    private int clickType;


    private void checkPermissions() {
    	// From API 33 on, only camera and microphone are requested; below that, external storage
    	// read and write are requested too.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		   // Request code 101 makes onRequestPermissionsResult open CameraActivity after a
    		   // full grant.
    		   requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},101);
    	} else {
		      requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},101);
    	}
    }

    private void checkPermissions2() {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    		   // Code 102 sends a full grant to MyWork instead; the permission sets are the same
    		   // as in checkPermissions.
    		   requestPermissions(new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},102);
    	} else {
		      requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO},102);
    	}
    }

    /**
     * The checked sets match what checkPermissions requests, so a full grant makes this pass next
     * time.
     */
    private boolean checkPermissionsForCapture() {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    	    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    	} else {
    	    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    	}
    }

    /**
     * Checks the same sets that checkPermissions2 requests; its result gates mycreation.
     */
    private boolean checkPermissionsForCapture2() {
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    	    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    	} else {
    	    return ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    	}
    }

    private void init() {
        this.logoView = (ImageView) findViewById(R.id.logo);
        this.startView = (ImageView) findViewById(R.id.start);
        this.myCreationView = (ImageView) findViewById(R.id.mycreaion);
    }

    private boolean isNetworkAvailable() {
        NetworkInfo info = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives a null info, and a network that is present but not connected
        // also counts as unavailable.
        if (info == null || !info.isConnected()) {
            return false;
        }
        return true;
    }

    private void showPerDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog();
        // The callback ignores the dialog's result value and always requests, choosing the request
        // by clickType. clickType must therefore be set before this is called.
        dialog.setDialogCallback(result -> {
            if (this.clickType == 1) {
                checkPermissions();
            } else {
                checkPermissions2();
            }
        });
        dialog.showSaveFilePermission(getSupportFragmentManager(), "showPerDialog");
    }

    /**
     * Sets the five star images in order and marks a rating as chosen; where becomes ratingType.
     * The star handlers pass 0 for one to three stars and 1 for four or five.
     */
    public void PressClick(int value1, int value2, int value3, int value4, int value5, int where) {
        this.ratingSelected = 1;
        this.ratingType = where;
        this.star1View.setImageResource(value1);
        this.star2View.setImageResource(value2);
        this.star3View.setImageResource(value3);
        this.star4View.setImageResource(value4);
        this.star5View.setImageResource(value5);
    }

    public void RatingLayout(final Context mcontext) {
        // Every call makes a new dialog and new star views, so the star fields always refer to the
        // dialog shown last.
        this.ratingDialog = new Dialog(this);
        this.ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.ratingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.ratingDialog.setContentView(R.layout.dialog_rating);
        final ImageView notnw = (ImageView) this.ratingDialog.findViewById(R.id.notnow);
        final ImageView ratenow = (ImageView) this.ratingDialog.findViewById(R.id.ratenow);
        final ImageView rategif = (ImageView) this.ratingDialog.findViewById(R.id.mygif);
        this.star1View = (ImageView) this.ratingDialog.findViewById(R.id.star1);
        this.star2View = (ImageView) this.ratingDialog.findViewById(R.id.star2);
        this.star3View = (ImageView) this.ratingDialog.findViewById(R.id.star3);
        this.star4View = (ImageView) this.ratingDialog.findViewById(R.id.star4);
        this.star5View = (ImageView) this.ratingDialog.findViewById(R.id.star5);
        // Reset so that a choice made in an earlier dialog can't let rate-now pass without a new
        // tap.
        this.ratingSelected = 0;
        Utl.SetUILinearVivo(mcontext, (LinearLayout) this.ratingDialog.findViewById(R.id.popuplay), 983, 1033);
        Utl.SetUILinear(mcontext, notnw, 433, 154);
        Utl.SetUILinear(mcontext, ratenow, 433, 154);
        Utl.SetUILinear(mcontext, this.star1View, 97, 93);
        Utl.SetUILinear(mcontext, this.star2View, 97, 93);
        Utl.SetUILinear(mcontext, this.star3View, 97, 93);
        Utl.SetUILinear(mcontext, this.star4View, 97, 93);
        Utl.SetUILinear(mcontext, this.star5View, 97, 93);
        Utl.SetUILinear(mcontext, this.ratingDialog.findViewById(R.id.starlayout), 600, 110);
        Glide.with(mcontext).load(R.drawable.rategif).into(rategif);
        // Hides the animation after 2600 ms, on the looper of the thread that calls RatingLayout.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rategif.setVisibility(View.GONE);
            }
        }, 2600);
        notnw.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.ratingDialog.dismiss();
            }
        });
        ratenow.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (MainActivity.this.ratingSelected == 1) {
                    // Four or five stars open the app's store listing; lower ratings only show a
                    // thank-you toast.
                    if (MainActivity.this.ratingType == 1) {
                        try {
                            // The market URI needs an app that handles it. If starting it throws,
                            // such as when no such app exists, the web listing is opened instead.
                            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + MainActivity.this.getPackageName())));
                        } catch (Exception e) {
                            MainActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName())));
                        }
                    } else {
                        Toast.makeText(MainActivity.this.context, "Thank you for your Feedback !", Toast.LENGTH_SHORT).show();
                    }
                    MainActivity.this.ratingDialog.dismiss();
                    return;
                }
                // Reached only when no star was tapped, and the dialog stays open.
                Toast.makeText(MainActivity.this.context, "Please choose proper rating before rate now", Toast.LENGTH_SHORT).show();
            }
        });
        this.star1View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // One star sets ratingType 0, as do two and three.
                MainActivity.this.PressClick(MainActivity.this.filledStarImage,
                        MainActivity.this.emptyStarImage,
                        MainActivity.this.emptyStarImage,
                        MainActivity.this.emptyStarImage, MainActivity.this.emptyStarImage, 0);
            }
        });
        this.star2View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.PressClick(MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.emptyStarImage,
                        MainActivity.this.emptyStarImage, MainActivity.this.emptyStarImage, 0);
            }
        });
        this.star3View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.PressClick(MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.emptyStarImage, MainActivity.this.emptyStarImage, 0);
            }
        });
        this.star4View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Four stars is the lowest choice that sets ratingType 1 and sends rate-now to the
                // store.
                MainActivity.this.PressClick(MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage, MainActivity.this.emptyStarImage, 1);
            }
        });
        this.star5View.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MainActivity.this.PressClick(MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        MainActivity.this.filledStarImage,
                        1);
            }
        });
        this.ratingDialog.show();
    }

    public void mycreation(View view) {
        // Below API 33, storage permissions are part of this check.
        if (checkPermissionsForCapture2()) {
            // Either value of Helper.isFromScreen starts MyWork with the same three extras.
            if (Helper.isFromScreen == 0) {
                Intent intent = new Intent(this, MyWork.class);
                intent.putExtra("Name", DataModel.recent_story);
                // The path extra is the status folder with the app name appended directly; no
                // separator is added here.
                intent.putExtra("path", DataModel.status_folder + getString(R.string.app_name));
                intent.putExtra("type", DataModel.status_type);
                startActivity(intent);
                return;
            }
            Intent in = new Intent(this, MyWork.class);
            in.putExtra("Name", DataModel.recent_story);
            in.putExtra("path", DataModel.status_folder + getString(R.string.app_name));
            in.putExtra("type", DataModel.status_type);
            startActivity(in);
            return;
        }
        // Remembered so the dialog's callback requests with code 102.
        this.clickType = 2;
        showPerDialog();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The logo view is made visible only when no network is connected at startup.
        if (!isNetworkAvailable()) {
            findViewById(R.id.logo).setVisibility(View.VISIBLE);
        }
        this.context = this;
        try {
            // Invokes the non-public static StrictMode method disableDeathOnFileUriExposure by
            // reflection. A missing method or any other failure is only printed, and startup goes
            // on.
            StrictMode.class.getMethod("disableDeathOnFileUriExposure").invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // canWrite stays false until the user grants write access to system settings, so the guide
        // dialog appears on every launch until then.
        if (!Settings.System.canWrite(this)) {
            final Dialog write = new Dialog(this, android.R.style.Theme_NoTitleBar_Fullscreen);
            write.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            write.requestWindowFeature(Window.FEATURE_NO_TITLE);
            write.setContentView(R.layout.guide_screen);
            final ImageView giphload = (ImageView) write.findViewById(R.id.iv_gif);
            final ImageView chubtn = (ImageView) write.findViewById(R.id.chubtn);
            Glide.with(this).load(R.drawable.xxgif).into(giphload);
            Utl.SetUILinearVivo(this, giphload, 1080, 960);
            Utl.SetUILinearVivo(this, chubtn, 194, 194);
            Utl.SetUILinear(this, write.findViewById(R.id.iv_text), 836, 200);
            chubtn.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Opens the system screen where that access is granted, then closes the guide;
                    // nothing here checks the outcome.
                    MainActivity.this.startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS));
                    write.dismiss();
                }
            });
            write.show();
        }
        init();
    }

    /**
     * Each request code proceeds only if every result is granted. One denial shows a toast and
     * returns. An empty result, as from a cancelled request, does nothing.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 101 && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权失败，请到设置中开始相关权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            PreferencesUtil.getInstance().setFirstXjTrue();
            // A full grant for code 101 leads to the same camera launch as start.
            startActivity(new Intent(getApplicationContext(), CameraActivity.class));
        }
        if (requestCode == 102 && grantResults.length > 0) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "授权失败，请到设置中开始相关权限", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            PreferencesUtil.getInstance().setFirstXjTrue();
            // Uses the same extras as mycreation, so a granted request lands on the same screen as
            // a tap that already had permission.
            Intent intent = new Intent(this, MyWork.class);
            intent.putExtra("Name", DataModel.recent_story);
            intent.putExtra("path", DataModel.status_folder + getString(R.string.app_name));
            intent.putExtra("type", DataModel.status_type);
            startActivity(intent);
        }
    }

    public void openPrivacyPolicy(View view) {
        WebActivity.startPrivacy(this);
    }

    /**
     * Opens the agreement page through WebActivity; the store link is in RatingLayout's dialog.
     */
    public void rateApp(View view) {
        WebActivity.startAgreement(this);
    }

    /**
     * Opens the feedback screen through FeedBackActivity.
     */
    public void shareApp(View view) {
        FeedBackActivity.start(this);
    }

    public void start(View view) {
        // This check requires every permission that checkPermissions requests, so after one full
        // grant this path skips the dialog.
        if (checkPermissionsForCapture()) {
            if (Helper.isFromScreen == 0) {
                startActivity(new Intent(getApplicationContext(), CameraActivity.class));
                return;
            }
            startActivity(new Intent(getApplicationContext(), CameraActivity.class));
            return;
        }
        // Remembered so the dialog's callback requests with code 101.
        this.clickType = 1;
        showPerDialog();
    }
}
