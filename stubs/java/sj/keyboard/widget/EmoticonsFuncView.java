// Stand-in for the emoticon keyboard library's EmoticonsFuncView (not served by any registry): the
// pager of emoticon pages (a PageSetAdapter), keeping an EmoticonsIndicatorView on the current page.
package sj.keyboard.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class EmoticonsFuncView extends ViewPager {
    private EmoticonsIndicatorView indicatorView;

    public EmoticonsFuncView(Context context) {
        this(context, null);
    }

    public EmoticonsFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage();
            }
        });
    }

    public void setIndicatorView(EmoticonsIndicatorView indicatorView) {
        this.indicatorView = indicatorView;
        showPage();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        showPage();
    }

    private void showPage() {
        if (indicatorView != null) {
            indicatorView.setPage(getCurrentItem(), getAdapter() == null ? 0 : getAdapter().getCount());
        }
    }
}
