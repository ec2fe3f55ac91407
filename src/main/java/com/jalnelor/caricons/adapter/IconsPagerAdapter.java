/*
 * Supplies the six tabs of the icon pager, one icon grid fragment per IconCategory section.
 * getItem builds a new IconsFragment2 with the section under the "IconsGrid" argument key, and
 * getPageTitle reads the matching section string, so position 2 gives SECTION_3 titled by
 * icon_section3. getCount, both switches and the six sections must stay in step, because a
 * position without a case yields a null fragment and a null title.
 */
package com.jalnelor.caricons.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.jalnelor.caricons.R;
import com.jalnelor.caricons.core.icon.IconCategory;
import com.jalnelor.caricons.fragments.IconsFragment2;

public final class IconsPagerAdapter extends FragmentPagerAdapter {
    Context context;
    FragmentManager fragmentManager;

    public IconsPagerAdapter(FragmentManager fragmentManager, Context context) {
		super(fragmentManager);
        this.fragmentManager = fragmentManager;
        this.context = context;
	}

	@Override
	public int getCount() {
		// FragmentPagerAdapter calls getItem only for positions it has no fragment for yet, so
		// each fragment keeps the arguments it got when it was first built.
		return 6;
	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;
		// Each call makes a fresh Bundle, so no two fragments share an argument map.
		Bundle bundle = new Bundle();
		switch (position) {
			case 0:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_1);
					fragment.setArguments(bundle);
					break;
			case 1:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_2);
					fragment.setArguments(bundle);
					break;
			case 2:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_3);
					fragment.setArguments(bundle);
					break;
			case 3:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_4);
					fragment.setArguments(bundle);
					break;
			case 4:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_5);
					fragment.setArguments(bundle);
					break;
			case 5:
					fragment = new IconsFragment2();
					bundle.putSerializable("IconsGrid", IconCategory.SECTION_6);
					fragment.setArguments(bundle);
					break;
		}

		return fragment;
	}
	
	@Override
	public CharSequence getPageTitle(int positon) {
		CharSequence title = null;
		switch (positon) {
			case 0:
					title = context.getString(R.string.icon_section1);
					break;
			case 1:
					title = context.getString(R.string.icon_section2);
					break;
			case 2:
					title = context.getString(R.string.icon_section3);
					break;
			case 3:
					title = context.getString(R.string.icon_section4);
					break;
			case 4:
					title = context.getString(R.string.icon_section5);
					break;
			case 5:
					title = context.getString(R.string.icon_section6);
					break;
		}
		
		return title;
	}
}
