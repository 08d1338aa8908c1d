/*
 * Runs the novel reading screen. It reads the book and starting chapter from the launching intent,
 * or from a file opened with ACTION_VIEW, then builds a ReadView and loads chapters from the local
 * cache or through the presenter. chapterIndex is a 1-based position into the shared chapters
 * list. chapterLoading lets one load start at a time until setChapters, jumpToChapter, onNewIntent
 * or a failure callback clears it. ReadPageListener takes page events from ReadView to toggle the
 * menus, preload nearby chapters, record reading time and draw ads through the presenter. onCreate
 * must call loadBookFromIntent before initViews, and onDestroy unregisters everything and restores
 * the brightness captured on resume.
 */
package com.rendatra.novel.ui.read;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.rendatra.novel.component.ActivityComponent;
import com.rendatra.novel.core.BookCollection;
import com.rendatra.novel.core.CacheManager;
import com.rendatra.novel.core.EventPoster;
import com.rendatra.novel.core.ReaderSettings;
import com.rendatra.novel.core.ThemeColors;
import com.rendatra.novel.ui.download.ChapterDownloadActivity;
import com.rendatra.novel.ui.setup.FeedbackActivity;
import com.rendatra.novel.utils.DensityUtil;
import com.rendatra.novel.utils.EventTracker;
import com.rendatra.novel.utils.FileUtils;
import com.rendatra.novel.utils.NetworkUtils;
import com.rendatra.novel.utils.PreferenceUtils;
import com.rendatra.novel.utils.SearchHistoryStore;
import com.rendatra.novel.widget.readview.PageListener;
import com.rendatra.novel.widget.readview.ReadFrameLayout;
import com.rendatra.novel.widget.readview.aim.ReadView;
import com.latiaodushu.R;
import com.tracking.sdk.TrackingAgent;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.widget.GuideView;
import com.x.service.api.BookDataSource;
import com.x.service.entity.BookDetail;
import com.x.service.entity.BookListsBean;
import com.x.service.entity.Chapter;
import com.x.service.entity.ChapterList;
import com.x.service.entity.user.UserInfo;

import timber.log.Timber;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ReadActivity extends ActivityView<ReadPresenter> {
    @BindView(R.id.ivBack)
    ImageView mIvBack;
    @BindView(R.id.tvBookReadToc)
    TextView mTvBookReadToc;
    @BindView(R.id.tvBookSource)
    TextView tvBookSource;
    @BindView(R.id.tvDownloadProgress)
    TextView mTvDownloadProgress;
    @BindView(R.id.tvBookReadError)
    TextView tvBookReadError;
    @BindView(R.id.tvBookReadSettings)
    TextView mTvBookReadSettings;
    @BindView(R.id.tvBookReadDownload)
    TextView mTvBookReadDownload;
    @BindView(R.id.auto_read)
    TextView autoRead;

    @BindView(R.id.rlReadBookControl)
    LinearLayout mLlBookReadBottom;
    @BindView(R.id.rl_read_top_menu)
    LinearLayout mLlBookReadTop;
    @BindView(R.id.rl_read_aa_set)
    LinearLayout rlReadAaSet;
    @BindView(R.id.rl_read_brightness)
    LinearLayout rlReadBrightness;

    @BindView(R.id.drawer_layout)
    DrawerLayout mainLayout;
    @BindView(R.id.menu_container)
    LinearLayout menuContainer;
    @BindView(R.id.fl_read_widget)
    FrameLayout flReadWidget;
    @BindView(R.id.m_bg_container)
    LinearLayout bgContainter;

    @BindView(R.id.bk_brightness_seekBar)
    SeekBar brightnessBar;

    @BindView(R.id.animPYCb)
    CheckBox animPYCb;
    @BindView(R.id.animFZCb)
    CheckBox animFZCb;
    @BindView(R.id.h1)
    CheckBox h1;
    @BindView(R.id.h2)
    CheckBox h2;
    @BindView(R.id.h3)
    CheckBox h3;
    @BindView(R.id.h4)
    CheckBox h4;
    @BindView(R.id.bk_tv_brightness_auto)
    CheckBox settingNight;
    @BindView(R.id.defaultSize)
    TextView defaultSize;
    @BindView(R.id.aaMinor)
    TextView aaMinor;
    @BindView(R.id.aaPlus)
    TextView aaPlus;
    @BindView(R.id.text_size)
    TextView textSize;

    @BindView(R.id.express_ad_container_start)
    FrameLayout expressAdContainerStart;

    @BindView(R.id.express_ad_container_end_s)
    FrameLayout expressAdContainerEndS;

    @BindView(R.id.express_ad_container_end)
    FrameLayout expressAdContainerEnd;

    @BindView(R.id.feedback)
    TextView feedback;
    /**
     * System brightness read in every onResume, written back to the system in onDestroy.
     */
    private int savedBrightness;

    //页面
    protected ReadView readView;
    //ViewGroup根布局
    private View rootView;
    //菜单显示时状态栏的底色
    private int menuBgColor;
    //状态栏占位（布局中没有时为空）
    private View statusBarView;
    //时间格式
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    //电池状态接收
    private ClockBatteryReceiver clockReceiver = new ClockBatteryReceiver();
    //本段阅读的开始时间
    long readStartTime = 0;
    //目录
    ChapterFragment chapterFragment;
    //加载框
    LoadingDialog loadingDialog;
    //引导
    GuideView guide;

    @BindView(R.id.rlReadBook)
    RelativeLayout mRlBookReadRoot;
    @BindView(R.id.flReadWidget)
    ReadFrameLayout readFrameLayout;

    private IntentFilter intentFilter = new IntentFilter();

    /**
     * 1-based chapter number: chapter n is chapters.get(n - 1). The value 0 is sent to loadChapter
     * without asking the presenter.
     */
    private int chapterIndex = 1;

    /**
     * Set when a load starts in loadChapter. While it is true, later loadChapter calls only cache
     * their content.
     */
    private boolean chapterLoading = false;

    //是否使用系统亮度
    private boolean autoBrightness = false;

    //网络监听
    NetBroadcastReceiver netReceiver;

    /**
     * Filled in place by setChapters, keeping the same instance that initReadView handed to
     * ReadView.
     */
    private List<ChapterList.BookChapter> chapters = new ArrayList<>();

    /**
     * Converts the detail into a list bean and opens at chapter 0, not from SD.
     */
    public static void start(Context context, BookDetail book) {
        start(context, book.buildBean(), false, 0);
    }

    public static void start(Context context, BookListsBean book) {
        start(context, book, false, 0);
    }

    public static void start(Context context, BookListsBean book, int chapterIndex) {
        start(context, book, false, chapterIndex);
    }

    /**
     * createIntent fills default extras, and the two puts here then overwrite isFromSD and
     * recommendCHAPTER with the caller's values.
     */
    public static void start(Context context, BookListsBean book, boolean fromSD, int chapterIndex) {
        Intent intent = createIntent(context, book);
        intent.putExtra("isFromSD", fromSD);
        intent.putExtra("recommendCHAPTER",chapterIndex);
        context.startActivity(intent);
    }

    /**
     * Builds the intent with the extra keys that loadBookFromIntent and onNewIntent read. A
     * recommendCHAPTER of 0 makes onNewIntent keep the current chapter.
     */
    public static Intent createIntent(Context context, BookListsBean book) {
        Intent intent = new Intent(context, ReadActivity.class);
        intent.putExtra("recommendBooksBean", book);
        intent.putExtra("isFromSD", false);
        intent.putExtra("recommendCHAPTER", 0);
        return intent;
    }


    public void setLetterSpacing(float value) {
        readView.setLetterSpacing(value);
    }

    /**
     * Makes the four spacing checkboxes act as a single choice: all are cleared, then only the
     * tapped one is checked.
     */
    void selectHeaderOption(CheckBox b) {
        h1.setChecked(false);
        h2.setChecked(false);
        h3.setChecked(false);
        h4.setChecked(false);
        b.setChecked(true);
    }

    /**
     * 加载阅读章节内容
     */
    public synchronized void loadChapter(Chapter chapter, int chapterIndex) {
        if (chapter != null) {
            //缓存起来
            CacheManager.getInstance().saveChapterContent(presenter.getBookId(), chapterIndex, chapter);
        }

        if (chapterLoading) {
            return;
        }
        chapterLoading = true;
        this.chapterIndex = chapterIndex;
        if (!readView.initialized) {
            readView.loadInitialPage(ReaderSettings.getInstance().getReadTheme(), this.chapterIndex);
        } else {
            readView.loadChapter(this.chapterIndex);
        }
    }

    public void showSource(String sourceName) {
        if (!(TextUtils.isEmpty(sourceName))) {
            mTvDownloadProgress.setText("来源于：" + sourceName);
        }
    }

    public void setBackgroundViews(List<View> backgroudViews) {
        bgContainter.removeAllViews();
        for (View backgroudView : backgroudViews) {
            bgContainter.addView(backgroudView);
        }
    }

    /**
     * Hides every menu panel first, so only the given views stay visible. It keeps the
     * layout-fullscreen flag so content does not shift.
     */
    void showOnlyViews(View... tops) {
        hideViews(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet);
        showViews(tops);
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    protected boolean isVisibleView(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Subscribe(tags = {@Tag("after_login")}, thread = EventThread.MAIN_THREAD)
    public void afterLogin(UserInfo info) {
        presenter.releaseRecorder();
    }

    /**
     * Aim 3 starts automatic page turning. The keep-screen-on flag added here stays set until
     * onDestroy clears it.
     */
    @OnClick(R.id.auto_read)
    void autoRead() {
        readView.setAim(3);
        hideMenus();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventTracker.trackEvent(this, "自动阅读");
    }

    /**
     * Clamps chapterIndex to the new list length before reloading. For example, index 120 with 100
     * chapters becomes 100. Clearing chapterLoading lets loadCurrentChapter start again even if an
     * earlier load never finished.
     */
    public void setChapters(List<ChapterList.BookChapter> chapters) {
        if (chapters != null && chapterIndex > chapters.size()) {
            chapterIndex = chapters.size();
        }
        chapterLoading = false;
        this.chapters.clear();
        this.chapters.addAll(chapters);
        loadCurrentChapter();
    }

    /**
     * Null and empty arrays are ignored, and null entries are skipped, so callers can pass
     * optional views.
     */
    protected void hideViews(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears the busy flag first, so a jump always starts a load even while another is in flight.
     */
    void jumpToChapter(int index) {
        chapterIndex = index;
        chapterLoading = false;
        loadCurrentChapter();
    }

    protected void showViews(View... views) {
        if (views == null || views.length <= 0) {
            return;
        }
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showLoading() {
        // The dialog is created on first use and reused after that.
        if (loadingDialog == null) {
            loadingDialog = createLoadingDialog();
        }
        loadingDialog.show();
    }

    @OnClick({R.id.animPYCb, R.id.animFZCb})
    void changeFlip(View v) {
        switch (v.getId()) {
            case R.id.animPYCb:
                animPYCb.setChecked(true);
                animFZCb.setChecked(false);
                ReaderSettings.getInstance().setFlipStyle(2);
                readView.setAim(2);
                break;
            case R.id.animFZCb:
                animPYCb.setChecked(false);
                animFZCb.setChecked(true);
                ReaderSettings.getInstance().setFlipStyle(0);
                readView.setAim(0);
                break;
        }
    }

    @OnClick({R.id.defaultSize, R.id.aaMinor, R.id.aaPlus})
    void changeFontSize(View v) {
        // Starts from the font size stored for this book. Default resets it to 20, minus and plus
        // step by 1, and the result is clamped to 8..40. For example, plus at 40 gives 41, which
        // is clamped back to 40. The sp value is converted to pixels for ReadView.
        int size = ReaderSettings.getInstance().getReadFontSize(presenter.getBookId());
        if (v.getId() == R.id.defaultSize) {
            size = 20;
        } else if (v.getId() == R.id.aaMinor) {
            size--;
        } else {
            size++;
        }
        if (size < 8) {
            size = 8;
        }
        if (size > 40) {
            size = 40;
        }
        ReaderSettings.getInstance().setReadFontSize(presenter.getBookId(), size);
        readView.setFontSize(DensityUtil.spToPx(size));
        textSize.setText(size + "");
    }

    @OnClick({R.id.h1, R.id.h2, R.id.h3, R.id.h4})
    void configH(View v) {
        switch (v.getId()) {
            case R.id.h1:
                selectHeaderOption(h1);
                setLetterSpacing(0.5f);
                break;
            case R.id.h2:
                selectHeaderOption(h2);
                setLetterSpacing(0.6f);
                break;
            case R.id.h3:
                selectHeaderOption(h3);
                setLetterSpacing(0.7f);
                break;
            case R.id.h4:
                selectHeaderOption(h4);
                setLetterSpacing(0.8f);
                break;
        }
    }

    /**
     * The same theme colour is passed for both text arguments of ReadView.
     */
    public void applyTheme(int theme) {
        readView.setTheme(theme);
        readView.setTextColor(ThemeColors.getTextColor(theme), ThemeColors.getTextColor(theme));
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @OnClick(R.id.tvBookReadDownload)
    public void downloadBook() {
        ChapterDownloadActivity.start(this, presenter.getBook());
    }

    /**
     * Reloads the page only while the activity is not in the foreground, using the resumed flag
     * kept by onPause and onResume.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void exSuccess(EventPoster.CancelEvent cancelEvent) {
        if (!resumed) {
            readView.reloadPage();
        }
    }

    /**
     * The event's color field carries the chapter number. It is clamped to 0..chapters.size(), so
     * -3 becomes 0, and 60 becomes 50 in a 50-chapter book. Events that arrive before any chapter
     * list exists are ignored.
     */
    @Subscribe(tags = {@Tag("GO_TO_NEW_CHAPTER")}, thread = EventThread.MAIN_THREAD)
    public void gotoChapter(EventPoster.ColorEvent colorEvent) {
        if (chapters != null && chapters.size() > 0) {
            chapterIndex = colorEvent.color < 0 ? 0 : colorEvent.color;
            chapterIndex = chapterIndex > chapters.size() ? chapters.size() : chapterIndex;
            jumpToChapter(chapterIndex);
            mainLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent) getComponent()).inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_read_book;
    }

    void changeSource() {
        presenter.changeSource();
    }

    protected LoadingDialog createLoadingDialog() {
        return LoadingDialog.show(this, true, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupSystemUi();
        Timber.i("onCreate");
        RxBus.get().register(this);

        netReceiver = new NetBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter);

        guide = new GuideView.Builder(this)
                .setLayoutId(R.layout.guide_layout)
                .setDismissViewId(R.id.btn)
                .setShowKey("read_V1.1.1")
                .build();

        chapterFragment = new ChapterFragment();
        // The drawer starts locked closed so edge swipes cannot open it; it opens only from the
        // table of contents button.
        mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mainLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocked while open so the user can swipe it shut, then locked again once
                // closed.
                mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                mainLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }
        });
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.side_menu_container, chapterFragment)
                .commit();

        loadBookFromIntent();
        initViews();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        unregisterReceiver(netReceiver);
        try {
            unregisterReceiver(clockReceiver);
        } catch (Exception e) {
            //尚未注册
            Timber.i("Receiver not registered");
        }
        getContentResolver().unregisterContentObserver(brightnessObserver);
        if (autoBrightness) {
            DensityUtil.enableSystemAutoBrightness(this);
        } else {
            DensityUtil.disableSystemAutoBrightness(this);
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        DensityUtil.setSystemBrightness(savedBrightness, getBaseContext());
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                readView.showNextPage();
                handled = true;
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                readView.showPrevPage();
                handled = true;
                break;
            case KeyEvent.KEYCODE_BACK:
                presenter.showAddToShelfDialog();
                handled = true;
                break;
        }
        return handled ? handled : super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.ivBack, R.id.feedback, R.id.tvBookSource, R.id.tvBookReadToc, R.id.tvBookReadSettings,
            R.id.tvBookReadError})
    void onMenuClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.feedback:
                FeedbackActivity.start(this);
                break;
            case R.id.tvBookSource:
                changeSource();
                break;
            // Passes the current chapter so the table of contents can mark it, then hides the
            // reading menus behind the drawer.
            case R.id.tvBookReadToc:
                mainLayout.openDrawer(Gravity.LEFT);
                chapterFragment.loadChapters(presenter.getBook()._id, presenter.chapterList, chapterIndex);
                hideMenus();
                break;
            case R.id.tvBookReadSettings:
                showOnlyViews(rlReadAaSet);
                break;
            case R.id.tvBookReadError:
                presenter.showFeedbackDialog();
                break;
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.i("onNewIntent");
        setIntent(intent);
        BookListsBean book = (BookListsBean) getIntent().getSerializableExtra("recommendBooksBean");
        BookListsBean oldBook = presenter.getBook();
        if (oldBook != null && book != null && oldBook._id.equals(book._id)) {
            presenter.setBook(book);
            chapterIndex = getIntent()
                    .getIntExtra("recommendCHAPTER", 0) == 0 ? chapterIndex : getIntent()
                    .getIntExtra("recommendCHAPTER", 0);
            chapterLoading = false;
            loadCurrentChapter();
            hideMenus();

        } else {
            if (readView != null) {
                loadBookFromIntent();
                readView.setBook(presenter.getBook());
            } else {
                loadBookFromIntent();
                initViews();
            }
        }
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    /**
     * True between onResume and onPause. exSuccess reads it.
     */
    boolean resumed = false;


    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Captured on each resume so onDestroy can restore the brightness the system had before
        // reading.
        savedBrightness = readSystemBrightness();
    }

    /**
     * Sets the presenter's book and chapter from the intent extras. For a file opened with
     * ACTION_VIEW, the book id is the file name: the text after the last slash, minus the
     * extension if a dot comes after that slash. For example, /sdcard/books/story.txt gives story.
     */
    public void loadBookFromIntent() {
        BookListsBean book = (BookListsBean) getIntent().getSerializableExtra("recommendBooksBean");
        presenter.setBook(book);
        chapterIndex = getIntent()
                .getIntExtra("recommendCHAPTER", 0);

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            String path = Uri.decode(getIntent().getDataString().replace("file://", ""));
            String bookId = path.lastIndexOf(".") > path.lastIndexOf("/") ?
                    path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".")) : path.substring(path.lastIndexOf("/") + 1);

            //拷贝到本地
            if (!TextUtils.isEmpty(bookId) && !".".equals(bookId) && !"..".equals(bookId)
                    && bookId.indexOf('\\') < 0) {
                File localFile = FileUtils.getBookFile(bookId);
                FileUtils.copyFile(new File(path), localFile);
                //本地书只有一章，章节列表存入缓存
                ChapterList.BookChapter localChapter = new ChapterList.BookChapter();
                localChapter.title = bookId;
                ChapterList localList = new ChapterList();
                localList.chapters = Collections.singletonList(localChapter);
                CacheManager.getInstance().saveChapterList(this, bookId, localList);
            }

            // The book bean is replaced by the file-named one whether or not the copy above ran.
            book = new BookListsBean();
            book._id = bookId;
            book.title = bookId;
            presenter.setBook(book);
        }

        // These actions feed the receiver that initReadView registers, so this method must run
        // before initReadView.
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        intentFilter.addAction(Intent.ACTION_TIME_TICK);
        BookCollection.getInstance().touchBook(presenter.getBookId());
        presenter.loadSources();
        presenter.loadBookIfMissing(presenter.getBookId());
    }

    @Override
    protected void initTracking() {
        super.initTracking();
        TrackingAgent.init(this, null);
    }

    void initViews() {
        // rootView must be set before enterFullscreen, which pads it, and before the menu methods
        // that change its system UI flags.
        rootView = (ViewGroup) this.findViewById(android.R.id.content);
        menuBgColor = ContextCompat.getColor(this, R.color.reader_menu_bg_color);
        enterFullscreen();
        initReadView();
        setupBrightness();
        setupNightSwitch();
        //设置字体大小
        int size = ReaderSettings.getInstance().getReadFontSize(presenter.getBookId());
        textSize.setText(size + "");
    }


    //加载当前章节（先判断缓存）
    public void loadCurrentChapter() {
        File chapterInfo = CacheManager.getInstance().getChapterFile(presenter.getBookId(), chapterIndex);
        if (chapterInfo != null || chapterIndex == 0) {
            loadChapter(null, chapterIndex);
        } else {
            if (chapters != null && chapterIndex <= chapters.size() && chapterIndex > 0) {
                presenter.loadChapter(chapters.get(chapterIndex - 1).link, chapterIndex);
            }
        }
    }

    //初始化阅读View
    private void initReadView() {
        // The loading dialog stays up until the first onChapterChanged callback hides it.
        showLoading();
        readView = new ReadView(this, presenter.getBook(), chapters, new ReadPageListener());

        presenter.attachReadView(readView);
        //设置翻页模式
        switch (ReaderSettings.getInstance().getFlipStyle()) {
            case 0:
                readView.setAim(0);
                animPYCb.setChecked(false);
                animFZCb.setChecked(true);
                break;
            case 2:
                readView.setAim(2);
                animPYCb.setChecked(true);
                animFZCb.setChecked(false);
                break;
        }

        readView.setFontSize(DensityUtil.spToPx(ReaderSettings.getInstance().getReadFontSize(presenter.getBookId())));
        // Registered here rather than in onCreate, and unregistered in onDestroy.
        registerReceiver(clockReceiver, intentFilter);

        if (PreferenceUtils.getInstance().getBoolean("isNight", false)) {
            readView.setTextColor(ContextCompat.getColor(ReadActivity.this, R.color.chapter_content_night),
                    ContextCompat.getColor(ReadActivity.this, R.color.chapter_title_night));
        }
        if (PreferenceUtils.getInstance().getBoolean("isNight", false)) {
            settingNight.setText("日视");
            settingNight.setChecked(true);
        } else {
            settingNight.setChecked(false);
            settingNight.setText("夜视");
        }

        applyTheme(ReaderSettings.getInstance().getReadTheme());

        flReadWidget.removeAllViews();
        flReadWidget.addView(readView);
        flReadWidget.bringToFront();
        readFrameLayout.setReadView(readView);
        // Start of the first reading segment; the listener callbacks measure durations from this
        // mark and reset it.
        readStartTime = System.currentTimeMillis();
    }

    /**
     * Sets the window's fullscreen flag, clears root padding, and makes the optional status bar
     * placeholder transparent. exitFullscreen reverses the flag and paints the placeholder with
     * the menu colour.
     */
    protected void enterFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);

        rootView.setPadding(0, 0, 0, 0);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(0);
        }
    }

    protected void exitFullscreen() {
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(attrs);
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(menuBgColor);
        }
    }

    protected void setupSystemUi() {
        // From API 19, sticky immersive mode hides the status and navigation bars, and they come
        // back only briefly on a swipe.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
            View v = getWindow().getDecorView();
            v.setSystemUiVisibility(View.GONE);
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            int uiFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }

    }

    //夜间模式切换
    void setupNightSwitch() {
        settingNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PreferenceUtils.getInstance().putBoolean("isNight", true);
                    applyTheme(6);
                    settingNight.setText("日视");
                } else {
                    PreferenceUtils.getInstance().putBoolean("isNight", false);
                    applyTheme(ReaderSettings.getInstance().getReadTheme());
                    settingNight.setText("夜视");
                }
            }
        });
    }

    /**
     * The bar runs 0..100. The observer is registered for the system SCREEN_BRIGHTNESS setting and
     * unregistered in onDestroy. In manual mode the progress set from getSystemVersion is
     * overwritten by disableAutoBrightness, which sets it from the raw system brightness.
     */
    void setupBrightness() {
        // 亮度
        brightnessBar.setMax(100);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener());
        autoBrightness = DensityUtil.isAutoBrightnessMode(this);
        getContentResolver().registerContentObserver(
                Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS), true, brightnessObserver);
        if (ReaderSettings.getInstance().isAutoBrightness()) {
            brightnessBar.setProgress(DensityUtil.getSystemBrightnessValue());
            enableAutoBrightness();
        } else {
            brightnessBar.setProgress(ReaderSettings.getInstance().getSystemVersion());
            disableAutoBrightness();
        }
    }

    //亮度，监听
    private class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (seekBar.getId() == brightnessBar.getId() && fromUser
                    && !ReaderSettings.getInstance().isAutoBrightness()) {
                DensityUtil.setSystemBrightness(progress, getBaseContext());
                ReaderSettings.getInstance().setReadLightness(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // From Android M, writing system brightness requires the WRITE_SETTINGS grant, so
            // touching the bar opens that settings screen if it is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android M 以上需要检查是否有 WRITE_SETTINGS 权限，没有则打开权限设置
                if (!Settings.System.canWrite(ReadActivity.this)) {
                    DensityUtil.openSettingsAction(ReadActivity.this, Settings.ACTION_MANAGE_WRITE_SETTINGS);
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    //亮度，启动系统自动亮度
    private void enableAutoBrightness() {
        ReaderSettings.getInstance().setAutoBrightness(true);
        DensityUtil.enableSystemAutoBrightness(this);
        brightnessBar.setEnabled(false);
    }

    //亮度，取消系统自动亮度
    private void disableAutoBrightness() {
        ReaderSettings.getInstance().setAutoBrightness(false);
        DensityUtil.disableSystemAutoBrightness(this);
        // Raw system brightness is 0..255 and is scaled to the bar's 0..100. For example, 128 /
        // 255 * 100 ≈ 50.19, truncated to 50.
        brightnessBar.setProgress((int) ((DensityUtil.getRawSystemBrightness() / 255.0f) * 100));
        brightnessBar.setEnabled(true);
    }

    //亮度，监听器
    private ContentObserver brightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!DensityUtil.isAutoBrightnessMode(ReadActivity.this)) {
                brightnessBar.setProgress(DensityUtil.getSystemBrightnessValue());
            }
        }
    };

    //菜单,显示
    private synchronized void showMenus() {
        showViews(mLlBookReadBottom, mLlBookReadTop);
        exitFullscreen();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    //菜单,隐藏
    private synchronized void hideMenus() {
        hideViews(mLlBookReadBottom, mLlBookReadTop, rlReadAaSet);
        enterFullscreen();
        rootView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    //菜单,切换隐藏显示
    private synchronized void toggleMenus() {
        // Shows the top and bottom menus only when all three panels are hidden. If any is visible,
        // including the settings panel alone, every panel is hidden instead.
        if (!isVisibleView(mLlBookReadTop) && !isVisibleView(mLlBookReadBottom) && !isVisibleView(rlReadAaSet)) {
            showMenus();
        } else {
            hideMenus();
        }
    }

    //网络变化监听
    public class NetBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Whenever connectivity changes and a network is available, the presenter's
            // releaseRecorder runs, as it does after login.
            if (NetworkUtils.isNetworkAvailable(context)) {
                presenter.releaseRecorder();
            }
        }
    }

    //阅读页面监听
    private class ReadPageListener implements PageListener {

        //点击中部切换菜单
        @Override
        public void onCenterClick() {
            Timber.d("onCenterClick");
            toggleMenus();
        }

        @Override
        public void onPageTurn() {
            hideMenus();
        }

        @Override
        public void onLastChapterReached() {
            long endTime = System.currentTimeMillis();
            BookDataSource bookService = presenter.bookService;
            String uid = "";
            if (bookService != null) {
                UserInfo.User user = bookService.getCurrentUser();
                if (user != null) {
                    uid = user.id;
                }
            }
            // The reading segment up to the end of the book is recorded against the last chapter's
            // title, with an empty user id when no user is signed in. The end screen then opens
            // and this activity finishes.
            SearchHistoryStore.recordRead(ReadActivity.this, presenter.getBook().title, chapters.get(chapterIndex - 1).title, endTime - readStartTime, uid);
            readStartTime = endTime;
            BookEndActivity.start(ReadActivity.this, presenter.getBookId());
            ReadActivity.this.finish();
        }

        //章节变化
        @Override
        public void onChapterChanged(final int chapter) {
            Timber.d("onChapterChanged:" + chapter);
            chapterIndex = chapter;

            int presetCount = presenter.getBook().type == 1 ? 3 : 1;

            int offset = !NetworkUtils.isNetworkAvailable(getBaseContext()) ? 0 : 1;
            int minIndex = !NetworkUtils.isNetworkAvailable(getBaseContext()) ? chapter : chapter - 1;
            int maxIndex = chapter + presetCount * offset;
            // 预加载章节
            for (int i = minIndex; i <= maxIndex; i++) {
                if (i > chapters.size()) {
                    break;
                } else if (i > 0 && i != chapter && CacheManager.getInstance().getChapterFile(presenter.getBookId(), i) == null) {
                    presenter.loadChapter(chapters.get(i - 1).link, i);
                }
            }

            // The source label prefers the presenter's source name, then the book's, then the
            // current chapter's.
            if (!TextUtils.isEmpty(presenter.getSourceName())) {
                mTvDownloadProgress.setText("来源于：" + presenter.getSourceName());
            } else if (!TextUtils.isEmpty(presenter.getBook().sourceName)) {
                mTvDownloadProgress.setText("来源于：" + presenter.getBook().sourceName);
            } else {
                mTvDownloadProgress.setText("来源于：" + chapters.get(chapter - 1).sourceName);
            }
            mTvDownloadProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler keeps the chapter number it was created with and checks it
                    // against the list before opening that chapter's link in a browser.
                    if (chapters != null && chapter <= chapters.size() && chapter > 0) {
                        presenter.openInBrowser(ReadActivity.this, chapters.get(chapter - 1).link);
                    }
                }
            });


            // Closes the dialog opened in initReadView once a chapter is on screen.
            hideLoading();
        }

        @Override
        public void onPageChanged(int chapter, int page) {
            Timber.d("onPageChanged:" + chapter + "-" + page);
        }

        @Override
        public void onDrawSimplePage(Canvas canvas) {
            presenter.drawAd(canvas);
        }

        @Override
        public void onDrawCustomPage(Canvas canvas, int chapter) {
            presenter.drawAdLayer(canvas, chapter);
        }


        @Override
        public void onChapterLoaded() {
        }


        //内容加载失败
        @Override
        public void onLoadChapterFailure(final int chapter) {
            Timber.d("onLoadChapterFailure:" + chapter);
            chapterLoading = false;
            if (chapters != null && chapter > 0 && chapter <= chapters.size()) {
                presenter.loadChapter(chapters.get(chapter - 1).link, chapter);
            }
        }

        @Override
        public void onRightTitleClick() {
            AgreementActivity.start(ReadActivity.this);
        }

        @Override
        public void onLeftTitleClick(String url) {
            presenter.openInBrowser(ReadActivity.this, url);
        }

        @Override
        public void onNextChapterLoaded() {
            presenter.refreshAds();
            long endTime = System.currentTimeMillis();
            EventTracker.trackReadDuration(ReadActivity.this, presenter.getBook().title, endTime - readStartTime);

            BookDataSource bookService = presenter.bookService;
            String uid = "";
            if (bookService != null) {
                UserInfo.User user = bookService.getCurrentUser();
                if (user != null) {
                    uid = user.id;
                }
            }
            SearchHistoryStore.recordRead(ReadActivity.this, presenter.getBook().title, chapters.get(chapterIndex - 1).title, endTime - readStartTime, uid);

            readStartTime = endTime;
        }
    }


    /**
     * Pushes battery and clock updates into ReadView, ignoring broadcasts that arrive before it
     * exists.
     */
    class ClockBatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (readView == null) {
                return;
            }
            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // ReadView gets 100 minus the reported level, so a level of 80 is passed as 20.
                int battery = intent.getIntExtra("level", 0);
                readView.setBattery(100 - battery);
            } else if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                // ACTION_TIME_TICK arrives once a minute, so the shown time follows the HH:mm
                // format set in timeFormat.
                readView.setTime(timeFormat.format(new Date()));
            }
        }
    }

    //获取亮度
    private int readSystemBrightness() {
        int defVal = 0;
        try {
            return android.provider.Settings.System.getInt(getContentResolver()
                    , Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return defVal;
    }


}
