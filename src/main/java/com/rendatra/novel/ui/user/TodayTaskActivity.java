/*
 * Shows the daily task screen: today's points bar, two rows of sign-in days, and two non-scrolling
 * task lists, new tasks and daily tasks, which share one adapter and holder class. showPoints,
 * showSignList, showUser, showNewTasks and showDailyTasks each redraw one of these parts. Each
 * task row takes its button text and action from task_type, and the action leads to the main
 * screen, a share dialog, an invite page, an invite-code dialog or a reward video. A launch flag
 * read in onCreate lets a sign-in list that contains a signed day open one reward dialog.
 */
package com.rendatra.novel.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatra.novel.XApplication;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.ui.dialog.InviteCodeDialog;
import com.rendatra.novel.ui.dialog.SignSuccessDialog;
import com.rendatra.novel.ui.main.MainActivity;
import com.rendatra.novel.utils.DateUtil;
import com.rendatra.novel.utils.DialogUtil;
import com.rendatra.novel.utils.ShareClickListener;
import com.rendatra.novel.utils.appbrowser.WebViewActivity;
import com.latiaodushu.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.x.mvp.appbar.AppBarFragment;
import com.x.mvp.appbrowser.AppBrowserActivity;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.view.activity.ActivityView;
import com.x.mvp.util.ColorTextBuilder;
import com.x.mvp.util.IdHash;
import com.x.mvp.util.PrefsUtil;
import com.x.mvp.util.TimeUtil;
import com.x.service.entity.ADConfig;
import com.x.service.entity.user.NewTaskList;
import com.x.service.entity.user.PointsToday;
import com.x.service.entity.user.SignList;
import com.x.service.entity.user.UserInfo;

import java.util.List;

public class TodayTaskActivity extends ActivityView<TodayTaskPresenter> {

    @BindView(R.id.pointDec)
    TextView pointDec;
    @BindView(R.id.pointBar)
    SeekBar pointBar;

    @BindView(R.id.continueSignDay)
    TextView continueSignDay;
    @BindView(R.id.points)
    TextView points;
    @BindView(R.id.signRow1)
    LinearLayout signRow1;
    @BindView(R.id.signRow2)
    LinearLayout signRow2;
    @BindView(R.id.gotoGoods)
    TextView gotoGoods;

    @BindView(R.id.taskLst)
    RecyclerView taskLst;

    /**
     * Adapter for the new-task list, created on taskLst by getTaskAdapter on first use.
     */
    TaskAdapter taskAdapter;

    @BindView(R.id.day_taskLst)
    RecyclerView dayTaskLst;

    /**
     * A second instance of the same adapter class, created on dayTaskLst for the daily tasks.
     */
    TaskAdapter dayTaskAdapter;

    AppBarFragment appBar;

    /**
     * Set only by showUser when it gets a non-null user; openInviteWeb and the first-share row
     * read it.
     */
    UserInfo.User user;
    /**
     * Created for the first reward and reused for later ones.
     */
    SignSuccessDialog signDialog;
    /**
     * Read once in initViews; submitTask asks for a reward video only when this is non-null.
     */
    private ADConfig adConfig;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TodayTaskActivity.class));
    }

    /**
     * onCreate reads the SHOWDIALOG extra into showDialogOnStart.
     */
    public static void startWithDialog(Context context) {
        context.startActivity(new Intent(context, TodayTaskActivity.class).putExtra("SHOWDIALOG", true));
    }

    ColorTextBuilder colorTheme = new ColorTextBuilder("#4B4B4B", "#EA512F", "#4B4B4B", "#EA512F", "#4B4B4B");

    /**
     * Builds one sign-in cell. Every cell shows its point value and date, and a signed day gets
     * the signed background and tag. Only an unsigned day that falls on today swaps in the sign-in
     * text and becomes clickable, calling presenter.loadBaseInfo.
     */
    View createSignView(SignList.Sign sign) {
        // Inflated without a parent; showSignList supplies the layout params when it adds the
        // cell.
        View signView = LayoutInflater.from(getBaseContext()).inflate(R.layout.item_sign, null);
        View bg = signView.findViewById(R.id.bgSign);
        TextView noSign = (TextView) signView.findViewById(R.id.noSign);
        View signed = signView.findViewById(R.id.signed);
        TextView point = (TextView) signView.findViewById(R.id.point);
        ImageView tag = (ImageView) signView.findViewById(R.id.signTag);
        TextView date = (TextView) signView.findViewById(R.id.date);


        // Defaults for signed and not-yet-due days; the branch below overrides them only for
        // today's unsigned cell.
        noSign.setVisibility(View.GONE);
        signed.setVisibility(View.VISIBLE);
        if (sign.isSigned == 1) {
            bg.setBackgroundResource(R.drawable.bg_signed_corner);
            point.setText(sign.point);
            tag.setVisibility(View.VISIBLE);
        } else {
            bg.setBackgroundResource(R.drawable.bg_will_sign_corner);
            point.setText(sign.point);
            tag.setVisibility(View.GONE);
            if (isToday(sign.date)) {
                noSign.setVisibility(View.VISIBLE);
                signed.setVisibility(View.GONE);
                noSign.setText("签到");
                bg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.loadBaseInfo();
                    }
                });
            }
        }

        date.setText(DateUtil.formatDate(sign.date));
        return signView;
    }

    /**
     * Zero width with weight 1 gives each cell an equal share of its row, so four cells take a
     * quarter each.
     */
    LinearLayout.LayoutParams createItemParams() {
        return new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
    }


    /**
     * Reads new_task from the response's inner list. The adapter later casts each item to
     * DailyTaskBean, so both lists must hold that type.
     */
    void showNewTasks(NewTaskList list) {
        getTaskAdapter().setItems(list.list.new_task);
    }

    void showDailyTasks(NewTaskList list) {
        getDayTaskAdapter().setItems(list.list.daily_task);
    }

    /**
     * Example: a total of 50 and a gain of 20 show both numbers and set the bar to 20 of 50; when
     * the gain equals the total, the text switches to the fully-claimed wording.
     */
    void showPoints(PointsToday p) {
        if (p.total == p.gain) {
            pointDec.setText(colorTheme.build("今日可获得", "" + p.total, "积分，已全部领取"));
        } else {
            pointDec.setText(colorTheme.build("今日可获得", "" + p.total, "积分，已领取", "" + p.gain, "积分"));
        }
        pointBar.setMax(p.total);
        pointBar.setProgress(p.gain);
    }

    /**
     * A null user leaves the stored user and the displayed values untouched; the point count is
     * cut to an int for display.
     */
    void showUser(UserInfo.User user) {
        if (null != user) {
            this.user = user;
            points.setText("" + (int) user.points);
            continueSignDay.setText("" + user.days);
            // The rows bound before the user arrived are bound again, so the first-share row
            // gets the user id for its listener.
            getTaskAdapter().notifyDataSetChanged();
        }
        if (user != null && user.points == 0) {
        }
    }

    /**
     * time is in seconds, hence the factor of 1000 before its TimeUtil.getDay value is compared
     * with that of the current time.
     */
    boolean isToday(long time) {
        return TimeUtil.getDay(System.currentTimeMillis()) == TimeUtil.getDay(time * 1000);
    }

    /**
     * Rebuilds both rows from scratch on every call. Indices 0 to 3 go to signRow1 and the rest to
     * signRow2, so seven signs give rows of four and three.
     */
    void showSignList(SignList list) {
        signRow1.removeAllViews();
        signRow2.removeAllViews();

        SignList.Sign signed = null;

        if (list != null) {
            if (null != list.list) {
                List<SignList.Sign> signs = list.list;
                int signCount = 0;
                for (int i = 0; i < signs.size(); i++) {
                    // signed ends up as the last signed entry in list order; its point value goes
                    // to the reward dialog.
                    if (signs.get(i).isSigned == 1) {
                        signCount += 1;
                        signed = signs.get(i);
                    }
                    View sign = createSignView(signs.get(i));
                    if (i <= 3) {
                        signRow1.addView(sign, createItemParams());
                    } else {
                        signRow2.addView(sign, createItemParams());
                    }
                }
                // Reached only when at least one day is signed; showRewardDialog applies the
                // showDialogOnStart check on top of this.
                if (null != signed) {
                    showRewardDialog(IdHash.parseInt(signed.point));
                }
            }
        }
    }

    @Override
    protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }


    /**
     * Opens the points rule page in the in-app browser.
     */
    @OnClick(R.id.gotoSignRule)
    public void gotoSignRule() {
        AppBrowserActivity.start(this, "http://app.example/Reg/points.html");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_today_task;
    }

    /**
     * Set from the launch intent in onCreate and cleared once a reward dialog has been shown.
     */
    boolean showDialogOnStart = false;

    /**
     * Called once from onCreate after the launch flag is read. Reads the ad config, puts in the
     * app bar fragment, attaches both task lists and sends the goods link to PointActivity.
     */
    void initViews() {
        adConfig = XApplication.getInstance2().getAdConfig();
        appBar = new AppBarFragment()
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                })
                .setBackgroundRes(R.color.white)
                .setTitle("今日任务")
                .setNavigationIcon(R.drawable.ic_back_black)
                .setMenuRes(R.menu.menu_point)
                .setMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        return false;
                    }
                });


        appBar.setArguments(AppBarFragment.createArguments(1, ""));

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.appbar_container, appBar)
                .commit();

        setupTaskList();

        setupDayTaskList();

        gotoGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PointActivity.start(TodayTaskActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result on to the share library as well, which handles returns from share
        // targets.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false for the plain start path, which adds no extra.
        showDialogOnStart = getIntent().getBooleanExtra("SHOWDIALOG", false);

        initViews();

    }

    /**
     * The layout manager refuses both scroll directions, so this list never scrolls by itself.
     */
    public void setupTaskList() {
        taskLst.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        taskLst.setAdapter(getTaskAdapter());
    }

    /**
     * Same setup as setupTaskList, applied to the daily list.
     */
    public void setupDayTaskList() {
        dayTaskLst.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        dayTaskLst.setAdapter(getDayTaskAdapter());
    }

    /**
     * The first call builds the adapter on taskLst, which must already be bound; setupTaskList,
     * showNewTasks and showUser all reuse that one instance.
     */
    protected ListRecyclerAdapter getTaskAdapter() {
        if (taskAdapter == null) {
            taskAdapter = new TaskAdapter(taskLst);
        }
        return taskAdapter;
    }

    protected ListRecyclerAdapter getDayTaskAdapter() {
        if (dayTaskAdapter == null) {
            dayTaskAdapter = new TaskAdapter(dayTaskLst);
        }
        return dayTaskAdapter;
    }

    /**
     * Shows only while showDialogOnStart is set, then clears it, so one launch through
     * startWithDialog shows at most one reward dialog.
     */
    public void showRewardDialog(int reward) {
        if (showDialogOnStart) {
            if (signDialog == null) {
                signDialog = new SignSuccessDialog(this);
            }
            signDialog.showWithPoints(reward);
            showDialogOnStart = false;
        }
    }


    /**
     * Serves both task lists with one row type and one layout; every item is cast to DailyTaskBean
     * when bound.
     */
    class TaskAdapter extends ListRecyclerAdapter {

        public TaskAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override
        protected ItemViewHolder createViewHolder(View view, int type) {
            return createTaskHolder(view, type);
        }

        /**
         * An item of any other type throws ClassCastException here.
         */
        protected void bindHolder(TaskHolder holder, int position, int realPosition,
                                  boolean payload) {
            NewTaskList.ListBean.DailyTaskBean sub = (NewTaskList.ListBean.DailyTaskBean) getItems()
                    .get(position);
            holder.bindTask(sub);
        }

        protected TaskHolder createTaskHolder(View view, int type) {
            return new TaskHolder(view);
        }


        @Override
        protected void bindItem(ItemViewHolder holder, int position, int realPosition,
                                boolean payload) {
            // Holders come only from createTaskHolder, so the cast to TaskHolder holds.
            bindHolder((TaskHolder) holder, position, realPosition, payload);
        }

        @Override
        protected int getItemType(int position) {
            return 0;
        }

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.item_task;
        }
    }

    class TaskHolder extends ItemViewHolder {

        @BindView(R.id.dec)
        TextView dec;
        @BindView(R.id.point)
        TextView point;
        @BindView(R.id.state)
        CheckBox state;

        @BindView(R.id.task_img)
        ImageView task_img;

        public TaskHolder(View v) {
            super(v);
        }

        /**
         * Re-enables the button, opens the main screen and closes this one.
         */
        final void finishToMain(View view) {
            state.setEnabled(true);
            MainActivity.start(TodayTaskActivity.this);
            finish();
        }

        /**
         * Committing the dialog reads the stored token from preferences, passes it with the
         * entered code to presenter.submitTask, then closes the dialog.
         */
        final void showFeedbackDialog(View view) {
            InviteCodeDialog dialog = new InviteCodeDialog(TodayTaskActivity.this);
            dialog.setListener(new InviteCodeDialog.InviteListener() {
                @Override
                public void onClose() {
                    dialog.dismissDialog();
                }

                @Override
                public void onCommit(String code) {
                    String token = PrefsUtil.getString(TodayTaskActivity.this, "com.aikesi.app.DEFAULT_PREF", "KEY_TOKEN");
                    presenter.submitTask(token, code);
                    dialog.dismissDialog();
                }
            });
            dialog.show();
        }

        /**
         * Does nothing without an ad config; otherwise asks the presenter for a reward video.
         */
        void submitTask(View view) {
            if (adConfig != null) {
                presenter.loadRewardVideo();

            }
        }

        /**
         * Reads user.id, so it does nothing until showUser has stored a user.
         */
        void openInviteWeb(View view) {
            if (user == null) {
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("url", "https://app.example//h5/share/invitefriends?uid=" + user.id);
            intent.putExtra("code", user.id);
            intent.setClass(TodayTaskActivity.this, WebViewActivity.class);
            startActivity(intent);
        }

        /**
         * Button text and click listener are set only in the branches below, and an incomplete
         * task starts enabled. The default branch and unmatched task names leave whatever text
         * and listener the recycled holder already had.
         */
        public void bindTask(NewTaskList.ListBean.DailyTaskBean task) {
            int type = task.task_type;
            dec.setText(task.task_name);
            point.setText("+" + task.task_points);
            // With an empty icon no load starts, so a recycled holder keeps the previous row's
            // image.
            if (!TextUtils.isEmpty(task.task_icon)) {
                com.bumptech.glide.Glide.with(this.itemView.getContext())
                        .load(task.task_icon)
                        .apply(new com.bumptech.glide.request.RequestOptions().centerCrop())
                        .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                        .into(task_img);
            }

            // A finished task shows the done text and a disabled button, whatever its type.
            if (task.is_done == 1) {
                state.setText("已完成");
                state.setEnabled(false);
            } else {
                state.setEnabled(true);
                switch (type) {
                    /** 阅读 */
                    case 2:
                        state.setText("去阅读");
                        // This exact task name sends the user to the recommend tab; other reading
                        // tasks use finishToMain.
                        if (task.task_name.equals("首次阅读15分钟小说")) {
                            state.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MainActivity.startOnRecommendTab(TodayTaskActivity.this);
                                    finish();
                                }
                            });
                        } else {
                            state.setOnClickListener(this::finishToMain);
                        }
                        break;
                    case 3:
                        state.setText("去添加");
                        state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.startOnRecommendTab(TodayTaskActivity.this);
                                finish();
                            }
                        });
                        break;
                    // Type 6 always shows as done and disabled, even when is_done is not 1.
                    case 6:
                        state.setText("已完成");
                        state.setEnabled(false);
                        break;
                    /** 分享 */
                    case 7:
                        state.setText("去分享");
                        // The first-share task gets a listener only when a user id is known at
                        // bind time; showUser binds the rows again once it is. That id is captured
                        // for every share target.
                        if (task.task_name.equals("首次分享APP")) {
                            if (user != null && user.id != null) {
                                String uid = user.id;
                                state.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        DialogUtil.showShareDialog(TodayTaskActivity.this, R.layout.book_detial, new ShareClickListener() {
                                            @Override
                                            public void onWeixinClick(View v_2) {
                                                presenter.share(SHARE_MEDIA.WEIXIN, uid);
                                            }

                                            @Override
                                            public void onWeixinCircleClick(View v_2) {
                                                presenter.share(SHARE_MEDIA.WEIXIN_CIRCLE, uid);
                                            }

                                            @Override
                                            public void onQqClick(View v_2) {
                                                presenter.share(SHARE_MEDIA.QQ, uid);
                                            }

                                            @Override
                                            public void onQzoneClick(View v_2) {
                                                presenter.share(SHARE_MEDIA.QZONE, uid);
                                            }

                                            @Override
                                            public void onSinaClick(View v_2) {
                                                presenter.share(SHARE_MEDIA.SINA, uid);
                                            }
                                        });
                                    }
                                });
                            }
                        } else if (task.task_name.equals("分享小说")) {
                            state.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MainActivity.startOnRecommendTab(TodayTaskActivity.this);
                                    finish();
                                }
                            });
                        }
                        break;
                    case 8:
                        state.setText("去绑定");
                        // The binding task goes through submitTask, so it depends on the ad
                        // config.
                        state.setOnClickListener(this::submitTask);
                        break;
                    case 10:
                        state.setText("去完成");
                        state.setOnClickListener(this::showFeedbackDialog);
                        break;
                    case 11:
                        state.setText("去邀请");
                        state.setOnClickListener(this::openInviteWeb);
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void bind(Object o) {
            // Casts before delegating to bindTask, so an item of another type throws
            // ClassCastException.
            bindTask((NewTaskList.ListBean.DailyTaskBean) o);
        }
    }

}
