/*
 * Shows one manufacturer's cars in a single-page ViewPager that holds a CarListFragment. initViews
 * reads the "title" and "institution_id" extras sent by ManufacturerCarActivity and hands the id
 * to the fragment. It then installs the pager adapter and starts a 200 ms timer whose finish calls
 * loadData on the fragment. The adapter, the timer and onDestroy all go through listFragment, so
 * they work on the instance the pager actually shows.
 */
package com.dratevo.car.main.tab1.manufacturerCar;

import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab4.CarListFragment;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerCarDetailsActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    private CarListFragment listFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CountDownTimer timer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_viewpage;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initViews() {
        // Keeps an existing instance if there is one; otherwise it creates the fragment that
        // becomes the pager's only page.
        if(listFragment == null){
            listFragment = new CarListFragment();
        }
        fragmentList.add(listFragment);
        final String institution_id = getIntent().getStringExtra("institution_id");
        String title = getIntent().getStringExtra("title");
        mTvTitle.setText(title);
        // The id is set on this instance before the pager attaches any fragment.
        listFragment.setInstitution_session_id(institution_id);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Object item = super.instantiateItem(container, position);
                if (item instanceof CarListFragment) {
                    listFragment = (CarListFragment) item;
                    listFragment.setInstitution_session_id(institution_id);
                }
                return item;
            }
            @Override
            public int getCount() {
                return fragmentList.size();
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        // Counts down 200 ms. onTick does nothing, so only onFinish matters. It calls loadData on
        // whatever listFragment points to at that moment, which instantiateItem may already have
        // replaced.
        timer = new CountDownTimer(200, 1000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if(listFragment != null){
                    listFragment.loadData();
                }
            }
        };
        timer.start();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        // Both calls run before super.onDestroy. Cancelling the timer stops a pending onFinish
        // from calling loadData after this screen is gone.
        if(listFragment != null){
            listFragment.stopTime();
        }
        if(timer != null){
            timer.cancel();
        }
        super.onDestroy();
    }
}
