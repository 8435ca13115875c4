/*
 * Feeds a ViewPager one ImageView per drawable resource id in the given array, in array order; the
 * pager asks for pages on demand and removes them when they leave its range.
 */
package com.prisanex.mehndidesign;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ViewPagerAdapter extends PagerAdapter {

	private Context context;
	private int images[];

	public ViewPagerAdapter(Context context, int images[]) {
		this.context = context;
		this.images = images;
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView page = new ImageView(context);
		page.setImageResource(images[position]);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so an identity check is enough to match a child
		// view to its page.
		return view == object;
	}
}
