// Stand-in for pagerbottomtabstrip's PageNavigationView: a row of tabs tied to a ViewPager.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends LinearLayout {
    private final List<BaseTabItem> items = new ArrayList<>();
    private ViewPager viewPager;

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    // Tapping a tab turns the page; turning a page checks its tab.
    public void setupWithViewPager(ViewPager pager) {
        viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < items.size(); i++) items.get(i).setChecked(i == position);
    }

    public class CustomBuilder {
        public CustomBuilder addItem(BaseTabItem item) {
            int index = items.size();
            item.setOnClickListener(v -> viewPager.setCurrentItem(index));
            items.add(item);
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            return this;
        }

        /**
         * Returns the view itself here, whereas the library's build returns a
         * NavigationController, and setupWithViewPager is called on that controller there.
         */
        public PageNavigationView build() {
            select(0);
            return PageNavigationView.this;
        }
    }
}
