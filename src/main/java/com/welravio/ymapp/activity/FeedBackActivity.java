/*
 * Checks that the text is not blank, wraps it in a plain-text ACTION_SEND with the app's name in
 * the subject, and lets the user pick an app through a chooser; the screen closes once the chooser
 * is started.
 */
package com.welravio.ymapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welravio.ymapp.R;
import com.welravio.ymapp.databinding.ActivityFeedbackBinding;

/**
 * Takes the user's feedback and hands it to the device's mail or share apps.
 */
public class FeedBackActivity extends AppCompatActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActivityFeedbackBinding binding = ActivityFeedbackBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        binding.submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so text of only spaces counts as empty and gets the toast.
                String text = binding.editFeedback.getText().toString().trim();
                if (text.isEmpty()) {
                    Toast.makeText(FeedBackActivity.this, "Please write your feedback first", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name) + " feedback");
                send.putExtra(Intent.EXTRA_TEXT, text);
                // A chooser is shown every time, so the user picks the app for each message.
                startActivity(Intent.createChooser(send, "Send feedback"));
                // Closes right away, so the text is not kept if the user backs out of the chooser.
                finish();
            }
        });
    }
}
