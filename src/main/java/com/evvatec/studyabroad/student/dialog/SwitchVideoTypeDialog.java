/*
 * Lists SwitchVideoModel entries and reports which one the user picks. Nothing is laid out in
 * onCreate: initList inflates the layout, binds the data and sizes the window, so it must be
 * called before the dialog is shown. A tap closes the dialog first and then passes the row
 * position to the caller's listener.
 */
package com.evvatec.studyabroad.student.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.utils.SwitchVideoModel;

import java.util.List;

public class SwitchVideoTypeDialog extends Dialog {
    private Context mContext;
    private ListView listView = null;
    private ArrayAdapter<SwitchVideoModel> adapter = null;
    private OnListItemClickListener onItemClickListener;
    private List<SwitchVideoModel> data;

    /**
     * Receives the index of the tapped row, which is also that entry's index in the list given to
     * initList.
     */
    public interface OnListItemClickListener {
        void onItemClick(int position);
    }

    public SwitchVideoTypeDialog(Context mContext) {
        super(mContext, R.style.dialog_style);
        this.mContext = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void initList(List<SwitchVideoModel> data, OnListItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        this.data = data;
        View view = LayoutInflater.from(mContext).inflate(R.layout.switch_video_dialog, null);
        listView = view.findViewById(R.id.switch_dialog_list);
        setContentView(view);
        // ArrayAdapter fills each row of switch_video_dialog_item with the text of the model's
        // toString().
        adapter = new ArrayAdapter<>(mContext, R.layout.switch_video_dialog_item, data);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new OnItemClickListener());
        /*获取窗口的屏幕宽度*/
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics display = mContext.getResources().getDisplayMetrics();
        // Makes the dialog 80% of the screen width; for example, a screen 1080 px wide gives 864,
        // and the int cast drops any fractional pixels.
        lp.width = (int) (display.widthPixels * 0.8);
        window.setAttributes(lp);
    }

    private class OnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SwitchVideoTypeDialog.this.dismiss();
            onItemClickListener.onItemClick(position);
        }
    }

}
