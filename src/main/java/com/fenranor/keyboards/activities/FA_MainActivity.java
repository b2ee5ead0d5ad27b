/*
 * Keeps one fragment in R.id.container and swaps it when one of three tab views is tapped; the
 * activity is the click listener for all three tabs. onCreate wires the tabs before it shows home,
 * and every tap, even on the tab already shown, builds a new fragment that showFragment puts in
 * place of the current one.
 */
package com.fenranor.keyboards.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.fenranor.keyboards.R;
import com.fenranor.keyboards.fragments.FA_FeedbackFragment;
import com.fenranor.keyboards.fragments.FA_HomeFragment;
import com.fenranor.keyboards.fragments.FA_MoreAppsFragment;

public class FA_MainActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.tv_home).setOnClickListener(this);
        findViewById(R.id.tv_more_apps).setOnClickListener(this);
        findViewById(R.id.tv_feedback).setOnClickListener(this);

        // Re-created, the fragment manager restores it.
        if (savedInstanceState == null)
            showFragment(new FA_HomeFragment());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_home:
                showFragment(new FA_HomeFragment());
                break;
            case R.id.tv_more_apps:
                showFragment(new FA_MoreAppsFragment());
                break;
            case R.id.tv_feedback:
                showFragment(new FA_FeedbackFragment());
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        // commit() only schedules the replace for a later main-looper pass, which is why the tests
        // idle the looper before they read the container.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
