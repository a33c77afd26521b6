/*
 * Binds the rows of a question-review list, choosing one of three layouts by each
 * DailyPracticeItemBean's item type (1, 2 or 3). For every row, convert first builds three nested
 * lists (voice, image, video) from one shared placeholder list. It then adds content for the row's
 * type: an eight-row option list for types 1 and 2, a six-tab strip for type 2, and an image grid
 * for type 3. The type-3 grid adapter is kept in the imgadapter field so that setImg can later
 * replace its data with picked media paths. setImg has no effect until a type-3 row has been
 * bound.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.DailyPracticeItemBean;
import com.evvatec.studyabroad.student.mvp.model.entity.TabEntity;
import com.evvatec.studyabroad.student.utils.RefreshUtils;
import com.evvatec.studyabroad.student.utils.Utils;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class CheckParsingAdapter extends BaseMultiItemQuickAdapter<DailyPracticeItemBean, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Holds the image-grid adapter of the most recently bound type-3 row. Within this class it is
     * assigned only in convert's type-3 branch, so it stays null until such a row is bound.
     */
    public BaseQuickAdapter<String, BaseViewHolder> imgadapter;

    /**
     * The data list goes to the base adapter, and the activity is kept for list setup and for the
     * Glide loads in the nested adapters.
     */
    public CheckParsingAdapter(Activity activity, List<DailyPracticeItemBean> data) {
        super(data);
        mActivity = activity;
        // The type numbers registered here must match the case labels in convert's switch. A row
        // of any other type gets only the shared voice, image and video lists.
        addItemType(1, R.layout.check_parsing_question_bank);
        addItemType(2, R.layout.check_parsing_item_question_bank);
        addItemType(3, R.layout.check_parsing_essay_question);
    }

    @Override
    protected void convert(BaseViewHolder holder, DailyPracticeItemBean item) {
        // A single empty-string entry gives each of the three media lists exactly one row. All
        // three adapters below receive this same list instance.
        List<String> strings = new ArrayList<>();
        strings.add("");
        // These three views are fetched for every item type, so each registered layout must
        // contain voice_band_recyclerview, img_recyclerview and video_recyclerview. A layout that
        // lacks one makes the setVisibility call below fail on null.
        RecyclerView voice_band_recyclerview = (RecyclerView) holder.getView(R.id.voice_band_recyclerview);
        RefreshUtils.INSTANCE.initGrid(voice_band_recyclerview, 3);
        // Visibility is set on every bind, so a recycled row shows the list whatever state it had
        // before.
        voice_band_recyclerview.setVisibility(View.VISIBLE);
        BaseQuickAdapter<String, BaseViewHolder> voiceadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.option_question_bank_voice_band, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        voice_band_recyclerview.setAdapter(voiceadapter);

        RecyclerView img_recyclerview = (RecyclerView) holder.getView(R.id.img_recyclerview);
        RefreshUtils.INSTANCE.initList(mActivity, img_recyclerview, 1);
        img_recyclerview.setVisibility(View.VISIBLE);
        BaseQuickAdapter<String, BaseViewHolder> imgadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.option_question_bank_img, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Every image row loads the same fixed image address, whatever the placeholder
                // item holds.
                RoundedImageView imageView = helper.getView(R.id.item_rco_img);
                Glide.with(mActivity).load("http://cdn.sample-host.example/uploads/img/20181010/029b78e3998fa928926b513410950f28.jpg?w=1367&h=768").into(imageView);
            }
        };
        img_recyclerview.setAdapter(imgadapter);
        RecyclerView video_recyclerview = (RecyclerView) holder.getView(R.id.video_recyclerview);
        RefreshUtils.INSTANCE.initList(mActivity, video_recyclerview, 1);
        video_recyclerview.setVisibility(View.VISIBLE);
        BaseQuickAdapter<String, BaseViewHolder> videoadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.option_question_bank_video, strings) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

            }
        };
        video_recyclerview.setAdapter(videoadapter);

        // Types 1 and 2 use the same option-list pattern and differ in which rows show the check
        // icon. Type 2 also gets the tab strip.
        switch (item.getItemType()) {
            case 1:
                // Eight empty entries give eight option rows (positions 0 to 7). The entries carry
                // no data, so each row's look comes only from its position.
                List<String> option_arrayList = new ArrayList<>();
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                option_arrayList.add("");
                RecyclerView option_recyclerview = (RecyclerView) holder.getView(R.id.option_recyclerview);
                RefreshUtils.INSTANCE.initList(mActivity, option_recyclerview, 1);
                BaseQuickAdapter<String, BaseViewHolder> optionadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_option_question, option_arrayList) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        TextView serial_number_tv = helper.getView(R.id.serial_number_tv);
                        EditText input_edt = helper.getView(R.id.input_edt);
                        TextView content_tv = helper.getView(R.id.content_tv);
                        TextView voice_tv = helper.getView(R.id.voice_tv);
                        ImageView img_view = helper.getView(R.id.img_view);
                        ImageView check_img = helper.getView(R.id.select_img);
                        // The label comes from the adapter position rather than the item, so a row
                        // keeps its label only while it keeps its position.
                        serial_number_tv.setText(Utils.getLetter(helper.getAdapterPosition()));
                        // The position picks the row variant. Position 1 shows icon_2 with a
                        // label, 2 shows icon_3 with a label, 3 shows only the voice text, 4 shows
                        // the input field and the check icon, and any other position shows only
                        // the content text.
                        if (helper.getAdapterPosition() == 1) {
                            img_view.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                            img_view.setImageResource(R.mipmap.icon_2);
                            content_tv.setText("查看大图");
                        } else if (helper.getAdapterPosition() == 2) {
                            img_view.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                            img_view.setImageResource(R.mipmap.icon_3);
                            content_tv.setText("查看视频");
                        } else if (helper.getAdapterPosition() == 3) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.VISIBLE);
                        } else if (helper.getAdapterPosition() == 3) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.VISIBLE);
                        } else if (helper.getAdapterPosition() == 4) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.VISIBLE);
                        } else {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                        }
                    }
                };
                option_recyclerview.setAdapter(optionadapter);
                break;
            case 2:
                List<String> option_arrayList1 = new ArrayList<>();
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                option_arrayList1.add("");
                // Same eight-row option list as type 1, but the check icon follows different
                // rules. Position 2 shows it alongside the icon and label, and position 4 shows
                // the input field without it.
                RecyclerView option_recyclerview1 = (RecyclerView) holder.getView(R.id.option_recyclerview);
                RefreshUtils.INSTANCE.initList(mActivity, option_recyclerview1, 1);
                BaseQuickAdapter<String, BaseViewHolder> optionadapter1 = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_option_question, option_arrayList1) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        TextView serial_number_tv = helper.getView(R.id.serial_number_tv);
                        EditText input_edt = helper.getView(R.id.input_edt);
                        TextView content_tv = helper.getView(R.id.content_tv);
                        TextView voice_tv = helper.getView(R.id.voice_tv);
                        ImageView img_view = helper.getView(R.id.img_view);
                        ImageView check_img = helper.getView(R.id.select_img);
                        serial_number_tv.setText(Utils.getLetter(helper.getAdapterPosition()));

                        if (helper.getAdapterPosition() == 1) {
                            img_view.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                            img_view.setImageResource(R.mipmap.icon_2);
                            content_tv.setText("查看大图");
                        } else if (helper.getAdapterPosition() == 2) {
                            img_view.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            check_img.setVisibility(View.VISIBLE);
                            img_view.setImageResource(R.mipmap.icon_3);
                            content_tv.setText("查看视频");
                        } else if (helper.getAdapterPosition() == 3) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.VISIBLE);
                            check_img.setVisibility(View.GONE);
                        } else if (helper.getAdapterPosition() == 3) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.VISIBLE);
                            check_img.setVisibility(View.VISIBLE);
                        } else if (helper.getAdapterPosition() == 4) {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.VISIBLE);
                            content_tv.setVisibility(View.GONE);
                            voice_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                        } else {
                            img_view.setVisibility(View.GONE);
                            input_edt.setVisibility(View.GONE);
                            content_tv.setVisibility(View.VISIBLE);
                            voice_tv.setVisibility(View.GONE);
                            check_img.setVisibility(View.GONE);
                        }
                    }
                };
                option_recyclerview1.setAdapter(optionadapter1);

                // Six tabs titled 1 to 6 are rebuilt and passed to setTabData on every bind.
                CommonTabLayout commonTabLayout_location = (CommonTabLayout) holder.getView(R.id.tablayout);
                ArrayList<CustomTabEntity> mLocationTabEntity = new ArrayList<>();
                mLocationTabEntity.add(new TabEntity("1", 0, 0));
                mLocationTabEntity.add(new TabEntity("2", 0, 0));
                mLocationTabEntity.add(new TabEntity("3", 0, 0));
                mLocationTabEntity.add(new TabEntity("4", 0, 0));
                mLocationTabEntity.add(new TabEntity("5", 0, 0));
                mLocationTabEntity.add(new TabEntity("6", 0, 0));
                commonTabLayout_location.setTabData(mLocationTabEntity);
                commonTabLayout_location.setOnTabSelectListener(new OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int position) {

                    }

                    @Override
                    public void onTabReselect(int position) {

                    }
                });
                break;
            case 3:
                // Type-3 rows get an image grid set up through RefreshUtils.initGrid with 3. The
                // grid starts from one empty placeholder entry, the same shape setImg produces
                // when no media is picked.
                RecyclerView imgRecyclerView = holder.getView(R.id.recyclerView);
                RefreshUtils.INSTANCE.initGrid(imgRecyclerView, 3);
                List<String> imgurllist = new ArrayList<>();
                imgurllist.add("");
                // This assigns the local declared earlier in convert, not the field, because that
                // local name hides the field for the rest of the method.
                imgadapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_img, imgurllist) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        ImageView delect_img_view = helper.getView(R.id.delect_img);
                        RoundedImageView image_view = helper.getView(R.id.item_rco_img);
                        // The delete icon is hidden on every cell of this grid.
                        delect_img_view.setVisibility(View.GONE);
                        // Each entry, the empty placeholder included, is passed straight to Glide
                        // as the load source.
                        Glide.with(mActivity).load(item).into(image_view);
                    }
                };
                imgadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    }
                });
                imgRecyclerView.setAdapter(imgadapter);
                // Needed because the assignment above reached only the local. Without this copy,
                // setImg would keep seeing null or the previous row's adapter.
                this.imgadapter = imgadapter;
                break;
        }
    }


    public void setImg(List<LocalMedia> selectList_img) {
        // Rebuilds the list from scratch. The empty placeholder always comes first, then one path
        // per picked media in order; for example, two picked files give three entries: the
        // placeholder, the first path and the second path.
        List<String> imgurllist = new ArrayList<>();
        imgurllist.add("");
        // A null or empty selection leaves only the placeholder, which matches the grid's initial
        // one-entry state.
        if (selectList_img != null && selectList_img.size() > 0) {
            for (LocalMedia localMedia : selectList_img) {
                imgurllist.add(localMedia.getPath());
            }
        }
        // While no type-3 row has been bound, the field is null and the picked paths are dropped.
        // Only the most recently bound grid is updated.
        if (imgadapter != null) {
            imgadapter.setNewData(imgurllist);
        }

    }

}
