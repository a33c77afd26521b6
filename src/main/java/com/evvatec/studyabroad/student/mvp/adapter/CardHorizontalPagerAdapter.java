/*
 * Feeds a ViewPager with one card page per HotAdviceListBean, each page showing that bean's banner
 * image. instantiateItem inflates and attaches a page, and destroyItem detaches it again.
 * Replacing the list through setHotAdviceListBeans makes the pager rebuild every page.
 */
package com.evvatec.studyabroad.student.mvp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvatec.studyabroad.student.R;
import com.evvatec.studyabroad.student.mvp.model.entity.HotAdviceListBean;
import com.evvatec.studyabroad.student.utils.GlideUtils;

import java.util.List;

public class CardHorizontalPagerAdapter extends PagerAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<HotAdviceListBean> hotAdviceListBeans;

    public CardHorizontalPagerAdapter(Context context, List<HotAdviceListBean> hotAdviceListBeans) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.hotAdviceListBeans = hotAdviceListBeans;
    }

    @Override
    public int getCount() {
        return hotAdviceListBeans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a page matches only its
        // own key.
        return view.equals(object);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = mLayoutInflater.inflate(R.layout.item_stack_card, container, false);
        ImageView img_item = (ImageView) convertView.findViewById(R.id.img_item);
        GlideUtils.loadPic(mContext, hotAdviceListBeans.get(position).getBanner(), img_item);
        // PagerAdapter leaves adding the page to the container to the adapter, so without this
        // line the page is never shown.
        container.addView(convertView);
        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setHotAdviceListBeans(List<HotAdviceListBean> hotAdviceListBeans) {
        this.hotAdviceListBeans = hotAdviceListBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and re-create each page after notifyDataSetChanged,
        // so a swapped list never keeps the old banners on screen.
        return POSITION_NONE;
    }
}
