/*
 * Builds a search app bar whose center is an inflated edit field with clear and cancel controls.
 * Typing shows clear and cancel, and emptying the field hides both. The clear control empties the
 * text, and cancel runs the inherited left click listener. skipListeners must be set before
 * createCenterView runs, because the watcher and click handlers are attached only at inflation.
 */
package com.rendatra.novel.ui.toolbar;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.latiaodushu.R;
import com.x.mvp.appbar.AppBarConfig;

/**
 * Search bar that fills the center slot; the left view is null, and the right view is a search
 * icon once a right click listener (the search action) is set.
 */
public class ToolbarSearch extends AppBarConfig {

    boolean skipListeners;

    public void setSkipListeners(boolean skipListeners) {
        this.skipListeners = skipListeners;
    }
    EditText searchView;
    View clearView;
    View cancelView;
    @Override
    protected View createLeftView(LayoutInflater inflater) {
        return null;
    }

    @Override
    protected View createRightView(LayoutInflater inflater) {
        if (rightClickListener == null) return null;
        ImageView view = new ImageView(inflater.getContext());
        view.setImageResource(R.drawable.ic_search);
        // Padding is in pixels: 24 on the left and on the right.
        view.setPadding(24, 0, 24, 0);
        return view;
    }

    @Override
    protected View createCenterView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.toolbar_search_edittext, null);
        searchView = (EditText)view.findViewById(R.id.search);
        clearView = view.findViewById(R.id.clear);
        cancelView = view.findViewById(R.id.cancel);

        // Clear starts hidden. Cancel keeps its layout visibility until the text changes or
        // setCancelVisible is called.
        clearView.setVisibility(View.GONE);
        if (!skipListeners) {
            searchView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (TextUtils.isEmpty(s)) {
                        clearView.setVisibility(View.GONE);
                        cancelView.setVisibility(View.GONE);
                    } else {
                        clearView.setVisibility(View.VISIBLE);
                        cancelView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting empty text fires onTextChanged, which hides clear and cancel again.
                    searchView.setText("");
                }
            });
            // leftClickListener is read at inflation, so it must be set on the config before the
            // center view is created.
            cancelView.setOnClickListener(leftClickListener);
        }

        return view;
    }

    public EditText getSearchView() {
        return searchView;
    }
    /**
     * Requires createCenterView to have run first, because cancelView is null until then.
     */
    public void setCancelVisible(boolean visible) {
        if (visible) {
            cancelView.setVisibility(View.VISIBLE);
        } else {
            cancelView.setVisibility(View.GONE);
        }
    }
}
