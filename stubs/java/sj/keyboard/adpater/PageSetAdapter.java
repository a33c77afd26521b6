// Stand-in for the emoticon keyboard library's PageSetAdapter (not served by any registry): the
// pages of the emoticon panel, each a grid of three rows of seven keys whose last key deletes.
package sj.keyboard.adpater;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonClickListener;

public class PageSetAdapter extends PagerAdapter {
    private static final int COLUMNS = 7, KEYS_PER_PAGE = 3 * COLUMNS - 1;
    private static final String DELETE = "\u232B";

    private final List<List<String>> pages = new ArrayList<>();
    private final List<EmoticonClickListener> listeners = new ArrayList<>();

    /** Adds pages with these emoticons; a tapped key goes to the listener. */
    public void add(List<String> emoticons, EmoticonClickListener listener) {
        // The flat list is cut into pages of 20 emoticons, each page keeping its own reference to
        // the listener, e.g. 45 emoticons give pages of 20, 20 and 5. The library's PageSetAdapter
        // instead takes whole PageSetEntity sets that the app builds.
        for (int i = 0; i < emoticons.size(); i += KEYS_PER_PAGE) {
            pages.add(new ArrayList<>(emoticons.subList(i, Math.min(emoticons.size(), i + KEYS_PER_PAGE))));
            listeners.add(listener);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final List<String> keys = pages.get(position);
        final EmoticonClickListener listener = listeners.get(position);
        GridView grid = new GridView(container.getContext());
        grid.setNumColumns(COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return KEYS_PER_PAGE + 1;
            }

            @Override
            public Object getItem(int i) {
                return i == KEYS_PER_PAGE ? DELETE : i < keys.size() ? keys.get(i) : "";
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                TextView key = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                key.setGravity(Gravity.CENTER);
                key.setTextSize(24);
                key.setTextColor(Color.DKGRAY);
                int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
                key.setPadding(0, pad, 0, pad);
                key.setText((String) getItem(i));
                return key;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                if (listener == null) return;
                if (i == KEYS_PER_PAGE) {
                    listener.onEmoticonClick(null, true);
                } else if (i < keys.size()) {
                    listener.onEmoticonClick(keys.get(i), false);
                }
            }
        });
        container.addView(grid);
        return grid;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
