/*
 * Lists the book download tasks kept by DownloadBookService and keeps each row's progress current.
 * initViews binds the service and registers with RxBus. Once the service connects, its task list
 * becomes the adapter's items, and later progress and task events are stored per book id and
 * trigger a full redraw. Each row reads the stored progress for its book when bound; tapping a
 * row's percentage widget pauses or resumes through the service, and tapping the row opens the
 * reader.
 */
package com.rendatra.novel.ui.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.mobstat.s;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.rendatra.novel.component.ActivityComponent2;
import com.rendatra.novel.download.DownloadEvent;
import com.rendatra.novel.download.DownloadEvent2;
import com.rendatra.novel.download.DownloadTask;
import com.rendatra.novel.service.DownloadBookService;
import com.rendatra.novel.ui.read.ReadActivity;
import com.rendatra.novel.ui.toolbar.ToolbarLeftTitle;
import com.rendatra.novel.widget.PrecentTextView;
import com.latiaodushu.R;
import com.x.mvp.appbar.TransAppBarFragment;
import com.x.mvp.base.recycler.ItemViewHolder;
import com.x.mvp.base.recycler.ListRecyclerAdapter;
import com.x.mvp.base.recycler.PullToRefreshRecyclerActivityView;
import com.x.service.entity.BookListsBean;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

public class DownloadActivity extends PullToRefreshRecyclerActivityView<DownloadPresenter> {

    ToolbarLeftTitle toolbar;
    /**
     * Null until onServiceConnected runs; the percentage click handlers call it.
     */
    DownloadBookService downloadService;

    @Override public void onRefreshBegin(PtrFrameLayout frame) {

    }

    void showDownloads(List<DownloadTask> list) {

        if (list != null) {
            createAdapter().setItems(list);
        }
    }

    /**
     * The Subscribe annotation runs these handlers on the main thread, and the three overloads are
     * chosen by event type.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadEvent e) {
        if (TextUtils.isEmpty(e.bookId)) {

        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadEvent2 e) {
        if (TextUtils.isEmpty(e.bookId)) {

        } else {
            // Only the latest event per book is kept; it replaces the previous one, and the whole
            // list redraws so bindTask reads the new value.
            progresses.put(e.bookId, e);
            this.createAdapter().notifyDataSetChanged();
        }
    }

    @Subscribe(thread = EventThread.MAIN_THREAD)
    public synchronized void eDownloadMessage(DownloadTask e) {
        if (TextUtils.isEmpty(e.bookId)) {

        } else {
            // Tasks are keyed by bookId, so a later task for the same book replaces the earlier
            // entry; the adapter's items are not swapped here, only redrawn.
            downloadTasks.put(e.bookId, e);
            this.createAdapter().notifyDataSetChanged();
        }
    }

    @Override protected void injectDependencies() {
        ((ActivityComponent2) getComponent()).inject(this);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_lst;
    }

    @Override protected int getLayoutType() {
        return 2;
    }

    @Override protected void initViews() {
        super.initViews();
        toolbar = new ToolbarLeftTitle();

        TransAppBarFragment appBarFragment = toolbar.setRightClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {

            }
        }).setLeftClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        }).createFragment();

        toolbar.setIconRes(R.drawable.ic_back_gray);
        toolbar.setTitle("下载管理");
        getSupportFragmentManager().beginTransaction().replace(R.id.appbar_container, appBarFragment).commit();

        // The service is bound before registering on RxBus; rows appear only after the connection
        // callback delivers the task list.
        bindDownloadService();

        com.hwangjr.rxbus.RxBus.get().register(this);
    }

    /**
     * Starts as the result of bindService and is then tracked by the connection callbacks;
     * onDestroy unbinds only while it is true.
     */
    private boolean serviceBound = false;
    private ServiceConnection connection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder binder) {
            serviceBound = true;
            final DownloadBookService.DownloadBinder myBinder = (DownloadBookService.DownloadBinder) binder;
            downloadService = myBinder.getService();

            // The list comes from a static accessor on the service class, not from the bound
            // instance.
            List<DownloadTask> list = DownloadBookService.getDownloadTasks();

            for (DownloadTask task : list) {
                downloadTasks.put(task.bookId, task);
            }
            showDownloads(list);
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
        }
    };

    void bindDownloadService() {
        Intent intent = new Intent(this, DownloadBookService.class);

        // Binding goes through the application context, so onDestroy unbinds through the same
        // context.
        serviceBound = getApplicationContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    HashMap<String, DownloadTask> downloadTasks = new HashMap<>();
    /**
     * progresses holds the last DownloadEvent2 per book id and is the progress source bindTask
     * reads before falling back to the task itself.
     */
    HashMap<String, DownloadEvent2> progresses = new HashMap<>();
    DownloadActivity.DownloadAdapter adapter;

    @Override public void onDestroy() {
        if (serviceBound) {
            getApplicationContext().unbindService(connection);
        }
        super.onDestroy();
        com.hwangjr.rxbus.RxBus.get().unregister(this);
    }

    @Override public void onPause() {
        super.onPause();
        s.b(this);
    }

    @Override public void onResume() {
        super.onResume();
        s.a(this);
    }

    @Override protected RecyclerView.LayoutManager createLayoutManager() {

        return new LinearLayoutManager(this);
    }

    @Override protected ListRecyclerAdapter createAdapter() {
        if (adapter == null) {

            adapter = new DownloadActivity.DownloadAdapter(getRecyclerView());
            adapter.setItemClickListener(new ListRecyclerAdapter.OnItemClickListener<DownloadTask>() {
                @Override public void onItemClick(View itemView, DownloadTask data, int position) {
                    BookListsBean b = new BookListsBean();
                    b._id = data.bookId;
                    b.title = data.title;
                    // Opening a row starts the reader with the task's stored book bean and closes
                    // this screen.
                    ReadActivity.start(DownloadActivity.this, data.bookListsBean);
                    finish();
                }
            });
        }
        return adapter;
    }

    /**
     * Single-type adapter over DownloadTask items; DownloadHolder.bindTask fills each row.
     */
    class DownloadAdapter extends ListRecyclerAdapter {

        public DownloadAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        @Override protected ItemViewHolder createViewHolder(View view, int viewType) {
            return createHolder(view, viewType);
        }

        protected void bindHolder(DownloadHolder holder, int index, int position, boolean flag) {
            holder.bindTask((DownloadTask) getItems().get(index));
        }

        @Override protected void bindItem(ItemViewHolder holder, int index, int position, boolean flag) {
            bindHolder((DownloadHolder) holder, index, position, flag);
        }

        @Override protected int getLayoutRes(int viewType) {
            return R.layout.item_download;
        }

        @Override protected int getItemType(int position) {
            return 0;
        }

        protected DownloadHolder createHolder(View view, int viewType) {
            return new DownloadHolder(view);
        }
    }

    class DownloadHolder extends ItemViewHolder {
        @BindView(R.id.precentage) PrecentTextView precentage;
        @BindView(R.id.title) TextView title;
        @BindView(R.id.propress) TextView propress;

        public DownloadHolder(View itemView) {
            super(itemView);
        }

        /**
         * Label and bar are set in order, with later steps overriding earlier ones: progress
         * event (or, before any event reached this screen, the task's own progress), then
         * completion, then pause state. Every bind reassigns the click listener, because rows are
         * recycled.
         */
        public void bindTask(final DownloadTask task) {
            title.setText(task.title);
            DownloadEvent2 ev = progresses.get(task.bookId);
            // The fallback event takes the task's pregress as current and its end as total, so the
            // label reads pregress/end.
            if (ev == null && task.pregress > 0) ev = new DownloadEvent2(task.bookId, task.pregress, task.end);
            if (ev != null) {
                // stoping 0 shows the running label with the event's counts; any other value shows
                // the waiting label. The zero bar set in the else branch is replaced a few lines
                // below by the computed ratio.
                if (task.stoping == 0) {
                    propress.setText("正在下载 " + ev.current + "/" + ev.total + "章");
                } else {
                    precentage.setContentValue(new float[]{0f, 0f});
                    propress.setText("等待下载");
                }
                // Progress is measured from the task's first chapter, inclusive: with start 11,
                // end 20 and current 15, curr is 5 and total is 10, giving 0.5. A current before
                // start would make curr negative, so it is clamped to 0.
                float curr = (ev.current - task.start + 1);
                if (curr < 0) curr = 0;
                float total = (task.end - task.start + 1);
                float percnet = curr / total;
                // Completion is shown only when the counted chapters equal the range, that is,
                // when current equals end; this overrides the running or waiting label.
                if (curr == total) {
                    propress.setText("下载完成 ");
                }
                precentage.setContentValue(new float[]{percnet, 0f});
            } else {
                precentage.setContentValue(new float[]{0f, 0f});
                propress.setText("等待下载");
            }
            // A cancelled task takes its label from stoping (2 paused, 1 pausing, other values
            // keep the earlier label). Its bar comes from the task's own pregress rather than the
            // event, using the same inclusive range formula.
            if (task.isCancel) {
                if (task.stoping == 2) {
                    propress.setText("暂停下载");
                } else {
                    if (task.stoping == 1) {
                        propress.setText("正在暂停下载");
                    }
                }
                float curr = task.pregress - task.start + 1;
                if (curr < 0) curr = 0;
                float percnet = curr / (task.end - task.start + 1);
                precentage.setContentValue(new float[]{percnet, 0f});
            }
            // Finished tasks ignore taps. With stoping -1, a tap only flips isCancel locally
            // (cancelling sets stoping to 2, resuming sets it back to -1) and does not call the
            // service. Otherwise the service is asked to toggle with the negation of isCancel,
            // except that a cancelled task whose stoping is not 2 ignores the tap.
            precentage.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    if (!task.isFinish) {
                        if (task.stoping == -1) {
                            task.isCancel = !task.isCancel;
                            if (task.isCancel) {
                                task.stoping = 2;
                            } else {
                                task.stoping = -1;
                            }
                        } else {
                            if (task.isCancel) {
                                if (task.stoping == 2) {
                                    downloadService.toggleTask(task, !task.isCancel);
                                }
                            } else {
                                downloadService.toggleTask(task, !task.isCancel);
                            }
                        }
                    }
                }
            });
        }

        @Override public void bind(Object o) {

            bindTask((DownloadTask) o);
        }
    }
}
