/*
 * Base for the app's activities. onCreate sets the layout from setLayoutId, then calls initView
 * and initData in that order, and findViewCached remembers view lookups by id.
 */
package com.dalvarix.wifi.quick.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends FragmentActivity {
    private HashMap<Integer, View> baseViewCache;

    public abstract int setLayoutId();

    public abstract void initView(@Nullable Bundle savedInstanceState);

    public abstract void initData();

    public void initActivity(@Nullable Bundle savedInstanceState) {
        setContentView(setLayoutId());
        initView(savedInstanceState);
        initData();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
    }

    public View findViewCached(int id) {
        // The map is created on first lookup. A null result is stored as well, so an id that is
        // not in the layout is looked up again on every call.
        if (baseViewCache == null) {
            baseViewCache = new HashMap<>();
        }
        View view = baseViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            baseViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Needed after the content view is replaced, since the cached views would belong to the old
     * layout.
     */
    public void clearViewCache() {
        if (baseViewCache != null) {
            baseViewCache.clear();
        }
    }

    /** The same cache as findViewCached under the name that Kotlin's view binding gives it. */
    public View _$_findCachedViewById(int id) {
        return findViewCached(id);
    }

    public void _$_clearFindViewByIdCache() {
        clearViewCache();
    }
}
