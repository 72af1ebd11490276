/*
 * A paged list of the member's collected products, with an edit mode for bulk removal. The right
 * text in the navigation bar toggles edit mode, which relabels that text, shows a bottom bar with
 * select-all, cancel and delete, and redraws the rows. An empty state hides the toggle and forces
 * edit mode off. Row clicks pass the repeat-click aspect and then either remove one product or
 * open its detail page, while delete hands the whole item list to the view model. Each view-model
 * event replaces the adapter's items.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CollectionProduct;
import com.nortenix.frame.base.AppListActivity;
import com.nortenix.frame.widget.refresh.RefreshRecyclerLayout;
import com.nortenix.ui.shape.ShapeButton;

import androidx.lifecycle.Observer;

import app.util.CommonUtils;

import app.ui.adapter.BaseListAdapter;
import app.frame.viewmodel.event.EventFactory;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.mine.viewmodel.CollectionViewModel;
import app.my.activity.MyCollectionClickAdvice;
import app.my.adapter.CollectionEmptyStateView;
import app.my.adapter.MyCollectionAdapter;
import app.ui.navbar.DefaultNavigationBar;
import app.ui.state.StateViewFactory;

import java.util.Iterator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyCollectionActivity extends AppListActivity<CollectionViewModel>
        implements BaseListAdapter.OnItemClickListener<CollectionProduct> {

    public LinearLayout bottomLayout;
    public AppCompatCheckBox allCheckBox;
    public ShapeButton cancelButton;
    public ShapeButton deleteButton;
    /**
     * Kept so the right text item can be shown, hidden and relabelled after the bar is built.
     */
    public DefaultNavigationBar navBar;
    public MyCollectionAdapter adapter = new MyCollectionAdapter();

    /**
     * Join-point description for the row click with (view, data, position), used to build a new
     * join point on each click.
     */
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("MyCollectionActivity.java", MyCollectionActivity.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.MyCollectionActivity",
                "android.view.View:com.nortenix.component_my.entity.CollectionProduct:int", "view:data:position", "", "void"), 166);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_my_collection;
    }

    @Override
    public StateViewFactory getMultiStateAdapter() {
        return new CollectionEmptyStateView();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The first load is requested here; loadData below serves page requests.
        requestData();
    }

    @Override
    public void initListener() {
        super.initListener();
        adapter.itemListener = this;
        // The callback holds the activity so the adapter can report check changes back to it.
        adapter.editModeListener = new EditModeCallback(this);
        // A click, not a check change: setting the box from the rows (one row unchecked) must not
        // uncheck every row.
        allCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View buttonView) {
                // Every item's isChecked follows the box's new state. All rows are then redrawn
                // with the payload 0, so RecyclerView rebinds them with a payload instead of a
                // full rebind. An empty list makes the range count 0 and changes nothing.
                boolean isChecked = allCheckBox.isChecked();
                Iterator<CollectionProduct> iterator = adapter.items.iterator();
                while (iterator.hasNext()) {
                    iterator.next().isChecked = isChecked;
                }
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only leaves edit mode; the items' checked flags stay as they are.
                setEditMode(false);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole list is passed; removeCheckedProducts receives every item, checked or
                // not.
                viewModel.removeCheckedProducts(adapter.items);
            }
        });

        viewModel.getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                EventFactory baseEvent = (EventFactory) data;
                // Unchecked cast to List<CollectionProduct>; each event replaces the adapter's
                // items wholesale and redraws every row.
                List<CollectionProduct> products = (List<CollectionProduct>) baseEvent.getData();
                adapter.items = products;
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void initNavigationBar() {
        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.setTitleRes(R.string.my_collection);
        // This becomes right item 0, the index used later by setRightItemVisibility and
        // getRightTextView.
        builder.addRightText(R.string.clear, 16.0F, CommonUtils.getColor(R.color.color_707C96), 20.0F, 20.0F);
        builder.leftListener = new DefaultNavigationBar.OnLeftItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                finish();
            }
        };
        builder.rightListener = new DefaultNavigationBar.OnRightItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The toggle reads the bottom bar's visibility: GONE means not editing, so the tap
                // enters edit mode, and any other visibility makes it leave.
                setEditMode(bottomLayout.getVisibility() == View.GONE);
            }
        };
        builder.backgroundColor = transparent;
        builder.setStatusBarColor(transparent);
        builder.setDarkStatusIcon();
        // Stored in navBar, because showEmptyStatus, showNormalStatus and setEditMode all use it.
        navBar = new DefaultNavigationBar(builder);
    }

    @Override
    public void initView() {
        // refreshLayout is the list base class's field; the adapter is attached through it.
        refreshLayout = findViewById(R.id.my_collection_rrl);
        refreshLayout.setAdapter(adapter);
        bottomLayout = findViewById(R.id.my_collection_bottom_ll);
        allCheckBox = findViewById(R.id.my_collection_all_cb);
        cancelButton = findViewById(R.id.my_collection_cancel_btn);
        deleteButton = findViewById(R.id.my_collection_delete_btn);
        // Called after the other views are found; it is the only place where navBar is assigned.
        initNavigationBar();
    }

    @LimitClick
    @Override
    public void onClick(View view, CollectionProduct data, int position) {
        // 织入：防重复点击
        Object[] args = {view, data, Conversions.intObject(position)};
        // The position is boxed for the Object arrays. The state layout is instance, view, data,
        // boxed position, join point.
        Object[] state = {this, view, data, Conversions.intObject(position), Factory.makeJP(onClickJoinPoint, this, this, args)};
        LimitClickAspect.aspectOf().aroundLimitClick(new MyCollectionClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理列表项点击，由 {@link MyCollectionClickAdvice} 调用 */
    public static void onClickAspect(MyCollectionActivity activity, View view, CollectionProduct data) {
        // The position is dropped; the handler uses only the view id and the product.
        activity.handleItemClick(view, data);
    }

    private void handleItemClick(View view, CollectionProduct data) {
        int id = view.getId();
        // The row's delete control removes the product by id, while a tap on the body opens its
        // detail page by goodsId, a different field.
        if (id == R.id.my_collection_product_delete_tv) {
            viewModel.removeProduct(data.id);
        } else if (id == R.id.my_collection_cl) {
            CommonUtils.openProductDetail(data.goodsId);
        }
    }

    @Override
    public void showEmptyStatus() {
        super.showEmptyStatus();
        // INVISIBLE hides the toggle but keeps its space. Edit mode is then forced off, so the
        // bottom bar is GONE whenever there is nothing to edit.
        navBar.setRightItemVisibility(0, View.INVISIBLE);
        adapter.editMode = false;
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
        setEditMode(false);
    }

    @Override
    public void showNormalStatus() {
        super.showNormalStatus();
        // Only brings the toggle back; the edit mode stays whatever it was.
        navBar.setRightItemVisibility(0, View.VISIBLE);
    }

    public final void setEditMode(boolean mode) {
        // true shows the finish label and the bottom bar; false shows the clear label and hides
        // the bar with GONE, which the right-item toggle checks.
        String button = getString(mode ? R.string.finish : R.string.clear);
        navBar.getRightTextView(0).setText(button);
        adapter.editMode = mode;
        // The payload redraw lets the rows on screen pick up the adapter's new editMode flag.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
        bottomLayout.setVisibility(mode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData(boolean refresh, int page) {
        // Only the page number reaches the view model; the refresh flag is not forwarded.
        viewModel.loadCollections(page);
    }

    /** 勾选变化时由列表回调，用来同步全选框 */
    public static class EditModeCallback implements MyCollectionAdapter.EditModeListener {
        /**
         * Set once by the constructor; the adapter keeps this callback, and through it the
         * activity, as its edit-mode listener.
         */
        public final MyCollectionActivity activity;

        public EditModeCallback(MyCollectionActivity activity) {
            this.activity = activity;
        }
    }
}
