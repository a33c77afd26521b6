/*
 * A dropdown-style filter control: tapping the label or arrow opens one of four popup lists below
 * the control, chosen by the spinner_type string from XML (sort, grade, subject or screen, with
 * sort as the fallback). Each open highlights the label, swaps the arrow icon and posts true to
 * the EventBus tag Hide_or_not; dismissing restores the icon and grey text. Picking an entry
 * rewrites the label, marks it in the backing list, reports a numeric id to the
 * OnItemSelectedListener and closes the popup. The bean lists and screen_preservation persist
 * between opens, so the next popup shows the last choice.
 */
package com.evvatec.studyabroad.student.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.adapter.GradeAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.IntelligentSortingAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.SubjectAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.TagAdapter;
import com.evvatec.studyabroad.student.mvp.adapter.bean.GeadeBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.IntellgentSortingBean;
import com.evvatec.studyabroad.student.mvp.adapter.bean.SubjectBean;
import com.evvatec.studyabroad.student.popupwindow.CustomPopWindow;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.view.Flowlayout.FlowTagLayout;
import com.evvatec.studyabroad.student.view.Flowlayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MySpinner extends LinearLayout {
    private Context mcontext;
    private String text_name;
    private int color;
    private TextView tv_value;
    private ImageView bt_dropdown;
    private List<String> mItems ;
    private int type;
    View myView;
    private String spinner_type ="";
    /**
     * Sort labels; each label's array index is passed to its bean as the third constructor
     * argument.
     */
    private String[] sorting = {"销量优先", "价格优先","最新发布"};
    private List<IntellgentSortingBean> intellgentSortingBeans=new ArrayList<>();
    private List<SubjectBean> subjectBeans=new ArrayList<>();

    private List<GeadeBean> geadeBeans=new ArrayList<>();

    /**
     * Screen tag labels; index 0 gets id -1 when the beans are built, and the others keep their
     * index as id.
     */
    private String[] screen = {"全部", "1V1课程", "小班课程"};
    /**
     * Called on every selection without a null check, so it has to be set before the user picks
     * anything.
     */
    OnItemSelectedListener listener;
    private int mNormalColor;
    private int mSelectedColor;
    private CustomPopWindow customPopWindow;
    private IntelligentSortingAdapter intelligentSortingAdapter;
    private SubjectAdapter subjectAdapter;
    private GradeAdapter gradeAdapter;
    /**
     * Static, so every MySpinner shares the screen adapter that was built most recently.
     */
    private static TagAdapter<GeadeBean> gradeAdapter2;
    private FlowTagLayout screen_flt;
    /**
     * The tag index last chosen in the screen popup, preselected the next time that popup opens;
     * it starts at 0.
     */
    private int screen_preservation = 0;

    /**
     * Without attributes, spinner_type stays "" and a click opens the sort popup.
     */
    public MySpinner(Context context) {
        super(context);
        this.mcontext = context;
        init();
    }

    @SuppressLint("ResourceAsColor")
    public MySpinner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mcontext = context;
        TypedArray styles = context.obtainStyledAttributes(attrs,
                R.styleable.intellgent_test);
        text_name = styles.getString(
                0);
        color = styles.getColor(
                1,
                mcontext.getResources().getColor(R.color.color_666666));
        // getString returns null when the attribute is missing. Switching on a null String throws,
        // so a missing spinner_type falls back to "".
        spinner_type = styles.getString(
                2);
        if (spinner_type == null) {
            spinner_type = "";
        }
        // init reads text_name and color, so it must follow the attribute reads; the TypedArray is
        // recycled only afterwards.
        init();
        styles.recycle();

    }

    private void init() {
        // The layout is inflated with no parent and then added, so layout_ attributes on its root
        // element are not applied.
        myView = LayoutInflater.from(mcontext).inflate(R.layout.myspinner_layout,
                null);
        addView(myView);
        tv_value = (TextView) myView.findViewById(R.id.tv_value);
        tv_value.setText(text_name);
        tv_value.setTextColor(color);
        bt_dropdown = (ImageView) myView.findViewById(R.id.bt_dropdown);

        tv_value.setOnClickListener(onClickListener);
        bt_dropdown.setOnClickListener(onClickListener);
    }


    public void setType(int type) {
        this.type = type;
    }
    // 设置数据
    public void setData(List<String> items) {
        mItems = items;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        listener = onItemSelectedListener;
    }


    // 按类型打开对应的弹窗
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The collapse arrow and green text stay until the popup's dismiss listener switches
            // them back.
            Glide.with(mcontext).load(R.mipmap.icon_sq).into(bt_dropdown);
            tv_value.setTextColor(mcontext.getResources().getColor(R.color.color_36C493));
            EventBus.getDefault().post(true,"Hide_or_not");
            switch (spinner_type){
                case "sort":
                    startPopWindow();
                    break;
                case "grade":
                    startpop_grade();
                    break;
                case "subject":
                    startpop_subject();
                    break;
                case "screen":
                    startpop_screen();
                    break;
                default:
                    startPopWindow();
            }

        }
    };
    public void startPopWindow() {

        final View inflate = LayoutInflater.from(mcontext)
                .inflate(R.layout.popwindow_hotel_list_recommend_sort, null);
        RecyclerView intelligent = (RecyclerView) inflate.findViewById(R.id.intelligent);
        RefreshUtils.INSTANCE.initList(mcontext, intelligent, 1, 0, R.color.color_dbdbdb);

        // The list is rebuilt on every open, so the checked flag comes only from the current label
        // text.
        intellgentSortingBeans.clear();
        for (int i = 0; i < sorting.length; i++) {
            // The entry whose label equals the current text starts checked. For example, while the
            // text shows the second label only index 1 is checked; while it shows the XML name, no
            // entry is.
            IntellgentSortingBean intellgentSortingBean = new IntellgentSortingBean(sorting[i],tv_value.getText().toString().equals(sorting[i]),i);
            intellgentSortingBeans.add(intellgentSortingBean);
        }

        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mcontext)
                .setView(inflate)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Glide.with(mcontext).load(R.mipmap.icon_xl).into(bt_dropdown);
                        tv_value.setTextColor(mcontext.getResources().getColor(R.color.color_666666));
                    }
                })
                .size(-1, -2) //显示大小
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAsDropDown(myView, 0, 0);
        customPopWindow.setPage("sort");
        intelligentSortingAdapter = new IntelligentSortingAdapter();
        intelligent.setAdapter(intelligentSortingAdapter);
        intelligentSortingAdapter.setNewData(intellgentSortingBeans);
        // Unchecks every entry, checks the tapped one and refreshes the list, then reports the
        // bean's type and closes the popup.
        intelligentSortingAdapter.setOnItemClickListener((adapter, view, pos) -> {
            IntellgentSortingBean item = (IntellgentSortingBean) adapter.getItem(pos);
            tv_value.setText(item.getSortingname());
            for (int i = 0; i <adapter.getData().size(); i++) {
                intelligentSortingAdapter.getData().get(i).setCheck_not(false);
            }
            intelligentSortingAdapter.getData().get(pos).setCheck_not(true);
            intelligentSortingAdapter.notifyDataSetChanged();
            listener.onItemSelected(item.getType());
            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }

        });
    }

    /**
     * 年级弹窗
     */
    private void startpop_grade() {
        final View inflate = LayoutInflater.from(mcontext)
                .inflate(R.layout.popwindow_hotel_list_recommend_subject, null);
        RecyclerView intelligent = (RecyclerView) inflate.findViewById(R.id.subject);
        RefreshUtils.INSTANCE.initList(getContext(),intelligent,0);



        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mcontext)
                .setView(inflate)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Glide.with(mcontext).load(R.mipmap.icon_xl).into(bt_dropdown);
                        tv_value.setTextColor(mcontext.getResources().getColor(R.color.color_666666));
                    }
                })
                .size(-1, -2) //显示大小
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAsDropDown(myView, 0, 0);
        // Uses the same page key as the subject popup.
        customPopWindow.setPage("subject");
        gradeAdapter = new GradeAdapter();
        intelligent.setAdapter(gradeAdapter);
        gradeAdapter.setNewData(geadeBeans);

        // Scrolls to the first selected grade; after setGeadeBeans that is the prepended entry at
        // index 0, unless an earlier bean was already marked.
        for (int i = 0; i < geadeBeans.size(); i++) {
            if (geadeBeans.get(i).isSelete()) {
                intelligent.scrollToPosition(i);
                break;
            }
        }
        // The selection flags change on the shared list without notifying the adapter. The popup
        // closes right away, and the next open builds a new adapter from the same list, which then
        // shows the new mark.
        gradeAdapter.setOnItemClickListener((adapter, view, pos) -> {
            GeadeBean subjectBean = (GeadeBean) adapter.getItem(pos);

            for (int i = 0; i <geadeBeans.size(); i++) {
                geadeBeans.get(i).setSelete(false);
            }

            subjectBean.setSelete(true);
            // Id -1 is the prepended entry, which has an empty name, so the label shows the fixed
            // all text instead.
            tv_value.setText(subjectBean.getId()==-1?"全部":subjectBean.getName());

            listener.onItemSelected(subjectBean.getId());

            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * 学科弹窗
     */
    private void startpop_subject() {
        final View inflate = LayoutInflater.from(mcontext)
                .inflate(R.layout.popwindow_hotel_list_recommend_subject, null);
        RecyclerView intelligent = (RecyclerView) inflate.findViewById(R.id.subject);
        RefreshUtils.INSTANCE.initList(getContext(),intelligent,0);



        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mcontext)
                .setView(inflate)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Glide.with(mcontext).load(R.mipmap.icon_xl).into(bt_dropdown);
                        tv_value.setTextColor(mcontext.getResources().getColor(R.color.color_666666));
                    }
                })
                .size(-1, -2) //显示大小
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAsDropDown(myView, 0, 0);
        customPopWindow.setPage("subject");
        subjectAdapter = new SubjectAdapter();
        intelligent.setAdapter(subjectAdapter);
        subjectAdapter.setNewData(subjectBeans);

        // Scrolls to the first subject flagged isok, which is normally the entry chosen last time
        // or the prepended -1 entry.
        for (int i = 0; i < subjectBeans.size(); i++) {
            if (subjectBeans.get(i).getIsok()) {
                intelligent.scrollToPosition(i);
                break;
            }

        }
        subjectAdapter.setOnItemClickListener((adapter, view, pos) -> {
            SubjectBean subjectBean = (SubjectBean) adapter.getItem(pos);
            if (subjectBean.getId()==-1){
                tv_value.setText("全部");
            }else {
                tv_value.setText(subjectBean.getName());
            }


            for (int i = 0; i <subjectBeans.size(); i++) {
                subjectBeans.get(i).setIsok(false);
            }

            subjectBean.setIsok(true);

            // Reports the subject id, or -1 for the all entry.
            listener.onItemSelected(subjectBean.getId());

            if (customPopWindow != null) {
                customPopWindow.dissmiss();
            }
        });
    }

    /**
     * 筛选弹窗
     */
    private void startpop_screen() {


        final View inflate = LayoutInflater.from(mcontext)
                .inflate(R.layout.popwindow_hotel_list_recommend_screen, null);
        screen_flt = (FlowTagLayout) inflate.findViewById(R.id.screen_flt);

        // Beans is refilled below on every open, so it is emptied first; without this, three more
        // tags would be appended each time.
        Beans.clear();
        gradeAdapter2 = new TagAdapter<>(mcontext);
        // Preselects the last chosen tag index before the adapter is attached and filled.
        gradeAdapter2.setSelected(screen_preservation);
        screen_flt.setTagCheckedMode(1);
        screen_flt.setAdapter(gradeAdapter2);



        customPopWindow = new CustomPopWindow.PopupWindowBuilder(mcontext)
                .setView(inflate)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        Glide.with(mcontext).load(R.mipmap.icon_xl).into(bt_dropdown);
                        tv_value.setTextColor(mcontext.getResources().getColor(R.color.color_666666));
                    }
                })
                .size(-1, -2) //显示大小
                .enableBackgroundDark(false)
                .setBgDarkAlpha(0.5f) // 控制亮度
                .create()
                .showAsDropDown(myView, 0, 0);
        customPopWindow.setPage("screen");
        // The listener is attached before the tags exist; they are added at the end of this method
        // through onlyAddAll.
        screen_flt.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, int position, List<Integer> selectedList) {
                if (selectedList != null && selectedList.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    // screen_preservation ends as the last index in the list. With two selected
                    // tags the text becomes name:name:, because a colon follows every name
                    // whenever more than one is selected.
                    for (int i : selectedList) {
                        screen_preservation = i;
                        sb.append(((GeadeBean) (parent.getAdapter().getItem(i))).getName());
                        if (selectedList.size()>1) {
                            sb.append(":");
                        }
                    }
                    tv_value.setText(sb.toString());
                    // Uses the tapped position, not the selected indexes: tapping the third tag
                    // reports id 2, and tapping the first reports -1.
                    listener.onItemSelected(Beans.get(position).getId());
                    if (customPopWindow != null) {
                        customPopWindow.dissmiss();
                    }

                }
            }
        });


        for (int i = 0; i < screen.length; i++){

            GeadeBean subjectBean = new GeadeBean(i,screen[i],"",false);

            if (i==0){
                // The first tag gets id -1, which matches the all entries of the grade and subject
                // lists.
                subjectBean = new GeadeBean(i-1,screen[i],"",false);
            }
            Beans.add(subjectBean);
        }
        gradeAdapter2.onlyAddAll(Beans);

    }

    /**
     * Keeps the caller's list by reference and inserts an id -1 "all" entry at index 0. That entry
     * is selected when id is empty or matches nothing; otherwise the matching subject is selected
     * instead. A non-numeric id throws NumberFormatException. Each call inserts another entry.
     */
    public void setSubjectBeans(List<SubjectBean> subjectBeans1,String id) {

        SubjectBean ok = new SubjectBean(-1,"","",true);

        subjectBeans = subjectBeans1;
        if (!TextUtils.isEmpty(id)){




            for (int i = 0; i <  subjectBeans1.size(); i++) {

                if (subjectBeans1.get(i).getId() == Integer.parseInt(id) ){

                    subjectBeans1.get(i).setIsok(true);
                    // A match clears the all entry's flag but leaves the isok flags other subjects
                    // already had.
                    ok = new SubjectBean(-1,"","",false);
                    break;
                }
                if (i == subjectBeans1.size()-1){
                    ok = new SubjectBean(-1,"","",true);
                }

            }
        }else{
            ok = new SubjectBean(-1,"","",true);
        }

        subjectBeans1.add(0,ok);

    }
    /**
     * Keeps the caller's list and prepends an id -1 entry that is already marked selected, once
     * per call; the other beans keep their flags.
     */
    public void setGeadeBeans(List<GeadeBean> gradeBean) {
        geadeBeans = gradeBean;

        gradeBean.add(0,new GeadeBean(-1,"","",true));
    }

    /**
     * Receives the sort bean's type, a grade or subject id, or a screen id; for the last three, -1
     * stands for all.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(int tag);
    }

    public TextView getTv_value() {
        return  tv_value;
    }

    /**
     * Marks only the first sort entry as checked and refreshes the list without changing the label
     * text; it does nothing until the sort popup has been opened once.
     */
    public void Change_order(){
        if (intelligentSortingAdapter!=null) {
            for (int i = 0; i < intellgentSortingBeans.size(); i++) {
                intelligentSortingAdapter.getData().get(i).setCheck_not(false);
            }
            intellgentSortingBeans.get(0).setCheck_not(true);
            intelligentSortingAdapter.notifyDataSetChanged();

        }


    }

    /**
     * Field initialisers run before any constructor body, so this list is ready even though it is
     * declared last.
     */
    private List<GeadeBean> Beans = new ArrayList<>();
    /**
     * Sets which screen tag is preselected the next time that popup opens; it does not change the
     * label.
     */
    public void setScreen_preservation(int screen_preservation) {
        this.screen_preservation = screen_preservation;
    }
}
