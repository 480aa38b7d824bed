/*
 * Hosts four fragment pages in a ViewPager and pairs each page with a tab title by index, so
 * titles[i] names pages[i].
 */
package com.melnevel.jiuzhou.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.melnevel.jiuzhou.R;
import com.melnevel.jiuzhou.fragment.BaseViewPagerFragment;
import com.melnevel.jiuzhou.fragment.ConsoleFragment;
import com.melnevel.jiuzhou.fragment.EffiectFragment;
import com.melnevel.jiuzhou.fragment.MediaFragment;
import com.melnevel.jiuzhou.fragment.SceneFragment;

/**
 * The scene, media, effect and console pages in a ViewPager. The pager's adapter marks the page
 * shown as visible to the user, which makes that page load its list.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Must keep the same length and order as pages, because getPageTitle indexes it with the
     * adapter's position. A page added without a title would throw ArrayIndexOutOfBoundsException.
     */
    private final String[] titles = {"场景", "媒体", "特效", "设置"};
    /**
     * Built once per activity instance, and getItem hands back these objects, so each position
     * always maps to the same fragment of this activity.
     */
    private final BaseViewPagerFragment[] pages = {new SceneFragment(), new MediaFragment(),
            new EffiectFragment(), new ConsoleFragment()};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                // The page count follows pages, not titles.
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
    }
}
