/*
 * Shows a three-image onboarding pager with a page indicator and reveals a start button only on
 * the last page. Pressing the button records that the first launch is done, opens SplashActivity
 * and finishes the host activity. initViewModel and initData use the views found in initView, so
 * initView must run before both.
 */
package app.ui.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.nortenix.jxyp.R;
import com.nortenix.jxyp.ui.activity.SplashActivity;
import com.nortenix.ui.banner.EasyBanner;
import com.nortenix.ui.banner.EasyIndicator;
import com.nortenix.ui.shape.ShapeTextView;

import app.page.BasePageFragment;
import app.ui.LoginCache;
import app.ui.banner.BannerViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class GuideFragment extends BasePageFragment {
    public EasyBanner banner;
    public EasyIndicator indicator;
    public ShapeTextView startButton;
    /**
     * Drawable resource ids in display order. The banner and the indicator are both given this
     * list.
     */
    public List<Integer> guideImages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guide;
    }

    @Override
    public void initViewModel(Bundle savedInstanceState) {
        super.initViewModel(savedInstanceState);
        guideImages.add(R.drawable.ic_guide_1);
        guideImages.add(R.drawable.ic_guide_2);
        guideImages.add(R.drawable.ic_guide_3);

        banner.setViewHolder(new BannerViewFactory() {
            @Override
            public View createView(Context context, int position, Object obj) {
                // Each page object is one of the Integer resource ids from guideImages.
                Integer resId = (Integer) obj;
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                view.setImageResource(resId);
                return view;
            }
        });

        indicator.setData(guideImages);
        // Registering the indicator as a page listener passes every page change of the banner to
        // it.
        banner.addOnPageChangeListener(indicator);
        banner.setLifecycle(getLifecycle());

        banner.setData(guideImages);
    }

    @Override
    public void initView() {
        banner = getView().findViewById(R.id.guide_banner);
        indicator = getView().findViewById(R.id.guide_indicator);
        startButton = getView().findViewById(R.id.guide_tv);
    }

    @Override
    public void initData() {
        banner.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images the last index is 2. On that page the indicator is hidden and
                // the button shown, and every other page does the reverse.
                indicator.setVisibility(position == guideImages.size() - 1 ? View.INVISIBLE : View.VISIBLE);
                startButton.setVisibility(position == guideImages.size() - 1 ? View.VISIBLE : View.INVISIBLE);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginCache.setNotFirstIn();
                startActivity(new Intent(getActivity(), SplashActivity.class));
                // getActivity returns null once the fragment is detached, so finish is called only
                // while it is attached.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }
}
