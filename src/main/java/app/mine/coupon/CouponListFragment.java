/*
 * Shows one tab of a coupon list. The tab's type index is stored in the fragment arguments by
 * newInstance and read back into type by handleArguments. That type decides which adapter style is
 * built in initView and which list is taken from the CouponData that initData observes on the
 * CouponViewModel. Each response switches the page to the error, empty or normal state, and
 * onRetry asks the view model to load again.
 */
package app.mine.coupon;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.nortenix.component_my.R;
import com.nortenix.component_my.entity.CouponData;
import com.nortenix.core.jetpack.helper.ViewModelFactory;

import app.frame.viewmodel.event.EventFactory;
import app.mine.viewmodel.CouponViewModel;
import app.my.adapter.CouponsEmptyStateView;
import app.my.adapter.MyCouponsRvAdapter;
import app.page.BasePageFragment;
import app.ui.state.StateViewFactory;

import java.util.List;

@SuppressWarnings("all")
public class CouponListFragment extends BasePageFragment {
    /**
     * Bundle key under which newInstance stores the tab type and handleArguments reads it back.
     */
    private static final String KEY_TYPE = "KEY_TYPE";

    /**
     * 优惠券tab的样式设置
     */
    public int type = 0;


    public RecyclerView recyclerView;
    public MyCouponsRvAdapter adapter;
    public CouponViewModel viewModel2;

    /**
     * Passes the type through the arguments bundle, so handleArguments can restore it into type.
     */
    public static CouponListFragment newInstance(int type) {
        CouponListFragment fragment = new CouponListFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        // The view model is created from the host activity rather than this fragment; initData
        // reads a single CouponData from it and picks the list by type.
        viewModel2 = ViewModelFactory.create(getActivity(), CouponViewModel.class);
    }

    @Override
    public void initView() {
        recyclerView = getView().findViewById(R.id.my_coupons_rv);
        // The adapter takes type at construction, so type must already hold the argument value
        // when this runs; otherwise it keeps the default 0.
        adapter = new MyCouponsRvAdapter(type);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRetry() {
        // Only starts a new load; the result comes back through the observer registered in
        // initData.
        viewModel2.loadCoupons();
    }

    @Override
    public StateViewFactory createStateCallback() {
        return new CouponsEmptyStateView();
    }

    @Override
    public void initData() {
        // A failed event shows the error state and stops. A successful one takes the list matching
        // type: 0 gives noUseCoupon, 1 gives useCoupon, 2 gives upOfDateCoupon. Any other type, or
        // a null list, leaves the page state and adapter unchanged.
        viewModel2.getCouponLiveData().observe(this, o -> {
            EventFactory factory = (EventFactory) o;
            if (!factory.isSuccess()) {
                showErrorStatus();
                return;
            }
            CouponData data = (CouponData) factory.getData();
            List<CouponData.Coupon> re = null;
            switch (type) {
                case 0: {
                    re = data.noUseCoupon;
                }
                break;
                case 1: {
                    re = data.useCoupon;
                }
                break;
                case 2: {
                    re = data.upOfDateCoupon;
                }
                break;
                default:
            }
            if (re != null) {
                // An empty list only switches to the empty state, so the adapter keeps whatever
                // items it held before.
                if (re.size() == 0) showEmptyStatus();
                else {
                    showNormalStatus();
                    adapter.items = re;
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Missing KEY_TYPE yields 0 from getInt, which selects the first coupon list.
        type = arguments.getInt(KEY_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.my_fragment_my_coupons;
    }

}
