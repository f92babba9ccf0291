package com.dalvarix.wifi.quick.base;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

import unnamed.BasePresenterImpl;

@Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u000b\b&\u0018\0*\u0004\b\0\u0010\u0001*\u0010\b\u0001\u0010\u0003*\n\u0012\u0004\u0012\u00028\0\u0018\u00010\u00022\u00020\u0004B\u0007\u00a2\u0006\u0004\b\u0013\u0010\rJ\u000f\u0010\u0005\u001a\u00028\u0001H$\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u0019\u0010\n\u001a\u00020\t2\b\u0010\b\u001a\u0004\u0018\u00010\u0007H\u0014\u00a2\u0006\u0004\b\n\u0010\u000bJ\u000f\u0010\f\u001a\u00020\tH\u0014\u00a2\u0006\u0004\b\f\u0010\rR$\u0010\u000e\u001a\u0004\u0018\u00018\u00018\u0004@\u0004X\u0084\u000e\u00a2\u0006\u0012\n\u0004\b\u000e\u0010\u000f\u001a\u0004\b\u0010\u0010\u0006\"\u0004\b\u0011\u0010\u0012\u00a8\u0006\u0014", d2 = {"Lcom/dalvarix/wifi/quick/base/BaseMvpActivity;", "V", "Lcom/dalvarix/wifi/quick/base/BasePresenterImpl;", "T", "Lcom/dalvarix/wifi/quick/base/BaseActivity;", "createPresenter", "()Lcom/dalvarix/wifi/quick/base/BasePresenterImpl;", "Landroid/os/Bundle;", "savedInstanceState", "", "initActivity", "(Landroid/os/Bundle;)V", "onDestroy", "()V", "mPresenter", "Lcom/dalvarix/wifi/quick/base/BasePresenterImpl;", "getMPresenter", "setMPresenter", "(Lcom/dalvarix/wifi/quick/base/BasePresenterImpl;)V", "<init>", "app_baiduRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public abstract class BaseMvpActivity<V, T extends BasePresenterImpl<V>> extends BaseActivity {
    @Nullable
    public T mPresenter;
    public HashMap viewCache;

    public abstract T createPresenter();

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        this.mPresenter = createPresenter();
        if (this.mPresenter != null) {
            BasePresenterImpl basePresenterImpl = this.mPresenter;
            Intrinsics.checkNotNull(basePresenterImpl);
            basePresenterImpl.attachView(this);
        }
        super.initActivity(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mPresenter != null) {
            BasePresenterImpl basePresenterImpl = this.mPresenter;
            Intrinsics.checkNotNull(basePresenterImpl);
            basePresenterImpl.detachView();
        }
    }

    @Nullable
    public final T getMPresenter() {
        return this.mPresenter;
    }

    public final void setMPresenter(@Nullable T t) {
        this.mPresenter = t;
    }
}
