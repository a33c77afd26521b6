/*
 * Shows OkDownload tasks as rows of a RecyclerView, with mType deciding how each row looks and
 * acts. updateData() swaps in the task list and the type, then redraws. Each bind attaches a
 * ListDownloadListener to the task, keyed by a tag built from mType and the task's own tag; the
 * listener redraws the holder only while that holder still carries the same tag. Row clicks go
 * back to the task, and several paths post an "updateCourse" EventBus event. unRegister() must be
 * called with the same mType still set, or it will look up the wrong tags.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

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

import butterknife.ButterKnife;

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

public class DownloadCourseAdapter extends RecyclerView.Adapter<DownloadCourseAdapter.ViewHolder> {
    public static final  int             TYPE_FINISH = 1;
    private final        Context         context;

    /**
     * Null until updateData() runs, which getItemCount() treats as an empty list.
     */
    private List<DownloadTask> values;
    private LayoutInflater inflater;
    private NumberFormat   numberFormat;
    /**
     * Besides the named constants 0, 1 and 2, the holder also tests the values 3 and 4 directly.
     */
    private int mType;
    public static final int TYPE_ALL = 0;
    public static final int TYPE_ING = 2;

    public DownloadCourseAdapter(Context context) {
        this.context = context;
        numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(2);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The list is stored by reference, and the whole list redraws however little changed.
     */
    public void updateData(List<DownloadTask> values,int type) {
        this.values = values;
        mType = type;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,final int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_download_child_rv, parent, false));
    }

    /**
     * A listener is registered on every bind, so a recycled holder ends up with listeners on
     * several tasks. The holder's tag is what lets only the current one redraw it.
     */
    @Override public void onBindViewHolder(ViewHolder holder, int position) {
        DownloadTask task = values.get(position);
        String tag = createTag(task);
        // register returns the task, which is what allows the second register call to be chained.
        task.register(new ListDownloadListener(tag, holder)).register(new LogDownloadListener());
        // The tag and task must be set before bind() and refresh(), which read them.
        holder.setTag(tag);
        holder.setTask(task);
        holder.bind();
        holder.refresh(task.progress);
    }

    /** 移除所有下载任务上由本适配器注册的监听 */
    public void unRegister() {
        // It walks every task OkDownload knows about, not just the ones in values, and removes the
        // listener whose tag matches the one createTag builds for the current mType.
        for(DownloadTask task : OkDownload.getInstance().getTaskMap().values()) {
            task.unRegister(createTag(task));
        }
    }

    private String createTag(DownloadTask task) {
        // With mType 2 and a task tag "abc" this gives "2_abc", so the same task shown under
        // different types gets a different listener key.
        return mType + "_" + task.progress.tag;
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView     download_name;
        TextView     speed_tv;
        TextView speed_tv1;
        ProgressBar progesss1;
        RelativeLayout progress_view_bg;
        ImageView    pause_play_iv;
        LinearLayout root_ll;
        /**
         * It belongs to the holder, not the task; bind() sets it from the task's status and pause()
         * flips it.
         */
        boolean isDownload = true;
        private String           tag;
        private DownloadTask     task;


        /**
         * Must be called before bind(), refresh(), pause(), look() or remove(), which all read
         * task.
         */
        public void setTask(DownloadTask task) {

            this.task = task;
        }
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets isDownload from the real task status, so every rebind overrides whatever pause()
         * last set.
         */
        public void bind() {
            //显示名称
            Progress progress = task.progress;
            isDownload = progress.status == Progress.LOADING || progress.status == Progress.WAITING;
            if(mType==TYPE_ALL||mType==TYPE_FINISH){
                // extra1 is cast according to type: 0 and 1 expect a VideosBean, and any other
                // type expects a LearnCourseWareBean. The wrong payload type throws
                // ClassCastException.
                VideoClassInfoBean.CataloguesBean.VideosBean videosBean = (VideoClassInfoBean.CataloguesBean.VideosBean) progress.extra1;
                if(videosBean!=null){
                    download_name.setText(videosBean.getName());
                }
                //当前类型是已完成，隐藏进度条
                if(mType==TYPE_FINISH){
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                }
            }else {
                LearnCourseWareBean learnCourseWareBean = (LearnCourseWareBean) progress.extra1;
                if(learnCourseWareBean!=null){
                    download_name.setText(learnCourseWareBean.getName());
                }

                //PDF类型，隐藏进度条和pause按钮
                if(mType==4){
                    progress_view_bg.setVisibility(View.GONE);
                    speed_tv1.setVisibility(View.GONE);
                    pause_play_iv.setVisibility(View.GONE);
                }

            }

        }

        /**
         * Called from onBindViewHolder and from the listener on each progress update, so it must
         * only touch this holder's views.
         */
        public void refresh(Progress progress) {
            String currentSize = Formatter.formatFileSize(context, progress.currentSize);
            String totalSize = Formatter.formatFileSize(context, progress.totalSize);
            switch (progress.status) {
                case Progress.NONE:
                    speed_tv.setText(Formatter.formatFileSize(context,progress.totalSize));
                    speed_tv1.setText("停止");
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                case Progress.PAUSE:
                    speed_tv.setText("暂停");
                    speed_tv1.setText("暂停");
                    pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                // speed_tv first gets the speed, but is then overwritten with the current size.
                // Only speed_tv1 ends up showing the speed.
                case Progress.LOADING:
                    String speed = Formatter.formatFileSize(context, progress.speed);
                    speed_tv.setText(String.format("%s/s", speed));
                    speed_tv1.setText(String.format("%s/s", speed));
                    pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                    totalSize = Formatter.formatFileSize(context, progress.totalSize);
                    currentSize = Formatter.formatFileSize(context, progress.currentSize);
                    speed_tv.setText(currentSize);
                    break;
                // WAITING leaves the play/pause icon as it was.
                case Progress.WAITING:
                    speed_tv.setText("等待");
                    speed_tv1.setText("等待");
                    break;
                case Progress.ERROR:
                    speed_tv1.setText("出错");
                    speed_tv.setText(Formatter.formatFileSize(context,progress.totalSize));
                   pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                    break;
                case Progress.FINISH:
                    speed_tv.setText("完成");
                    speed_tv1.setText("完成");
                    String nameFile = Formatter.formatFileSize(context, progress.totalSize);
                    // As with LOADING, the "完成" text in speed_tv is replaced right away, here with
                    // the total size.
                    speed_tv.setText(nameFile);
                    // Only type 3 rows post the update event here; onFinish in the listener posts
                    // it for every type.
                    if(mType==3){
                        EventBus.getDefault().post("", "updateCourse");
                    }
                    break;
            }
            progesss1.setMax(100);
            // fraction runs from 0 to 1 and the cast truncates, so 0.375 shows 37 and 0.999 shows
            // 99.
            progesss1.setProgress((int) (progress.fraction * 100));
        }

        public void remove(){

            // The update event is posted right after the remove call, so anything listening can
            // reload its list.
            task.remove(true);
            EventBus.getDefault().post("", "updateCourse");
        }
        public void look() {
            // Only type 4 rows open anything. The file is expected under external storage at
            // LiuxueDownload/<name>.pdf, and the activity receives only the file name, not the
            // full path.
            if(mType==4){
                LearnCourseWareBean extra1 = (LearnCourseWareBean) task.progress.extra1;
                File file
                        =  new File(Environment.getExternalStorageDirectory().getPath()+"/LiuxueDownload/"+extra1.getName()+".pdf");
                if(file.exists()){
                    context.startActivity(new Intent(context, LookPDFActivity.class).putExtra("file",file.getName()));
                }else {
                    ToastUtils.showShort("该课件已被删除，请移除后重新下载该课件");
                }

            }

        }

        /**
         * The toggle works only for type 3 rows. The other types ignore the click.
         */
        public void pause() {
            if(mType!=3){
                return;
            }
            if (isDownload) {
                isDownload = false;
                task.pause();
                pause_play_iv.setImageResource(R.mipmap.icon_download_play);
                // notifyDataSetChanged rebinds every row, and bind() then recomputes isDownload
                // from the task status.
                DownloadCourseAdapter.this.notifyDataSetChanged();
            } else {
                isDownload = true;
                task.start();
                pause_play_iv.setImageResource(R.mipmap.icon_download_pause);
                DownloadCourseAdapter.this.notifyDataSetChanged();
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
     * 这里要注意一个问题，因为这里是列表，这里会有很多下载任务，所以定义了一个tag是为了标识当前监听对应的是哪一个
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

        @Override
        public void onProgress(Progress progress) {
            // tag and holder.getTag() are compared as references. They match because
            // onBindViewHolder passes the same String object to both, until the holder is rebound
            // with a newly built tag.
            if (tag == holder.getTag()) holder.refresh(progress);
        }

        @Override
        public void onError(Progress progress) {
            Throwable throwable = progress.exception;
            if (throwable != null) throwable.printStackTrace();
        }

        @Override
        public void onFinish(File file, Progress progress) {
            // Runs for every listener still registered on the task, so a task bound more than once
            // can show this toast more than once.
            Toast.makeText(context, "下载完成:" + progress.filePath, Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post("", "updateCourse");
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }

}
