/*
 * Shows a more-apps page with three tiles, each passing a fixed package name to Helper.rate along
 * with the fragment's context. onCreateView inflates the layout and registers this fragment as the
 * click listener for all three tiles.
 */
package com.fenranor.keyboards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.fenranor.keyboards.R;
import com.fenranor.keyboards.utils.Helper;

import java.util.Objects;

public class FA_MoreAppsFragment extends Fragment implements View.OnClickListener {

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_more_apps, container, false);

        RelativeLayout rl_ad1 = view.findViewById(R.id.rl_ad1);
        RelativeLayout rl_ad2 = view.findViewById(R.id.rl_ad2);
        RelativeLayout rl_ad3 = view.findViewById(R.id.rl_ad3);

        rl_ad1.setOnClickListener(this);
        rl_ad2.setOnClickListener(this);
        rl_ad3.setOnClickListener(this);
        return this.view;
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three tiles fall through the switch with no action.
        switch (v.getId()) {
            case R.id.rl_ad1:
                // If the fragment is detached, getContext returns null, and requireNonNull throws
                // NullPointerException here instead of passing null on.
                Helper.rate(Objects.requireNonNull(getContext()), "com.fenranor.keyboards.zawgyi");
                break;
            case R.id.rl_ad2:
                Helper.rate(Objects.requireNonNull(getContext()), "com.fenranor.keyboards.myanmar");
                break;
            case R.id.rl_ad3:
                Helper.rate(Objects.requireNonNull(getContext()), "com.fenranor.keyboards.thai");
                break;
        }
    }
}
