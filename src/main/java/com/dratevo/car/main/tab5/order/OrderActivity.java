/*
 * Shows the user's orders as five status tabs, each backed by its own OrderFragment inside a
 * ViewPager, with a keyword search bar above them. The RecyclerView tab strip and the pager are
 * kept in sync in both directions: tapping a tab moves the pager, and swiping the pager re-marks
 * the selected tab. A 500 ms CountDownTimer started in initViews opens the tab given by the
 * "count" extra, loads it and dismisses the progress dialog. A search pushes the trimmed keyword
 * into all five fragments. The app-wide order-edit flag from App forces a reload in onResume, and
 * finish resets it to "0".
 */
package com.dratevo.car.main.tab5.order;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;
import com.dratevo.car.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    ImageView mIvCleanSearch;
    /**
     * Last submitted search term; showKeyboard resets it to "" but does not push that to the
     * fragments, so they keep filtering by the previous keyword until the next search.
     */
    private String keywords = "";
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    private PublicTabAdapter tabAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Status codes sent to each page's fragment; index i in this array, the tab list and
     * fragmentList all describe the same tab.
     */
    private String[] mState = new String[]{"0", "1", "2", "3", "4"};
    /**
     * Index of the tab to open first, read from the "count" extra; it must be 0 to 4 or
     * categoryEntityList.get(count) throws.
     */
    private int count = 0;//状态
    /**
     * Page last reported by onPageSelected; onResume reloads this fragment.
     */
    private int selectPosition = 0;
    private boolean is_load = false;
    private CountDownTimer loadTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        count = intent.getIntExtra("count", 0);
        // The dialog stays up until loadTimer's onFinish dismisses it.
        initProgressDialog(null, false, "");
        showProgressDialog();
        // Five vertical spans lay the five tabs out as a single row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> categoryEntityList = new ArrayList<>();
        categoryEntityList.add(new CategoryEntity("0", "全部", ""));
        categoryEntityList.add(new CategoryEntity("1", "待验车", ""));
        categoryEntityList.add(new CategoryEntity("2", "待付款", ""));
        categoryEntityList.add(new CategoryEntity("3", "交易完成", ""));
        categoryEntityList.add(new CategoryEntity("4", "仲裁中", ""));
        categoryEntityList.get(count).setSelect(true);
        tabAdapter.setList(categoryEntityList);
        fragmentList.clear();
        // One fragment is created per status and then handed its status code, so fragment i lists
        // orders with status mState[i].
        for (int i = 0; i < mState.length; i++) {
            fragmentList.add(new OrderFragment());
        }
        for (int i = 0; i < mState.length; i++) {
            OrderFragment f = (OrderFragment) fragmentList.get(i);
            f.setStatus(mState[i]);
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Keeps the list pointing at the fragment actually shown, including restored ones.
                Fragment f = (Fragment) super.instantiateItem(container, position);
                ((OrderFragment) f).setStatus(mState[position]);
                fragmentList.set(position, f);
                return f;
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
        // A limit of 5 keeps every page attached, so switching tabs does not destroy a fragment's
        // loaded list or its once-only load flag.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int i, float v, int i2) {
            }

            public void onPageSelected(int position) {
                // Loading goes through OrderFragment.loadData, which requests data only on the
                // first visit unless the order-edit flag is "1".
                selectPosition = position;
                ((OrderFragment) fragmentList.get(position)).loadData();
                // A tab tap has already marked this tab before moving the pager, so the tab strip
                // does not need redrawing a second time.
                if (tabAdapter.getData().get(position).isSelect()) {
                    return;
                }
                for (int j = 0; j < tabAdapter.getData().size(); j++) {
                    tabAdapter.getData().get(j).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // onFinish runs about 500 ms after initViews; the 1000 ms interval is longer than the
        // whole countdown, and onTick does nothing anyway.
        loadTimer = new CountDownTimer(500, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                ((OrderFragment) fragmentList.get(count)).loadData();
                // When count is 0 the pager is already on page 0, so setCurrentItem fires no
                // onPageSelected; the explicit loadData above is what loads that page. For count
                // 3, onPageSelected also calls loadData, but the fragment's is_load guard stops a
                // second request unless the edit flag is "1".
                viewPager.setCurrentItem(count, false);
                dismissProgressDialog();
            }
        }.start();
    }

    /**
     * With flag true the clear icon is shown only if the trimmed text is non-empty, checked when
     * focus is gained; with flag false the soft keyboard is hidden.
     */
    private void changeUI(boolean flag) {
        if (flag) {
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }

    }

    @Override
    public void initListeners() {
        // Marks only the tapped tab as selected, then moves the pager with animation; the
        // resulting onPageSelected does the loading.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> result = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        for (int i = 0; i < result.size(); i++) {
                            result.get(i).setSelect(false);
                        }
                        result.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(position);
                        break;
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    changeUI(true);
                } else {
                    changeUI(false);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        changeUI(false);
                        setSearch();
                    } else ToastUtil.showShortToast("请输入关键词搜索");
                }
                // Returning false leaves the IME to carry out its default handling of the action
                // as well.
                return false;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A "1" in the app-wide flag means an order was changed elsewhere, so the visible page
        // reloads from page 1.
        if (TextUtils.equals(App.getOrderEdit(), "1")) {
            ((OrderFragment) fragmentList.get(selectPosition)).loadData();
        }
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen makes no requests itself; each OrderFragment has its own presenter.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.tv_search:
                keywords = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keywords)) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    changeUI(false);
                    setSearch();
                } else {
                    ToastUtil.showShortToast("请输入关键词搜索");
                }
                break;
            // There is no break here, so clearing the text falls through to reopen the editor and
            // show the keyboard.
            case R.id.mIvCleanSearch:
                mEtSearch.setText("");
            case R.id.mLaySearch:
                showKeyboard();
                break;
        }
    }

    @Override
    public void finish() {
        // Resets the flag so the next visit does not force reloads.
        App.setOrderEdit("0");
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching the pager or dialog after the activity is gone.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    private void showKeyboard() {
        // Swaps the keyword label back to the editable field, keeping the field's text and placing
        // the cursor at its end.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        ((InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).
                showSoftInput(mEtSearch, 0);
    }

    private void setSearch() {
        // Each fragment's setKeyword restarts its list at page 1, so one search sends five list
        // requests, one per status.
        for (int i = 0; i < mState.length; i++) {
            OrderFragment f = (OrderFragment) fragmentList.get(i);
            f.setKeyword(keywords);
        }
    }
}
