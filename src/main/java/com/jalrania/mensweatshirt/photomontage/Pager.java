package com.jalrania.mensweatshirt.photomontage;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * FragmentStatePagerAdapter can destroy off-screen pages and call getItem again. The Const
 * assignments below therefore repeat whenever a page is recreated.
 */
public class Pager extends FragmentStatePagerAdapter {

    /**
     * getPageTitle indexes this array directly, so tabCount must not exceed 4. The newline splits
     * the second title over two lines.
     */
    private final String[] PAGE_TITLES = new String[]{"Home", "Back-\ngrounds","Stickers","Effects"};

    //integer to count number of tabs
    int tabCount;
    private boolean enabled;

    public Pager(FragmentManager fm, int tabCount, Context context) {
        super(fm);
        //Initializing tab count
        this.tabCount= tabCount;

    }

    @Override
    public Fragment getItem(int position) {
        //Returning the current tabs
        switch (position) {
            case 0:

                // This shared Const value is set each time the Home page is created, not only on
                // first display.
                Const.photoval = 1;
                return new Tab1();
            case 1:
                Const.nav = 0;
                return new grid1();

        }
        return null;
    }

    //Overriden method getCount to get the number of tabs
    @Override
    public int getCount() {
        return tabCount;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        return PAGE_TITLES[position];
    }
}
