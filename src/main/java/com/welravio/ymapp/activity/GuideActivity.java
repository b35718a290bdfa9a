/*
 * Feeds three drawables to a ViewPager2 and adds one dot view per page to layoutPoint; the page
 * callback marks as selected only the dot whose index matches the current page. Start stores the
 * done flag, opens MainActivity and closes the guide.
 */
package com.welravio.ymapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.welravio.ymapp.MainActivity;
import com.welravio.ymapp.R;
import com.welravio.ymapp.adapter.ImagePagerAdapter;
import com.welravio.ymapp.databinding.ActivityGuideBinding;
import com.welravio.ymapp.databinding.GuidePointBinding;
import com.welravio.ymapp.utils.PreferencesUtil;

import java.util.Arrays;
import java.util.List;

/**
 * First-start guide: swipes through the guide pictures with one dot per page. Start records that
 * the guide is done, so later launches go from the splash straight to the main screen.
 */
public class GuideActivity extends AppCompatActivity {
    /**
     * Page order is dot order; one more entry here adds one more page and one more dot.
     */
    private final List<Integer> pages = Arrays.asList(R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3);
    private ActivityGuideBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGuideBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.viewpager.setAdapter(new ImagePagerAdapter(this, pages));
        for (int i = 0; i < pages.size(); i++) {
            // With attachToParent true, each dot is added straight to layoutPoint, so child i
            // stands for page i.
            GuidePointBinding.inflate(getLayoutInflater(), binding.layoutPoint, true);
        }
        binding.viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < binding.layoutPoint.getChildCount(); i++) {
                    // E.g. on page 1 of 3, dots 0 and 2 are unselected and dot 1 is selected.
                    binding.layoutPoint.getChildAt(i).setSelected(i == position);
                }
            }
        });
        // Marks page 0's dot so a dot shows as selected before any swipe.
        binding.layoutPoint.getChildAt(0).setSelected(true);
        binding.startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written with apply, so the flag is saved in the background while the main screen
                // opens.
                PreferencesUtil.getInstance().setFirstStartDone();
                startActivity(new Intent(GuideActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
