/*
 * Lists OkDownload download tasks in a RecyclerView, one row per task with a name, speed or status
 * text, a progress bar and a pause/play button. updateData sets the task list and a mode, and that
 * mode chooses the bean type read from progress.extra1, which controls are hidden and whether taps
 * act. Each bind registers a row listener under the tag "mode_taskTag"; the listener redraws the
 * row only while that holder still carries the same tag. unRegister removes those listeners from
 * every task OkDownload knows. Download finishes, removals and some status changes are announced
 * on EventBus under "updateCourse" or "updateCourse2".
 */
package com.evvatec.studyabroad.student.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.ui.activity.LookPDFActivity;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;

import org.simple.eventbus.EventBus;

public class DownloadCourseTwoAdapter extends RecyclerView.Adapter<DownloadCourseTwoAdapter.ViewHolder> {
    private Context context;
    private List<DownloadTask> values;
    private LayoutInflater inflater;
    private NumberFormat numberFormat;
    public final static int TYPE_ALL = 0;
    public final static int TYPE_FINISH = 1;
    public final static int TYPE_ING = 2;
    /**
     * Holds one of the TYPE_ constants, but the code also compares it with the literals 3 and 4.
     */
    private int mType;

    public DownloadCourseTwoAdapter(Context context) {
        this.context = context;
        // Percent formatter with at least two fraction digits, such as 12.34% for 0.1234.
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list reference is stored as given; notifyDataSetChanged rebinds every row, so tags are
     * rebuilt with the new mode.
     */
    public void updateData(List<DownloadTask> values,int type) {
        this.values = values;
        this.mType = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row view itself.
        View itemView = inflater.inflate(R.layout.item_download_child_rv, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // values is non-null here, since getItemCount returns 0 for a null list and no row is
        // bound.
        DownloadTask task = values.get(position);
        String tag = createTag(task);
        //注册监听
        task
                .register(new ListDownloadListener(tag, holder))
                .register(new LogDownloadListener());
        //设置tag，在绑定的时候需要用到
        holder.setTag(tag);
        //设置任务，在这里可以移除监听，暂停，开始，删除任务等操作
        holder.setTask(task);
        // bind runs before refresh because bind sets the name and hides controls per mode, while
        // refresh only writes status text, icon and progress.
        holder.bind();
        //刷新进度显示
        holder.refresh(task.progress);

    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    //                                      对外提供的方法
    ////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 移除所有任务上由本适配器注册的监听，不再监听时调用
     */
    public void unRegister() {
        // Tags are rebuilt with the current mType, so only listeners registered under that mode
        // match.
        for (DownloadTask data : OkDownload.getInstance().getTaskMap().values()) {
            data.unRegister(createTag(data));
        }
    }

    private String createTag(DownloadTask task) {
        // For mType 2 and a progress tag "abc" this yields "2_abc". Each call builds a new String
        // object, which matters for the tag check in onProgress.
        return mType + "_" + task.progress.tag;
    }

    private class ListDownloadListener extends DownloadListener {

        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        @Override
        public void onProgress(Progress progress) {
            //这里不能new对象，需要使用传递进来的ViewHolder，否则监听会无效
            if (tag == holder.getTag())
                holder.refresh(progress);

        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            Toast.makeText(context, "下载完成:" + progress.filePath,
                    Toast.LENGTH_SHORT).show();
            // Posts an empty payload under "updateCourse" so subscribers can reload their lists.
            EventBus.getDefault().post("", "updateCourse");
        }

        @Override
        public void onRemove(Progress progress) {

        }
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.download_name)
        TextView download_name;
        @BindView(R.id.speed)
        TextView speed_tv;
        @BindView(R.id.speed_tv)
        TextView speed_tv1;
        @BindView(R.id.progesss1)
        ProgressBar progesss1;
        @BindView(R.id.progress_view_bg)
        RelativeLayout progress_view_bg;
        @BindView(R.id.pause_play_iv)
        ImageView pause_play_iv;
        @BindView(R.id.root_ll)
        LinearLayout root_ll;

        private String tag;
        private DownloadTask task;
        /**
         * Set from the task status at each tap in pause(), so a tap pauses a running task and
         * starts any other.
         */
        boolean isDownload = true;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        public void bind() {
            Progress progress = task.progress;
            // Modes TYPE_ALL and TYPE_FINISH expect extra1 to hold a VideosBean; every other mode
            // expects a LearnCourseWareBean. Another type in extra1 makes the cast throw.
            if (mType == TYPE_ALL || mType == TYPE_FINISH) {
                VideoClassInfoBean.CataloguesBean.VideosBean videosBean = (VideoClassInfoBean.CataloguesBean.VideosBean) progress.extra1;
                if (videosBean != null) download_name.setText(videosBean.getName());
                if (mType == TYPE_FINISH) {
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                }
            } else  {
                LearnCourseWareBean learnCourseWareBean = (LearnCourseWareBean) progress.extra1;
                if (learnCourseWareBean != null) download_name.setText(learnCourseWareBean.getName());
                // Mode 4 hides the progress area, the second speed text and the button altogether.
                if (mType == 4) {
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setVisibility(View.GONE);
                }

            }
        }

        ////////////////////////////////////////////////////////////////////////////////////////////
        //                                      对外提供的方法
        ////////////////////////////////////////////////////////////////////////////////////////////

        public void refresh(Progress progress) {
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);

            // In LOADING, speed_tv is first set to the speed and then overwritten with the
            // downloaded size, so it ends up showing the size while speed_tv1 keeps the speed. In
            // FINISH, speed_tv likewise ends with the total size. WAITING leaves the button icon
            // as it was.
            switch (progress.status) {
                case Progress.NONE:
                    speed_tv.setText(Formatter.formatFileSize(context, progress.totalSize));
                    speed_tv1.setText("停止");
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                case Progress.PAUSE:
                    speed_tv.setText("暂停");
                    speed_tv1.setText("暂停");
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                case Progress.ERROR:
                    speed_tv1.setText("出错");
                    speed_tv.setText(Formatter.formatFileSize(context, progress.totalSize));
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                case Progress.LOADING:
                    String val = Formatter.formatFileSize(context, progress.speed);
                    speed_tv.setText(String.format("%s/s", val));
                    speed_tv1.setText(String.format("%s/s", val));
                    pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                    totalSize = Formatter.formatFileSize(context, progress.totalSize);
                    currentSize = Formatter.formatFileSize(context, progress.currentSize);
                    speed_tv.setText(currentSize);
                    break;
                case Progress.FINISH:
                    speed_tv.setText("完成");
                    speed_tv1.setText("完成");
                    totalSize = Formatter.formatFileSize(context, progress.totalSize);
                    speed_tv.setText(totalSize);
                    if (mType == 3) {
                        EventBus.getDefault().post("", "updateCourse2");
                    }
                    break;
                case Progress.WAITING:
                    speed_tv.setText("等待");
                    speed_tv1.setText("等待");
                    break;
            }
            progesss1.setMax(100);
            // fraction runs from 0 to 1 against a max of 100, so 0.456 shows as 45 after
            // truncation.
            progesss1.setProgress((int) (progress.fraction * 100));
        }

        @OnClick(R.id.remove)
        public void remove() {
            // The true argument asks OkDownload to delete the downloaded file along with the task.
            task.remove(true);
            EventBus.getDefault().post("", "updateCourse2");
        }

        @OnClick(R.id.root_ll)
        public void look() {
            if (mType == 4) {
                LearnCourseWareBean learnCourseWareBean = (LearnCourseWareBean) task.progress.extra1;
                // The path is external storage plus /LiuxueDownload/ plus the courseware name and
                // ".pdf". Only the file name, not the full path, is put in the "file" extra.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/LiuxueDownload/" + learnCourseWareBean.getName()+".pdf");
                if (file.exists()) {
                    context.startActivity(new Intent(context, LookPDFActivity.class).putExtra("file",file.getName()));
                }else {
                    ToastUtils.showShort("该课件已被删除，请移除后重新下载该课件");
                }

            }
        }

        @OnClick(R.id.pause_play_iv)
        public void pause() {
            // Taps act only in mode 3; in other modes the button does nothing.
            if (mType == 3) {
                // LOADING or WAITING counts as running and is paused; any other status, including
                // NONE, PAUSE, ERROR or FINISH, starts the task.
                isDownload = task.progress.status == Progress.LOADING || task.progress.status == Progress.WAITING;
                if (isDownload) {
                    isDownload = false;
                    task.pause();
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    // Rebinding every row registers listeners again and redraws each row from its
                    // task's current progress.
                    notifyDataSetChanged();
                } else {
                    isDownload = true;
                    task.start();
                    pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                    notifyDataSetChanged();
                }
            }
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

    }

}
