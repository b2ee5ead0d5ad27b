/*
 * Inflates the feedback layout and keeps it in view, with no listeners or other state.
 */
package com.fenranor.keyboards.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.fenranor.keyboards.R;

public class FA_FeedbackFragment extends Fragment {

    View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_feedback, container, false);
        return this.view;
    }
}
