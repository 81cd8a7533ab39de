/*
 * Stand-in for the unserved com.smarteist autoimageslider library: a FrameLayout holding a ViewPager
 * that shows one slide per item of a SliderViewAdapter and, while auto-cycling, moves to the next
 * slide (back to the first after the last) on a timer.
 */
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    private static final long CYCLE_DELAY_MILLIS = 3000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoCycle;

    private final Runnable nextSlide = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, CYCLE_DELAY_MILLIS);
        }
    };

    /**
     * Attributes set in layout XML, such as sliderStartAutoCycle or sliderScrollTimeInSec, are
     * ignored in this stub, unlike the library, which reads them; here cycling starts only through
     * setAutoCycle, and the interval is always three seconds.
     */
    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        handler.removeCallbacks(nextSlide);
        if (autoCycle && isAttachedToWindow()) {
            handler.postDelayed(nextSlide, CYCLE_DELAY_MILLIS);
        }
    }

    public <VH extends SliderViewAdapter.ViewHolder> void setSliderAdapter(SliderViewAdapter<VH> adapter) {
        pager.setAdapter(new Bridge<>(adapter));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setAutoCycle(autoCycle);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextSlide);
        super.onDetachedFromWindow();
    }

    /** Shows the adapter's slides as ViewPager pages. */
    private static class Bridge<VH extends SliderViewAdapter.ViewHolder> extends PagerAdapter {
        private final SliderViewAdapter<VH> adapter;

        Bridge(SliderViewAdapter<VH> adapter) {
            this.adapter = adapter;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VH holder = adapter.onCreateViewHolder(container);
            adapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((SliderViewAdapter.ViewHolder) object).itemView);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((SliderViewAdapter.ViewHolder) object).itemView;
        }
    }
}
