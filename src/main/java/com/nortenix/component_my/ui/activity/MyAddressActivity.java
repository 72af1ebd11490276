/*
 * Lists the member's shipping addresses in one of two roles, chosen by a navigation parameter:
 * managing them, or picking one and returning it to the caller. The view model loads the addresses
 * and posts a list that replaces the adapter's contents. Row clicks and the add button both pass
 * the repeat-click aspect before the private handlers run. Edit and add open other screens through
 * async bridge calls to "MY" whose callbacks wrap refreshTask, so the list can reload afterwards.
 * On destroy the picked address, if there is one, is sent back as success; otherwise an error
 * result is sent.
 */
package com.nortenix.component_my.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_my.R;
import com.nortenix.frame.base.AppActivity;
import com.nortenix.frame.entity.Address;
import com.nortenix.ui.shape.ShapeButton;

import androidx.lifecycle.Observer;

import app.bridge.BridgeResult;
import app.component.bridge.core.call.BridgeCall;
import app.util.CommonUtils;

import app.ui.adapter.BaseListAdapter;
import app.ui.decoration.ColorDividerDecoration;
import app.frame.viewmodel.event.EventFactory;
import app.aspect.LimitClick;
import app.aspect.LimitClickAspect;
import app.frame.callback.RunOnSuccess;
import app.mine.viewmodel.AddressViewModel;
import app.my.activity.MyAddressClickAdvice;
import app.my.activity.MyAddressFinishListener;
import app.my.activity.MyAddressSupportAdvice;
import app.my.adapter.AddressEmptyStateView;
import app.my.adapter.MyAddressAdapter;
import app.ui.navbar.DefaultNavigationBar;
import app.ui.state.StateViewFactory;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class MyAddressActivity extends AppActivity<AddressViewModel>
        implements BaseListAdapter.OnItemClickListener<Address>, View.OnClickListener {

    /**
     * data：
     * {@link #KEY_ADDRESS} 收货地址
     */
    private static final String NAVIGATE_ALTER_ADDRESS = "NAVIGATE_ALTER_ADDRESS";
    /**
     * Action names and parameter key used by the bridge calls built in the click handlers.
     */
    private static final String NAVIGATE_ADD_ADDRESS = "NAVIGATE_ADD_ADDRESS";
    private static final String KEY_ADDRESS = "KEY_ADDRESS";

    /**
     * Call id of the opening bridge navigation; onDestroy answers it only when it is non-empty.
     */
    public String navigationKey;

    public RecyclerView addressList;
    public ShapeButton addAddressButton;

    /**
     * 选择模式 false-管理地址 true-选择地址
     */
    public boolean selectMode = false;
    /**
     * 选中的地址，选择模式使用
     */
    public Address selectedAddress;
    /**
     * Created together with the activity so initView can attach it before any data arrives; the
     * event observer later swaps its items.
     */
    public MyAddressAdapter adapter = new MyAddressAdapter();

    /**
     * Join-point descriptions for the two onClick overloads: the row click with (view, address,
     * position) and the button click with (view).
     */
    public static final JoinPoint.StaticPart onItemClickJoinPoint;
    public static final JoinPoint.StaticPart onClickJoinPoint;

    static {
        Factory factory = new Factory("MyAddressActivity.java", MyAddressActivity.class);
        onItemClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.MyAddressActivity",
                "android.view.View:com.nortenix.frame.entity.Address:int", "view:address:position", "", "void"), 154);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.nortenix.component_my.ui.activity.MyAddressActivity", "android.view.View", "v", "", "void"), 194);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_activity_my_address;
    }

    @Override
    public StateViewFactory getMultiStateAdapter() {
        // The empty-state view receives refreshTask, the same reload used by the bridge callbacks.
        return new AddressEmptyStateView(refreshTask);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        navigationKey = BridgeCall.getNavigateCallId(this);
        // Select mode is read from the navigation params; the field's initial false is passed in
        // next to the key.
        selectMode = BridgeCall.getNavigateParam(this, "CC_NULL_KEY", selectMode);
        // The first load starts here; later reloads go through refreshTask.
        requestData();
    }

    @Override
    public void requestData() {
        viewModel.loadAddresses();
    }

    @Override
    public void initListener() {
        adapter.itemListener = this;
        addAddressButton.setOnClickListener(this);

        viewModel.getEventLiveData().observe(this, new Observer() {
            @Override
            public void onChanged(Object data) {
                EventFactory baseEvent = (EventFactory) data;
                // Unchecked cast: the payload is taken as a List<Address>. Every event replaces
                // the whole list and redraws all rows.
                List<Address> addresses = (List<Address>) baseEvent.getData();
                adapter.items = addresses;
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        addressList = findViewById(R.id.my_address_rv);
        addAddressButton = findViewById(R.id.my_address_add_new_address_btn);

        addressList.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 10dp gap between rows, converted to pixels for the device.
        addressList.addItemDecoration(new ColorDividerDecoration(0, CommonUtils.dp2px(10.0F)));
        addressList.setAdapter(adapter);

        int transparent = CommonUtils.getColor(R.color.transparent);
        DefaultNavigationBar.DefaultNavigationBarBuilder builder =
                new DefaultNavigationBar.DefaultNavigationBarBuilder(this);
        builder.addLeftIcon(R.drawable.ic_black_left_arrow);
        builder.setTitleRes(R.string.my_address);
        builder.leftListener = new MyAddressFinishListener(this);
        builder.backgroundColor = transparent;
        builder.setStatusBarColor(transparent);
        builder.setDarkStatusIcon();
        new DefaultNavigationBar(builder);
    }

    /**
     * handle地址列表item的点击事件，集中管理
     */
    @LimitClick
    @Override
    public void onClick(View view, Address address, int position) {
        // 织入：防重复点击
        Object[] args = {view, address, Conversions.intObject(position)};
        // The position is boxed because the join point and state arrays hold Objects. The state
        // layout is instance, view, address, boxed position, join point.
        Object[] state = {this, view, address, Conversions.intObject(position), Factory.makeJP(onItemClickJoinPoint, this, this, args)};
        LimitClickAspect.aspectOf().aroundLimitClick(new MyAddressClickAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理列表项点击，由 {@link MyAddressClickAdvice} 调用 */
    public static void onClickAspect(MyAddressActivity activity, View view, Address address) {
        // The position is dropped here; the handler needs only the clicked view's id and the
        // address.
        activity.handleItemClick(view, address);
    }

    private void handleItemClick(View view, Address address) {
        int id = view.getId();
        // A tap on the row body acts only in select mode: it stores the address and finishes, and
        // onDestroy then returns it. In manage mode the tap does nothing.
        if (id == R.id.item_my_address_cl) {
            if (selectMode) {
                selectedAddress = address;
                finish();
            }
        } else if (id == R.id.item_my_address_edit_img) {
            // The edit screen gets the address as a parameter. The result callback wraps
            // refreshTask and is delivered on the main thread, where requestData can use the view
            // model.
            Runnable successCallback = refreshTask;
            BridgeCall.Builder callBuilder = BridgeCall.newBuilder("MY");
            BridgeCall pendingCall = callBuilder.call;
            pendingCall.action = NAVIGATE_ALTER_ADDRESS;
            pendingCall.params.put(KEY_ADDRESS, address);
            BridgeCall call = callBuilder.build();
            RunOnSuccess callback = new RunOnSuccess(successCallback);
            // Set on the built call, before invokeAsync, so that it applies to this invocation.
            call.callbackOnMainThread = true;
            call.invokeAsync(callback);
        } else if (id == R.id.item_my_address_delete_tv) {
            // Deletes by id straight through the view model; this screen has no confirmation step.
            viewModel.deleteAddress(address.id);
        }
    }

    @LimitClick
    @Override
    public void onClick(View v) {
        // 织入：防重复点击
        Object[] state = {this, v, Factory.makeJP(onClickJoinPoint, this, this, v)};
        // The button click passes the same repeat-click aspect, with state in the order instance,
        // view, join point.
        LimitClickAspect.aspectOf().aroundLimitClick(new MyAddressSupportAdvice(state).linkClosureAndJoinPoint(69648));
    }

    /** 切面放行后处理点击，由 {@link MyAddressSupportAdvice} 调用 */
    public static void handleClick(MyAddressActivity activity, View v) {
        activity.handleClick(v);
    }

    private void handleClick(View v) {
        // Compared by reference with the button, so any other view routed here is ignored.
        if (v == addAddressButton) {
            Runnable successCallback = refreshTask;
            BridgeCall.Builder callBuilder = BridgeCall.newBuilder("MY");
            BridgeCall pendingCall = callBuilder.call;
            // Same bridge pattern as editing, but without params; the callback again wraps
            // refreshTask.
            pendingCall.action = NAVIGATE_ADD_ADDRESS;
            BridgeCall call = callBuilder.build();
            RunOnSuccess callback = new RunOnSuccess(successCallback);
            call.callbackOnMainThread = true;
            call.invokeAsync(callback);
        }
    }

    /**
     * Shared by the empty-state view and both bridge callbacks so that every reload goes through
     * requestData.
     */
    public Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            requestData();
        }
    };

    /**
     * 自动回调到源
     */
    @Override
    public void onDestroy() {
        if (!TextUtils.isEmpty(navigationKey)) {
            // selectedAddress is set only by a row tap in select mode. Manage mode, or leaving
            // select mode without a pick, therefore reports error(null).
            if (selectedAddress != null) {
                BridgeCall.sendResult(navigationKey, BridgeResult.success(selectedAddress));
            } else {
                BridgeCall.sendResult(navigationKey, BridgeResult.error(null));
            }
        }
        super.onDestroy();
    }
}
