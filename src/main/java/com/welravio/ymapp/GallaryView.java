/*
 * Shows one saved image or video full-screen, with sharing, deletion and a rating prompt on
 * leaving. The launching intent supplies the file path and media type in onCreate, which picks the
 * image or video layout. For video, seekUpdation re-posts itself through seekUpdateRunnable on the
 * shared handler to move the seek bar and time labels until playback ends, play is pressed again
 * or the activity is destroyed. Back presses and the exit button go through RatingLayout, which
 * may show a star dialog before BackAction finishes the activity. Deleting removes the file, its
 * FileManager entry and its MediaStore row, then refreshes the static lists in Sent_File and
 * Recived_File.
 */
package com.welravio.ymapp;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.welravio.ymapp.fragment.Recived_File;
import com.welravio.ymapp.fragment.Sent_File;
import com.welravio.ymapp.model.DataModel;
import com.welravio.ymapp.utils.FileManager;
import com.welravio.ymapp.utils.Utl;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class GallaryView extends AppCompatActivity {
    ImageView clickVideoView;
    /**
     * Frame grabbed from the video in onCreate; onPause shows it as the video view's background so
     * a still picture stays visible while paused. It stays null if the grab throws.
     */
    Bitmap videoFrame;
    LinearLayout bottomLayout;

    ImageView imageView;
    ImageView shareStoryView;
    String filePath, mediaType;
    android.widget.VideoView videoView;
    ImageView deleteStory;
    RelativeLayout imageViewLayout, videoViewLayout;
    ImageView videoPlayButton, exitButton, shareStory;
    TextView toolFolderName;
    File file;

    /**
     * Set by copyFileFromUri1 to the destination path before any bytes are written, so it holds
     * the path even when the copy then fails.
     */
    String tempFilePath = "";

    private FrameLayout adContainerView;

    /**
     * Shared by the seek-bar loop; every start and stop of that loop goes through this handler and
     * seekUpdateRunnable.
     */
    Handler handler = new Handler();

    private TextView start_time;
    private TextView end_time;
    SeekBar seekPlayer;

    /**
     * Extracts a lowercase extension: it drops any query after "?", takes the text after the last
     * dot, then cuts at the first "%" or "/". For example "clip.MP4?x=1" gives "mp4" and
     * "dir.v2/file" gives "v2". It returns null when there is no dot.
     */
    private String fileExt(String url) {
        if (url.indexOf("?") > -1) {
            url = url.substring(0, url.indexOf("?"));
        }
        if (url.lastIndexOf(".") == -1) {
            return null;
        } else {
            String ext = url.substring(url.lastIndexOf(".") + 1);
            if (ext.indexOf("%") > -1) {
                ext = ext.substring(0, ext.indexOf("%"));
            }
            if (ext.indexOf("/") > -1) {
                ext = ext.substring(0, ext.indexOf("/"));
            }
            return ext.toLowerCase();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnected());
    }




    /**
     * The "path" and "type" extras must both be present: filePath is cut at its last "/" and
     * mediaType is compared with equals, so a missing extra throws.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallary_view);

        clickVideoView = findViewById(R.id.clickVideoView);
        bottomLayout = findViewById(R.id.bottomlayout);
        imageView = (ImageView) findViewById(R.id.scroll_galary_view);
        shareStoryView = (ImageView) findViewById(R.id.share_story);
        videoView = (android.widget.VideoView) findViewById(R.id.video_view);
        deleteStory = findViewById(R.id.delete_story);
        imageViewLayout = findViewById(R.id.imageViewLayout);
        videoViewLayout = findViewById(R.id.Video_view_layout);
        videoPlayButton = findViewById(R.id.video_view_play);
        exitButton = findViewById(R.id.exit_file_scan);
        shareStory = findViewById(R.id.share_story);
        toolFolderName = findViewById(R.id.tool_folder_name);
        resize();

        Intent intent = getIntent();
        filePath = intent.getStringExtra("path");
        mediaType = intent.getStringExtra("type");
        Log.e("XXX", "print -" + filePath);
        Log.e("XXX", "print -" + mediaType);


        start_time = findViewById(R.id.start_tv);
        end_time = findViewById(R.id.end_tv);
        seekPlayer = findViewById(R.id.seek_player);
        // The bar only shows progress; it is disabled so the user cannot drag it.
        seekPlayer.setEnabled(false);

        // A path with no "/" makes this substring(0, -1) and throws. Only files whose parent
        // directory string equals the application folder get the "Saved Stories" title and a
        // visible delete button.
        if (filePath.substring(0, filePath.lastIndexOf("/")).equals(DataModel.application_folder)) {
            toolFolderName.setText("Saved Stories");
            deleteStory.setVisibility(View.VISIBLE);

        } else {
            toolFolderName.setText(R.string.app_name);

        }
        file = new File(filePath);
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // An image hides the video area and controls and is loaded by Glide from a file Uri. A
        // video hides the image area, starts at once and starts the seek loop.
        if (mediaType.equals(DataModel.image)) {
            videoViewLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
            Glide.with(GallaryView.this).load(Uri.fromFile(file)).into(imageView);

        } else if (mediaType.equals(DataModel.video)) {
            imageViewLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            videoView.setVideoPath(file.getPath());

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // At the end of playback, reset the icon to play and rewind the bar to the
                    // start. The bar's updates stop until play is pressed again.
                    videoPlayButton.setImageResource(R.drawable.play_button);
                    handler.removeCallbacks(seekUpdateRunnable);
                    seekPlayer.setProgress(0);
                }


            });
            // Playback starts with no pause icon set here; the icon only changes when the play
            // button is tapped or playback completes.
            videoView.start();

            seekUpdation();
            try {
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                mmr.setDataSource(file.getPath());
                // getFrameAtTime takes microseconds, so 1000 is the frame near 1 ms. Any failure
                // is caught and ignored, which leaves videoFrame null.
                videoFrame = mmr.getFrameAtTime(1000);
                mmr.release();
            } catch (Exception e) {
                e.toString();
            }
        }

        // Clearing the background removes the still frame that onPause placed over the video.
        // Before a restart, any pending update is removed so that only one update loop is posted
        // at a time.
        videoPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.setBackgroundDrawable(null);
                if (videoView.isPlaying()) {
                    videoView.pause();
                    videoPlayButton.setImageResource(R.drawable.play_button);
                } else {
                    videoView.start();
                    videoPlayButton.setImageResource(R.drawable.pause_button);
                    handler.removeCallbacks(seekUpdateRunnable);
                    seekUpdation();
                }
            }

        });


    }

    /**
     * Lets the loop be posted and later cancelled by this exact Runnable instance in
     * removeCallbacks.
     */
    Runnable seekUpdateRunnable = new Runnable() {
        @Override
        public void run() {
            seekUpdation();
        }
    };


    /**
     * Updates the bar range and both time labels from the video view, then schedules itself again
     * 10 ms later. Minutes are the whole minutes, and seconds are the total seconds minus those
     * minutes. For example, a position of 75,300 ms gives 1 minute and 75 − 60 = 15 seconds, shown
     * as "01:15". Runs of 100 minutes or more just print three digits.
     */
    public void seekUpdation() {
        seekPlayer.setMax(videoView.getDuration());

        start_time.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()), TimeUnit.MILLISECONDS.toSeconds(videoView.getCurrentPosition()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getCurrentPosition()))));

        end_time.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()), TimeUnit.MILLISECONDS.toSeconds(videoView.getDuration()) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(videoView.getDuration()))));


        seekPlayer.setProgress(videoView.getCurrentPosition());

        // This re-post keeps the loop running; it stops only when the callbacks are removed in
        // onCompletion, on a play tap or in onDestroy.
        handler.postDelayed(seekUpdateRunnable, 10);
    }


    /**
     * Reached through a click binding set elsewhere, with the view unused. The image test is a
     * substring check on the whole path, so the image branch is taken whenever "jpg" or "png"
     * appears anywhere in it, not only in the extension.
     */
    public void share(View view) {


        if (filePath.contains("jpg") || filePath.contains("png")) {

            Share_Image(GallaryView.this, Uri.fromFile(file));
        } else {


            // A video goes through a chooser titled "Share Video", with the file passed as a file
            // Uri stream.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(shareIntent, "Share Video"));


        }


    }

    /**
     * Sends the image with no chooser. FLAG_ACTIVITY_NEW_TASK lets the given context start it even
     * when that context is not an activity.
     */
    public void Share_Image(Context context, Uri imagePath) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_STREAM, imagePath);
        sendIntent.setType("image/*");
        context.startActivity(sendIntent);
    }

    /**
     * Copies the content at url into the application folder, creating the folder if needed. The
     * target name comes from the current file field, not from url. It returns true after the last
     * chunk is written and flushed, and false on any exception, including a null stream from the
     * resolver. The streams are closed in every case.
     */
    public boolean copyFileFromUri(final Context context, Uri url) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {

            inputStream = context.getContentResolver().openInputStream(url);
            // A missing external storage root is only logged; the copy still goes ahead.
            if (Environment.getExternalStorageDirectory() == null)
                Log.d("TAG", "Failed to get root");

            File Dir = new File(DataModel.application_folder);
            Dir.mkdirs();
            fileOutputStream = new FileOutputStream(Dir + "/" + file.getName());
            Log.e("TAG", "Output Stream Opened successfully");
            byte[] buffer = new byte[1000];
            int byteCount;
            // read returns -1 at end of stream, which ends the loop. A read of 0 bytes writes
            // nothing and reads again.
            while ((byteCount = inputStream.read(buffer, 0, 1000)) >= 0) {

                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            Log.e("TAG", "Exception occurred " + e.getMessage());
        } finally {
            FileManager.close(inputStream, fileOutputStream);
        }
        return false;
    }

    /**
     * Same copy as copyFileFromUri, but the target is the temp_del subfolder of the application
     * folder. It records the target in tempFilePath before opening it.
     */
    public boolean copyFileFromUri1(final Context context, Uri url) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {

            inputStream = context.getContentResolver().openInputStream(url);
            if (Environment.getExternalStorageDirectory() == null)
                Log.d("TAG", "Failed to get root");

            File Dir = new File(DataModel.application_folder + "/" + DataModel.temp_del);
            Dir.mkdirs();
            tempFilePath = Dir + "/" + file.getName();
            fileOutputStream = new FileOutputStream(tempFilePath);
            Log.e("TAG", "Output Stream Opened successfully");
            byte[] buffer = new byte[1000];
            int byteCount;
            while ((byteCount = inputStream.read(buffer, 0, 1000)) >= 0) {
                fileOutputStream.write(buffer, 0, byteCount);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            Log.e("TAG", "Exception occurred " + e.getMessage());
        } finally {
            FileManager.close(inputStream, fileOutputStream);
        }
        return false;
    }


    /**
     * Asks for confirmation in a custom dialog; only the delete button removes anything, and
     * cancel just closes the dialog.
     */
    public void delete(View view) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.dialog_delete);
        final ImageView cancel = dialog.findViewById(R.id.cancy);
        final ImageView delete = dialog.findViewById(R.id.dely);
        LinearLayout popl = dialog.findViewById(R.id.popbox);
        Utl.SetUILinearVivo(GallaryView.this, popl, 983, 709);
        Utl.SetUILinear(GallaryView.this, cancel, 433, 154);
        Utl.SetUILinear(GallaryView.this, delete, 433, 154);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every failure after this point is swallowed. If the file is already gone,
                // nothing else happens and the activity stays open.
                dialog.dismiss();

                try {
                    File file = new File(filePath);
                    if (file.exists()) {
                        boolean deleted = file.delete();
                        Log.e("Delete status", deleted ? "file Deleted :" : "file not Deleted :");
                        // When the file delete fails, the steps below are skipped so that the
                        // index and the lists are left untouched.
                        if (!deleted) {
                            Toast.makeText(GallaryView.this, "Delete failed", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            // Always passes position 0 to FileManager, whatever file is shown.
                            deleteFile(0);

                        } catch (Exception ignored) {
                        }

                        try {
                            deleteFromGallery(filePath);
                        } catch (Exception ignored) {
                        }
                        // finish only schedules the close, so the toast and the list refreshes
                        // below still run. They rely on the static adapters in Sent_File and
                        // Recived_File being set; a null adapter throws into the outer catch.
                        finish();

                        Toast.makeText(GallaryView.this, "Delete Successfully", Toast.LENGTH_SHORT).show();
                        Sent_File.get_list();
                        Sent_File.adapter_module_list.setSelected(false);
                        Sent_File.adapter_module_list.notifyDataSetChanged();

                        Recived_File.get_list();
                        Recived_File.adapter_module_list.notifyDataSetChanged();

                    }
                } catch (Exception ignored) {
                }


            }
        });
        dialog.show();

    }

    /**
     * Forwards to the FileManager singleton, which does the actual removal for the given position.
     */
    public void deleteFile(int pos) {
        FileManager.getInstance().deleteFile(pos);
    }

    /**
     * Removes the MediaStore row whose DATA column matches the file path. A path ending in "jpg"
     * or "png" targets the images table; any other path targets the video table. It tries the
     * canonical path first and falls back to the absolute path when resolving fails.
     */
    public void deleteFromGallery(String path) {
        if (path == null)
            return;
        File file = new File(path);
        Uri imageUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        if (path.endsWith("jpg") || path.endsWith("png"))
            imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String canonicalPath = null;

        try {
            canonicalPath = file.getCanonicalPath();
        } catch (IOException ioe) {
            canonicalPath = file.getAbsolutePath();
        }

        ContentResolver contentResolver = getContentResolver();
        int deleted = contentResolver.delete(imageUri, MediaStore.MediaColumns.DATA + "=?", new String[]{canonicalPath});

        // If no row matched the canonical path and the absolute path is different, for example
        // because of a symlinked storage prefix, it tries once more with the absolute path. The
        // result of that second try is not checked.
        if (deleted == 0) {
            String abspath = file.getAbsolutePath();
            if (abspath.equals(canonicalPath)) {
                return;
            }
            deleted = contentResolver.delete(imageUri, MediaStore.MediaColumns.DATA + "=?", new String[]{abspath});
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("hello", requestCode + "h");
    }

    /**
     * Back never finishes the activity directly; RatingLayout decides whether to prompt first and
     * then calls BackAction.
     */
    @Override
    public void onBackPressed() {
        RatingLayout();
    }

    /**
     * Set only by PressClick: 0 for one to three stars and 1 for four or five. Only 1 leads to the
     * store and to the saved "rate" flag.
     */
    int rating;
    ImageView star1, star2, star3, star4, star5;
    int emptyStarResId = R.drawable.empty, filledStarResId = R.drawable.fill2;

    /**
     * Stays 0 until any star is tapped in this activity; rate-now refuses to proceed while it is
     * 0.
     */
    int ratingSelected = 0;

    /**
     * Sets the five star icons in order and records the rating value. The star fields must already
     * be bound by RatingLayout, because they are only assigned when the dialog is built.
     */
    public void PressClick(int r, int r2, int r3, int r4, int r5, int rate) {
        ratingSelected = 1;
        rating = rate;
        star1.setImageResource(r);
        star2.setImageResource(r2);
        star3.setImageResource(r3);
        star4.setImageResource(r4);
        star5.setImageResource(r5);

    }

    /**
     * Prompts only while the stored "rate" value is 0, meaning no four- or five-star rating has
     * been saved. The shared counter Utl.BC_RATE is raised on each back press, and the dialog
     * shows when it reaches 1 or 5. At 5 it resets to -1, so each later cycle runs 0, 1 (shown),
     * 2, 3, 4, 5 (shown). Every other press finishes at once.
     */
    public void RatingLayout() {
        final Dialog dialog = new Dialog(this);

        if (Utl.get_INT(GallaryView.this, "rate", 0) == 0) {
            Utl.BC_RATE++;
            if (Utl.BC_RATE == 5 || Utl.BC_RATE == 1) {
                Log.i("GHANTA", "RatingLayout: " + Utl.BC_RATE);
                if (Utl.BC_RATE == 5)
                    Utl.BC_RATE = -1;
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_rating);
                final ImageView notnow = dialog.findViewById(R.id.notnow);
                final ImageView ratenow = dialog.findViewById(R.id.ratenow);
                final ImageView mygif = dialog.findViewById(R.id.mygif);
                star1 = dialog.findViewById(R.id.star1);
                star2 = dialog.findViewById(R.id.star2);
                star3 = dialog.findViewById(R.id.star3);
                star4 = dialog.findViewById(R.id.star4);
                star5 = dialog.findViewById(R.id.star5);
                LinearLayout box = dialog.findViewById(R.id.popuplay);
                Utl.SetUILinearVivo(GallaryView.this, box, 983, 1033);

                Utl.SetUILinear(GallaryView.this, notnow, 433, 154);
                Utl.SetUILinear(GallaryView.this, ratenow, 433, 154);
                Utl.SetUILinear(GallaryView.this, star1, 97, 93);
                Utl.SetUILinear(GallaryView.this, star2, 97, 93);
                Utl.SetUILinear(GallaryView.this, star3, 97, 93);
                Utl.SetUILinear(GallaryView.this, star4, 97, 93);
                Utl.SetUILinear(GallaryView.this, star5, 97, 93);
                Utl.SetUILinear(GallaryView.this, dialog.findViewById(R.id.starlayout), 600, 110);

                Glide.with(GallaryView.this).load(R.drawable.rategif).into(mygif);
                // Hides the animated image 2600 ms after the dialog is built.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mygif.setVisibility(View.GONE);
                    }
                }, 2600);

                notnow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        BackAction();
                    }
                });

                // A four- or five-star choice saves "rate" = 1, which stops future prompts,
                // finishes the activity and opens the store app's page for this package. If that
                // start throws, it opens the web store page instead. Lower ratings finish with a
                // thank-you toast and save nothing, so the prompt can come back later.
                ratenow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ratingSelected == 1) {
                            if (rating == 1) {
                                Utl.save_INT(GallaryView.this, "rate", 1);
                                BackAction();
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                                } catch (Exception e) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                                }

                            } else {
                                BackAction();
                                Toast.makeText(GallaryView.this, "Thank you for your Feedback !", Toast.LENGTH_SHORT).show();
                            }
                            dialog.dismiss();
                        } else
                            Toast.makeText(GallaryView.this, "Please choose proper rating before rate now", Toast.LENGTH_SHORT).show();

                    }
                });
                star1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PressClick(filledStarResId, emptyStarResId, emptyStarResId, emptyStarResId, emptyStarResId, 0);
                    }
                });

                star2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PressClick(filledStarResId, filledStarResId, emptyStarResId, emptyStarResId, emptyStarResId, 0);
                    }
                });
                star3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PressClick(filledStarResId, filledStarResId, filledStarResId, emptyStarResId, emptyStarResId, 0);
                    }
                });
                star4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PressClick(filledStarResId, filledStarResId, filledStarResId, filledStarResId, emptyStarResId, 1);
                    }
                });
                star5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PressClick(filledStarResId, filledStarResId, filledStarResId, filledStarResId, filledStarResId, 1);
                    }
                });
                dialog.show();
            } else
                BackAction();
        } else
            BackAction();
    }

    /**
     * Every exit path from the rating flow ends here.
     */
    public void BackAction() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the 10 ms seek loop so it no longer posts updates to a destroyed activity.
        handler.removeCallbacks(seekUpdateRunnable);
        super.onDestroy();
    }

    /**
     * Pauses playback and shows the grabbed frame, or an empty BitmapDrawable if the grab failed,
     * so a picture stays in place. The icon is reset to play so the next tap resumes. This runs
     * for images too, where the video view is hidden.
     */
    public void onPause() {
        videoView.pause();
        videoView.setBackgroundDrawable(new BitmapDrawable(videoFrame));
        videoPlayButton.setImageResource(R.drawable.play_button);

        super.onPause();
    }


    /**
     * Scales the toolbar and buttons from a 1080×1920 reference to the real screen size. For
     * example, on a 720×1280 screen the toolbar height is 150 × 1280 / 1920 = 100 px, and the exit
     * button is 60×60 px with a left margin of 13 px, because integer division rounds down.
     */
    private void resize() {
        int height = getResources().getDisplayMetrics().heightPixels;
        int width = getResources().getDisplayMetrics().widthPixels;

        View toolBar = findViewById(R.id.tool);

        RelativeLayout.LayoutParams LayoutParameters = new RelativeLayout.LayoutParams(width, 150 * height / 1920);
        toolBar.setLayoutParams(LayoutParameters);

        LayoutParameters = new RelativeLayout.LayoutParams(90 * width / 1080, 90 * height / 1920);
        LayoutParameters.addRule(RelativeLayout.CENTER_VERTICAL);
        LayoutParameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutParameters.setMargins(20 * width / 1080, 0, 0, 0);
        exitButton.setLayoutParams(LayoutParameters);

        LayoutParameters = new RelativeLayout.LayoutParams(100 * width / 1080, 100 * height / 1920);
        LayoutParameters.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoPlayButton.setLayoutParams(LayoutParameters);

    }
}
