/*
 * Shows all product categories as a tab strip over a ViewPager, plus a right-hand drawer holding
 * an expandable category list. initViewModel creates the pager adapter and starts loading.
 * initView binds the views and builds the navigation bar inside the rootLayout made by
 * wrapRootView. initData wires the clicks and observes the loaded categories, which then fill both
 * the drawer list and the tabs. Category clicks go through LimitClickAspect's around advice, using
 * the cached join-point descriptors, and reach onCategorySelected or openCategory through
 * NavigateClosure and CategoryClickClosure.
 */
package product.allproduct;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.nortenix.component_product.R;
import com.nortenix.component_product.entity.TitlesAndFragments;
import com.nortenix.frame.entity.Category;
import com.nortenix.frame.widget.indicator.EasyIndicator;
import com.nortenix.ui.alpha.AlphaImageButton;

import androidx.lifecycle.Observer;

import java.lang.annotation.Annotation;
import java.util.List;

import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.page.BasePageFragment;
import app.presenter.ProductDetailPresenter;
import app.product.delegate.CategoryExpandableAdapter;
import app.product.delegate.ProductPagerAdapter;
import app.ui.indicator.TabIndicatorBuilder;
import app.ui.navbar.DefaultNavigationBar;

import app.util.CommonUtils;
import app.frame.viewmodel.event.EventFactory;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class AllProductFragment extends BasePageFragment<ProductDetailPresenter>
    implements CategoryExpandableAdapter.OnCategoryClickListener
{

    //@LimitClick 注解的缓存
    private static Annotation navigateAnnotation;
    /**
     * Both annotation fields are static, so each method's lookup is shared by every instance; they
     * start null and are filled on the first click.
     */
    private static Annotation categoryClickAnnotation;

    //AspectJ 连接点的静态信息
    private static final JoinPoint.StaticPart NAVIGATE_JOIN_POINT;
    /**
     * Built once in the static block and passed to Factory.makeJP on every click, so the aspect
     * sees which method was entered.
     */
    private static final JoinPoint.StaticPart CATEGORY_CLICK_JOIN_POINT;

    private EasyIndicator indicator;
    private AlphaImageButton triangleButton;
    private ViewPager viewPager;
    private ExpandableListView categoryList;
    private DrawerLayout drawerLayout;

    private ProductPagerAdapter pagerAdapter;
    private CategoryExpandableAdapter categoryAdapter;
    private LinearLayout rootLayout;

    /**
     * Holds the loaded categories with the "All" header at index 0, so the drawer list's group
     * positions index it directly.
     */
    private List<Category> categories;

    static {
        Factory factory = new Factory("AllProductFragment.java", AllProductFragment.class);
        NAVIGATE_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "navigateToCategoryProductList",
                "com.nortenix.component_product.ui.fragment.AllProductFragment", "android.view.View:int",
                "v:groupPosition", "", "void"), 144);
        CATEGORY_CLICK_JOIN_POINT = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCategoryClick", "com.nortenix.component_product.ui.fragment.AllProductFragment",
                "android.view.View:com.nortenix.frame.entity.Category", "view:category", "", "void"), 153);
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        pagerAdapter = new ProductPagerAdapter(getChildFragmentManager());

        // Starts the first load; the results come back through the event LiveData observed in
        // initData.
        onRetry();
    }

    @Override
    public void initView() {
        indicator = getView().findViewById(R.id.all_product_indicator);
        triangleButton = getView().findViewById(R.id.all_product_triangle_btn);
        viewPager = getView().findViewById(R.id.all_product_vp);
        categoryList = getView().findViewById(R.id.all_product_lv);
        drawerLayout = getView().findViewById(R.id.all_product_dl);

        //去掉drawerLayout的蒙层背景
        drawerLayout.setScrimColor(0);
        // Locked closed stops the user from swiping the drawer open; the triangle button still
        // toggles it in code, because lock mode does not block openDrawer or closeDrawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

        categoryAdapter = new CategoryExpandableAdapter(getContext());
        categoryList.setAdapter(categoryAdapter);

        int transparent = CommonUtils.getColor(R.color.transparent);
        // rootLayout must already have been set by wrapRootView, because the bar is built into it.
        DefaultNavigationBar.DefaultNavigationBarBuilder builder = new DefaultNavigationBar.DefaultNavigationBarBuilder(getContext(), rootLayout);
        builder.setTitleRes(R.string.all_product);
        builder.backgroundColor = transparent;
        builder.setStatusBarColor(transparent);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    @Override
    public void initData() {
        triangleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
                    drawerLayout.closeDrawer(GravityCompat.END);
                } else {
                    drawerLayout.openDrawer(GravityCompat.END);
                }
            }
        });


        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
        });


        categoryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false lets ExpandableListView do its usual expand or collapse, so a
                // group with children still opens after a runs.
                a(v, groupPosition);
                return false;
            }
        });

        // Child item clicks in the adapter call back onCategoryClick.
        categoryAdapter.listener = this;

        viewModel.getEventLiveData().observe(this, new Observer<EventFactory>() {
            @Override
            public void onChanged(EventFactory o) {
                // The payload is used as a raw, mutable list of Category; the insert below fails
                // on an immutable list.
                List list = (List) o.getData();
                // Tabs are built before the header is inserted, so this call reads the list
                // without "All".
                TitlesAndFragments tabs = viewModel.buildCategoryTabs(list);

                //添加头部
                list.add(0, new Category(getString(R.string.all)));
                // The field and the adapter share this same list object. Example: loaded [A, B]
                // becomes [All, A, B], and group 1 is A.
                AllProductFragment.this.categories = list;

                categoryAdapter.categories = list;
                categoryAdapter.notifyDataSetChanged();

                setupIndicator(tabs.titles);

                //ViewPager添加Fragment
                setUpViewPagerAdapter(tabs.fragments);
            }
        });
    }

    @Override
    public void onRetry() {
        viewModel.loadCategories();
    }

    /**
     * 配置ViewPager适配器
     *
     * @param fragments 动态的Fragment集合
     */
    private void setUpViewPagerAdapter(List<Fragment> fragments) {
        // Setting the adapter again after replacing the list makes the pager read the new pages.
        pagerAdapter.fragments = fragments;
        //关联到ViewPager
        viewPager.setAdapter(pagerAdapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.product_fragment_all_product;
    }

    //用竖直的LinearLayout包裹内容布局，作为导航栏的容器
    @Override
    public View wrapRootView(View view) {
        // The content gets MATCH_PARENT in both directions inside the vertical wrapper; the
        // navigation bar built in initView joins the same rootLayout.
        View contentView = super.wrapRootView(view);
        rootLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.addView(contentView, params);
        return rootLayout;
    }

    private void setupIndicator(List<String> titles) {
        TabIndicatorBuilder builder = new TabIndicatorBuilder();
        builder.context = getContext();
        builder.indicator = indicator;
        builder.viewPager = viewPager;
        builder.lineColor = CommonUtils.getColor(R.color.color_FF5900);
        builder.normalColor = CommonUtils.getColor(R.color.color_707C96);
        builder.selectedColor = CommonUtils.getColor(R.color.color_121C32);
        builder.adjustMode = false;
        builder.textSize = 14.0F;
        builder.titleArray = titles.toArray(new String[titles.size()]);
        builder.build();
    }

    /**
     * 分类一级条目点击事件，经 {@link LimitClickAspect} 执行
     *
     * @param v             view
     * @param groupPosition 一级条目位置
     */
    @LimitClick
    private void a(View v, int groupPosition) {
        try {
            // Builds the runtime join point with this as both this and target, and the boxed
            // position as its argument.
            JoinPoint joinPoint = Factory.makeJP(NAVIGATE_JOIN_POINT, this, this, v, new Integer(groupPosition));
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            // NavigateClosure.run unpacks the slots in this order: fragment, view, position, join
            // point; reordering them breaks its casts.
            Object[] args = {this, v, new Integer(groupPosition), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new NavigateClosure(args).linkClosureAndJoinPoint(69648);
            // Looks up the @LimitClick on this method once and caches it in the static field; a
            // getDeclaredMethod failure lands in the catch.
            Annotation annotation = navigateAnnotation;
            if (annotation == null) {
                annotation = AllProductFragment.class.getDeclaredMethod("a", View.class, int.class).getAnnotation(LimitClick.class);
                navigateAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            // The advice receives the closure; the body runs only if the advice calls proceed,
            // which invokes NavigateClosure.run.
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            // Rethrows whatever the advice or the lookup threw, checked or not, without wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Example: with [All, A, B], where A has no children, position 1 opens A's product list;
     * position 0 does nothing here, and B, which has children, only expands.
     */
    static final void onCategorySelected(AllProductFragment fragment, int groupPosition) {
        //位置0是头部的"全部"条目，不跳转
        if (groupPosition > 0 && fragment.categories.get(groupPosition).childrens.size() == 0) {
            CommonUtils.openCategoryProductList(fragment.categories.get(groupPosition));
        }
    }

    @LimitClick
    @Override
    public void onCategoryClick(View view, Category category) {
        try {
            JoinPoint joinPoint = Factory.makeJP(CATEGORY_CLICK_JOIN_POINT, this, this, view, category);
            LimitClickAspect aspect = LimitClickAspect.aspectOf();
            // Same slot order as in a, unpacked by CategoryClickClosure.run.
            Object[] args = {this, view, category, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new CategoryClickClosure(args).linkClosureAndJoinPoint(69648);
            Annotation annotation = categoryClickAnnotation;
            if (annotation == null) {
                annotation = AllProductFragment.class.getDeclaredMethod("onCategoryClick", View.class, Category.class).getAnnotation(LimitClick.class);
                categoryClickAnnotation = annotation;
            }
            LimitClick limitClick = (LimitClick) annotation;
            // Proceeding runs CategoryClickClosure.run, which ends in openCategory.
            aspect.aroundLimitClick(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body run for onCategoryClick through its closure; it opens the product list of the tapped
     * child category.
     */
    static final void openCategory(Category category) {
        CommonUtils.openCategoryProductList(category);
    }

    /**
     * Throws the given Throwable unchanged; the cast to T is erased at runtime, so checked
     * exceptions pass undeclared. It is declared to return RuntimeException so callers can write
     * throw sneakyThrow(...), but it never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
