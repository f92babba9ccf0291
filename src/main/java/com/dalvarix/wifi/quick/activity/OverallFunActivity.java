package com.dalvarix.wifi.quick.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvarix.wifi.quick.base.BaseActivity;
import com.dalvarix.wifi.quick.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.CustomBean;
import unnamed.OverallFunAdapter;
import unnamed.TopBarHelper;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Metadata;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.anko.internals.AnkoInternals;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0D\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\u0005\n\u0002\u0010\b\n\u0002\b\f\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010!\n\u0002\u0018\u0002\n\u0002\b\u0006\n\u0002\u0010\t\n\u0002\b\u0005\u0018\0 +2\u00020\u0001:\u0001+B\u0007\u00a2\u0006\u0004\b*\u0010\u0004J\u000f\u0010\u0003\u001a\u00020\u0002H\u0016\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u000f\u0010\u0005\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0004J\u0019\u0010\b\u001a\u00020\u00022\b\u0010\u0007\u001a\u0004\u0018\u00010\u0006H\u0016\u00a2\u0006\u0004\b\b\u0010\tJ\u000f\u0010\n\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\n\u0010\u0004J\u000f\u0010\u000b\u001a\u00020\u0002H\u0014\u00a2\u0006\u0004\b\u000b\u0010\u0004J\u000f\u0010\r\u001a\u00020\fH\u0016\u00a2\u0006\u0004\b\r\u0010\u000eJ\u000f\u0010\u000f\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u000f\u0010\u0004J\u000f\u0010\u0010\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0010\u0010\u0004J\u000f\u0010\u0011\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0011\u0010\u0004J\u000f\u0010\u0012\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0012\u0010\u0004J\u000f\u0010\u0013\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0013\u0010\u0004J\u000f\u0010\u0014\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0014\u0010\u0004J\u000f\u0010\u0015\u001a\u00020\u0002H\u0002\u00a2\u0006\u0004\b\u0015\u0010\u0004J\u0017\u0010\u0017\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\fH\u0002\u00a2\u0006\u0004\b\u0017\u0010\u0018R\u0016\u0010\u001a\u001a\u00020\u00198\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u001a\u0010\u001bR\u0018\u0010\u001d\u001a\u0004\u0018\u00010\u001c8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001d\u0010\u001eR\u001c\u0010!\u001a\b\u0012\u0004\u0012\u00020 0\u001f8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b!\u0010\"R\u001d\u0010&\u001a\u00020\f8B@\u0002X\u0082\u0084\u0002\u00a2\u0006\f\n\u0004\b#\u0010$\u001a\u0004\b%\u0010\u000eR\u0016\u0010(\u001a\u00020'8\u0002@\u0002X\u0082D\u00a2\u0006\u0006\n\u0004\b(\u0010)\u00a8\u0006,", d2 = {"Lcom/dalvarix/wifi/quick/activity/OverallFunActivity;", "Lcom/dalvarix/wifi/quick/base/BaseActivity;", "", "initData", "()V", "initFunctionData", "Landroid/os/Bundle;", "savedInstanceState", "initView", "(Landroid/os/Bundle;)V", "navigateToFinish", "onDestroy", "", "setLayoutId", "()I", "setupClickListeners", "setupProgressAnimation", "setupRecyclerView", "setupSignalEnhancement", "setupStatusBar", "setupWifiGuardian", "startCountDownTimer", "index", "updateFunctionStatus", "(I)V", "Lcom/dalvarix/wifi/quick/adapter/OverallFunAdapter;", "adapter", "Lcom/dalvarix/wifi/quick/adapter/OverallFunAdapter;", "Landroid/os/CountDownTimer;", "countDownTimer", "Landroid/os/CountDownTimer;", "", "Lcom/dalvarix/wifi/quick/bean/CustomBean;", "functionList", "Ljava/util/List;", "functionType$delegate", "Lkotlin/Lazy;", "getFunctionType", "functionType", "", "intervalTime", "J", "<init>", "Companion", "app_baiduRelease"}, k = 1, mv = {1, 1, 15}, pn = "", xi = 0, xs = "")
public final class OverallFunActivity extends BaseActivity {
    public static final int SIGNAL_ENHANCE_TYPE = 2;
    public static final int WIFI_GUARDIAN_TYPE = 3;
    @NotNull
    public static final OverallFunActivity.Companion Companion = new OverallFunActivity.Companion(null);
    public HashMap _$_findViewCache;
    public final OverallFunAdapter adapter = new OverallFunAdapter(this);
    public CountDownTimer countDownTimer;
    public final List<CustomBean> functionList = new ArrayList<>();
    public final Lazy functionType$delegate;
    public final long intervalTime = 800L;

    public static final List access$getFunctionList$p(OverallFunActivity activity) {
        return activity.functionList;
    }

    public static final long access$getIntervalTime$p(OverallFunActivity activity) {
        return activity.intervalTime;
    }

    public static final void access$navigateToFinish(OverallFunActivity activity) {
        activity.navigateToFinish();
    }

    public static final void access$updateFunctionStatus(OverallFunActivity activity, int index) {
        activity.updateFunctionStatus(index);
    }

    public OverallFunActivity() {
        // Reads the function type from the launching intent on first access
        final class FunctionTypeInitializer extends Lambda implements Function0 {
            public FunctionTypeInitializer() {
                super(0);
            }

            public final int readFunctionType() {
                return OverallFunActivity.this.getIntent().getIntExtra("fun_type", 1);
            }

            @Override
            public Object invoke() {
                return readFunctionType();
            }
        }
        this.functionType$delegate = LazyKt.lazy(new FunctionTypeInitializer());
    }

    private final int getFunctionType() {
        return ((Number) this.functionType$delegate.getValue()).intValue();
    }

    private final void initFunctionData() {
        int functionType = this.getFunctionType();
        if (functionType != SIGNAL_ENHANCE_TYPE) {
            if (functionType == WIFI_GUARDIAN_TYPE) {
                this.setupWifiGuardian();
            }
        } else {
            this.setupSignalEnhancement();
        }

        this.adapter.setList(this.functionList);
        this.setupProgressAnimation();
    }

    private final void navigateToFinish() {
        Pair[] extras = {new Pair<>("from_complete", this.getFunctionType())};
        AnkoInternals.internalStartActivity(this, FinishActivity.class, extras);
        this.finish();
    }

    private final void setupClickListeners() {
        ((ImageView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.im_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OverallFunActivity.this.finish();
            }
        });
    }

    private final void setupProgressAnimation() {
        long duration = (this.functionList.size() + 1) * this.intervalTime;
        NumberAnimTextView progressView = (NumberAnimTextView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.tv_speedup);
        progressView.setDuration(duration);
        progressView.countFromTo("0", "100");
        progressView.setPostfixString("%");
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.rc_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setItemAnimator(null);
    }

    private final void setupSignalEnhancement() {
        TextView textView = (TextView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText("信号增强");
        textView = (TextView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_tip");
        textView.setText("网络信号增强中…");
        LottieAnimationView animationView = (LottieAnimationView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.lv_animation);
        animationView.setImageAssetsFolder("lot_xhzq/images");
        animationView.setAnimation("lot_xhzq/data.json");
        this.functionList.addAll(CollectionsKt.listOf(new CustomBean[]{new CustomBean("内置天线调节", false), new CustomBean("直放站系统优化", false), new CustomBean("弱信号弥补", false), new CustomBean("VPN信号增强", false)}));
    }

    private final void setupStatusBar() {
        TopBarHelper helper = TopBarHelper.INSTANCE;
        RelativeLayout topBar = (RelativeLayout) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.rl_waste);
        Intrinsics.checkNotNullExpressionValue(topBar, "rl_waste");
        helper.fitStatusBar(this, topBar);
    }

    private final void setupWifiGuardian() {
        TextView textView = (TextView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.tv_title);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
        textView.setText("WiFi保镖");
        textView = (TextView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.tv_tip);
        Intrinsics.checkNotNullExpressionValue(textView, "tv_tip");
        textView.setText("WiFi加固优化中…");
        LottieAnimationView animationView = (LottieAnimationView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.lv_animation);
        animationView.setImageAssetsFolder("lot_wifibb/images");
        animationView.setAnimation("lot_wifibb/data.json");
        this.functionList.addAll(CollectionsKt.listOf(new CustomBean[]{new CustomBean("WiFi密码安全", false), new CustomBean("链路节点加固", false), new CustomBean("网络支付安全", false), new CustomBean("隐私泄露保护", false)}));
    }

    private final void startCountDownTimer() {
        long totalTime = (this.functionList.size() + 1) * this.intervalTime;
        CountDownTimer timer = new CountDownTimer(totalTime, this.intervalTime) {
            @Override
            public void onFinish() {
                OverallFunActivity.this.navigateToFinish();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Step reached so far, derived from the remaining time
                int index = OverallFunActivity.access$getFunctionList$p(OverallFunActivity.this).size() - (int) (millisUntilFinished / OverallFunActivity.access$getIntervalTime$p(OverallFunActivity.this)) - 1;
                int size = OverallFunActivity.access$getFunctionList$p(OverallFunActivity.this).size();
                if (index >= 0 && size > index) {
                    OverallFunActivity.this.updateFunctionStatus(index);
                }

            }
        }.start();
        this.countDownTimer = timer;
    }

    private final void updateFunctionStatus(int index) {
        this.functionList.get(index).setChecked(true);
        this.adapter.notifyItemChanged(index);
        ((RecyclerView) this._$_findCachedViewById(com.dalvarix.wifi.quick.R.id.rc_list)).smoothScrollToPosition(index);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        this.setupStatusBar();
        this.setupClickListeners();
        this.setupRecyclerView();
        this.initFunctionData();
        this.startCountDownTimer();
    }

    @Override
    public int setLayoutId() {
        return com.dalvarix.wifi.quick.R.layout.activity_overallfun;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CountDownTimer timer = this.countDownTimer;
        if (timer != null) {
            timer.cancel();
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
