/*
 * Shows OkDownload tasks in a RecyclerView list, with mType choosing how each row behaves. Types 0
 * and 1 treat a task's extra1 as a video entry; any other value treats it as a courseware entry.
 * updateData must supply the list before rows bind. onBindViewHolder then registers a per-row
 * listener keyed by a tag built from mType and the task's own tag, so progress callbacks refresh
 * only the row still showing that task. Row buttons pause or resume a download or open the
 * finished file, remove deletes a task, and both post EventBus events so other screens reload;
 * unRegister detaches listeners for every task known to OkDownload.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.LearnCourseWareBean;
import com.evvatec.studyabroad.student.mvp.model.entity.VideoClassInfoBean;
import com.evvatec.studyabroad.student.mvp.ui.activity.FullPlayActivity;
import com.evvatec.studyabroad.student.mvp.ui.activity.LookPDFActivity;
import com.evvatec.studyabroad.student.view.LogDownloadListener;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.ViewHolder> {

    /**
     * Only 0 and 1 are compared by name below; the code also branches on the literal values 3 and
     * 4 for courseware lists.
     */
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ING = 2;
    public static final int TYPE_FINISH = 1;

    private Context context;
    private LayoutInflater inflater;
    private NumberFormat numberFormat;
    private List<DownloadTask> values;
    private int mType;

    public DownloadAdapter(Context context) {
        this.context = context;
        this.numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is held by reference and every row is rebound, so rows reflect whatever the caller
     * later changes in it.
     */
    public void updateData(List<DownloadTask> data, int mType) {
        this.values = data;
        this.mType = mType;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_download_child_rv, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // getItemCount reports 0 while values is null, so binding only happens after updateData.
        DownloadTask task = values.get(position);
        String tag = createTag(task);
        // The tag is passed to the row listener so that onProgress can tell whether this holder
        // has since been rebound to another task.
        task.register(new ListDownloadListener(tag, holder))//
                .register(new LogDownloadListener());
        // The holder must get the very same String object given to the listener, because
        // onProgress compares tags with ==; a rebind creates a new String, so older listeners stop
        // matching even for the same task.
        holder.setTag(tag);
        holder.setTask(task);

        holder.bind();
        // Draws the current state immediately instead of waiting for the first progress callback.
        holder.refresh(task.progress);
    }

    /**
     * Tags are rebuilt with the current mType, so they equal the ones made in onBindViewHolder
     * only while mType has not changed since binding.
     */
    public void unRegister() {
        for (Map.Entry<String, DownloadTask> entry : OkDownload.getInstance().getTaskMap().entrySet()) {
            DownloadTask task = entry.getValue();
            task.unRegister(createTag(task));
        }
    }

    /**
     * For example, mType 0 and task tag "abc" give "0_abc", so the same task shown in two list
     * types gets distinct listener tags.
     */
    private String createTag(DownloadTask task) {
        return mType + "_" + task.progress.tag;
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

        private DownloadTask task;
        private String tag;
        boolean isDownload = true;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setTask(DownloadTask task) {
            this.task = task;
        }

        /**
         * Fills the row's static parts. The title comes from extra1 when it is present. Finished
         * lists (TYPE_FINISH for videos, 4 for courseware) hide the progress background and speed
         * label and show the play icon.
         */
        public void bind() {
            Progress progress = task.progress;
            if (mType==TYPE_ALL||mType==TYPE_FINISH){
                // The cast requires extra1 to hold a VideosBean for types 0 and 1, otherwise it
                // throws ClassCastException.
                VideoClassInfoBean.CataloguesBean.VideosBean videosBean = (VideoClassInfoBean.CataloguesBean.VideosBean) progress.extra1;
                if (videosBean!=null){
                    download_name.setText(videosBean.getName());
                }
                if (mType==TYPE_FINISH){
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                }
            }else {
                // For every other type, extra1 must hold a LearnCourseWareBean.
                LearnCourseWareBean learnCourseWareBean = (LearnCourseWareBean) progress.extra1;
                if (learnCourseWareBean!=null){
                    download_name.setText(learnCourseWareBean.getName());
                }
                if (mType==4){
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                }
            }

        }

        @SuppressLint("SetTextI18n")
        public void refresh(Progress progress) {
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            // Each status sets the two labels and usually the icon; WAITING leaves the icon as it
            // was. Every status then falls through to the progress bar update below.
            switch (progress.status) {
                case Progress.NONE:
                    // While stopped, speed_tv shows the total size rather than a status word.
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
                case Progress.WAITING:
                    speed_tv.setText("等待");
                    speed_tv1.setText("等待");
                    break;

                // speed_tv first gets the rate and is then overwritten with the downloaded size,
                // so only speed_tv1 keeps the "<size>/s" rate text.
                case Progress.LOADING:
                    String speed = Formatter.formatFileSize(context, progress.speed);
                    speed_tv.setText(String.format("%s/s", speed));
                    speed_tv1.setText(String.format("%s/s", speed));
                    pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                    String totalSizeText = Formatter.formatFileSize(context, progress.totalSize);
                    totalSize = Formatter.formatFileSize(context, progress.currentSize);
                    speed_tv.setText(totalSize);
                    break;
                // speed_tv ends up showing the total size, and the "完成" text set just before is
                // replaced at once.
                case Progress.FINISH:
                    speed_tv.setText("完成");
                    speed_tv1.setText("完成");
                    totalSizeText = Formatter.formatFileSize(context, progress.totalSize);
                    speed_tv.setText(totalSizeText);
                    // Lets the owning screen reload: video lists (type 0) get "updateVideo", and
                    // courseware lists (3 or 4) get "updateCourse".
                    if (mType==TYPE_ALL){
                        EventBus.getDefault().post("", "updateVideo");
                    }else if (mType==3||mType==4){
                        EventBus.getDefault().post("", "updateCourse");
                    }
                    break;
            }
            // fraction runs from 0 to 1 and is scaled to the 0–100 range. The int cast truncates,
            // so 0.456 becomes 45.
            progesss1.setMax(100);
            progesss1.setProgress((int) (progress.fraction * 100));
        }

        /**
         * Passing true also asks OkDownload to delete the downloaded file. The events that follow
         * use the same type split as refresh, with type 1 also sending "updateVideo".
         */
        @OnClick(R.id.remove)
        public void remove() {
            task.remove(true);
            if (mType==TYPE_ALL||mType==TYPE_FINISH){
                EventBus.getDefault().post("", "updateVideo");
            }else if (mType==3||mType==4){
                EventBus.getDefault().post("", "updateCourse");
            }
        }

        /**
         * For lists 0 and 3, PAUSE, NONE and ERROR count as stopped and restart the task, while
         * any other status pauses it. Type 1 opens a downloaded video and every other type opens a
         * PDF. notifyDataSetChanged rebinds all rows, which registers their listeners again.
         */
        @OnClick(R.id.pause_play_iv)
        public void pause() {
            if (mType==TYPE_ALL||mType==3){
                if (task.progress.status != Progress.PAUSE && task.progress.status != Progress.NONE && task.progress.status != Progress.ERROR) {
                    isDownload = false;
                    task.pause();
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    notifyDataSetChanged();
                } else {
                    isDownload = true;
                    task.start();
                    pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                    notifyDataSetChanged();
                }
            }else if (mType==1){
                // extra1 must be non-null here, because it is dereferenced without the check bind
                // makes.
                VideoClassInfoBean.CataloguesBean.VideosBean videosBean = (VideoClassInfoBean.CataloguesBean.VideosBean)task.progress.extra1;
                // The file is expected at a fixed path, e.g. name "Lesson1" maps to <external
                // storage>/LiuxueDownload/Lesson1.mp4; the player only receives the bare name
                // under "url".
                File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/LiuxueDownload/" + videosBean.getName() + ".mp4");
                if (file1.exists()) {
                    context.startActivity(new Intent(context, FullPlayActivity.class).putExtra("url",videosBean.getName()));
                } else {
                    ToastUtils.showShort("该视频已被删除，请移除后重新下载该视频");
                }
            }else {
                LearnCourseWareBean learnCourseWareBean = (LearnCourseWareBean)task.progress.extra1;
                File tempFile = new File(Environment.getExternalStorageDirectory().getPath() + "/LiuxueDownload/" + learnCourseWareBean.getName() + ".pdf");
                if (tempFile.exists()) {
                    // Only the file name, e.g. "Lesson1.pdf", is passed under "file", not the full
                    // path.
                    context.startActivity(new Intent(context, LookPDFActivity.class).putExtra("file",tempFile.getName()));
                } else {
                    ToastUtils.showShort("该视频已被删除，请移除后重新下载该视频");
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

    /**
     * Forwards OkDownload callbacks for one bound row; the tag given to super is the one compared
     * in onProgress.
     */
    private class ListDownloadListener extends DownloadListener {
        private ViewHolder holder;

        ListDownloadListener(Object tag, ViewHolder holder) {
            super(tag);
            this.holder = holder;
        }

        @Override
        public void onStart(Progress progress) {

        }

        /**
         * tag is the field inherited from DownloadListener. The == check matches only the exact
         * String instance this holder received in the same bind.
         */
        @Override
        public void onProgress(Progress progress) {
            // only refresh while the holder is still bound to this listener's tag
            if (tag == holder.getTag()) holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            // Errors are only logged here; the row shows the error only if a progress callback
            // delivers the ERROR status.
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
                // Posts "updateVideo" for every mType, courseware lists included.
                EventBus.getDefault().post("", "updateVideo");

        }

        @Override
        public void onRemove(Progress progress) {

        }
    }
}
